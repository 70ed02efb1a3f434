// Stand-in for Google Mobile Ads: the holder of its client utilities.
package f4;

public class io {
    public static final io f = new io();
    public final n90 a = new n90();
}
