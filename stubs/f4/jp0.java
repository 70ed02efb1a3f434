// Stand-in for Google Mobile Ads: an object that a consumer is handed to act on.
package f4;

public interface jp0 {
    void q();
}
