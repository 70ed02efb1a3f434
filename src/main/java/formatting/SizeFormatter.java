/*
 * Formats a byte count with 1024-based units, capped at GB, using one decimal place in the US
 * locale.
 */
package formatting;

import java.util.Locale;

public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String formatBytes(long bytes) {
        double value = bytes;
        int unit = 0;
        // For example, 1536 becomes 1.5 KB; 5 TB stops at the last unit and prints 5120.0 GB;
        // anything under 1024, negatives included, prints as whole bytes, such as 512 B.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
