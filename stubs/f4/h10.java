// Stand-in for Google Mobile Ads: the adapter creator.
package f4;

public class h10 {
}
