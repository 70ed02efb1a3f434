// Stand-in for Google Mobile Ads: a task that calls one initialisation listener.
package f4;

public class xq implements Runnable {
    public final zq manager;
    public final int kind;
    public final e3.b_2 listener;

    public xq(zq manager, int kind, e3.b_2 listener) {
        this.manager = manager;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.a();
    }
}
