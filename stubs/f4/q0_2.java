// Stand-in for Google Mobile Ads: a media extractor of one container format.
package f4;

public class q0_2 implements vo2 {
}
