// Stand-in for Google Mobile Ads: media constants.
package f4;

public class nd0 {
    public static int K = 0;
}
