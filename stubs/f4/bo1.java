// Stand-in for Google Mobile Ads: shared state of its helpers.
package f4;

public class bo1 {
}
