// Stand-in for Google Mobile Ads: the listener called once initialisation completes.
package e3;

public interface b_2 {
    void a();
}
