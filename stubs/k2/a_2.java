// Stand-in for Google Mobile Ads: the information of a request.
package k2;

public class a_2 {
}
