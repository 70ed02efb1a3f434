// Stand-in for Google Mobile Ads: the initialisation status.
package f4;

public class bn0 {
    public final zq manager;

    public bn0(zq manager) {
        this.manager = manager;
    }
}
