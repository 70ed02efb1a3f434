// Stand-in for Google Mobile Ads: the debug-logging flag.
package f4;

public class ut {
    public static final ut a = new ut();
    public Boolean value = Boolean.TRUE;

    public Boolean d() {
        return this.value;
    }
}
