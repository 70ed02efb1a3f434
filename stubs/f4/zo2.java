// Stand-in for Google Mobile Ads: extractor constants.
package f4;

public class zo2 {
    public static int a = 0;
}
