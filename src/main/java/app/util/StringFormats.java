/*
 * String helpers that join text with numbers and turn integer state codes into names.
 */
package app.util;

public final class StringFormats {

    /**
     * Produces the same text as concatFour; capacity only presizes the builder.
     */
    public static String concatFive(int capacity, String str1, int int1, String str2, int int2) {
        return new StringBuilder(capacity)
                .append(str1)
                .append(int1)
                .append(str2)
                .append(int2)
                .toString();
    }

    public static String concatFour(String str1, int int1, String str2, int int2) {
        return str1 + int1 + str2 + int2;
    }

    /**
     * Maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING; any other value gives the
     * four-letter text "null", not a null reference.
     */
    public static String stateName(int i) {
        String str;
        if (i == 1) {
            str = "IDLE";
        } else if (i == 2) {
            str = "QUEUING";
        } else if (i != 3) {
            str = i != 4 ? "null" : "RUNNING";
        } else {
            str = "QUEUED";
        }

        return str;
    }
    
}
