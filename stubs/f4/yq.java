// Stand-in for Google Mobile Ads: the initialisation callback: marks the manager initialised and calls each waiting listener once.
package f4;

import java.util.ArrayList;

public class yq implements Runnable {
    public final zq manager;

    public yq(zq manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<e3.b_2> listeners;
        synchronized (this.manager.b) {
            this.manager.d = false;
            this.manager.e = true;
            this.manager.g = new bn0(this.manager);
            listeners = new ArrayList<>(this.manager.a);
            this.manager.a.clear();
        }
        for (e3.b_2 listener : listeners) {
            listener.a();
        }
    }
}
