// Stand-in for Google Mobile Ads: a media extractor of one container format.
package f4;

public class t0_2 implements vo2 {
}
