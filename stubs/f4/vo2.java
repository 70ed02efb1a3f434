// Stand-in for Google Mobile Ads: a media extractor.
package f4;

public interface vo2 {
}
