// Stand-in for Google Mobile Ads: the settings manager that runs initialisation and calls the waiting listeners.
package f4;

import android.content.Context;

import java.util.ArrayList;

public class zq {
    private static zq instance;
    public final ArrayList<e3.b_2> a = new ArrayList<>();
    public final Object b = new Object();
    public Client c;
    public boolean d;
    public boolean e;
    public final Object f = new Object();
    public bn0 g;

    public static synchronized zq b() {
        if (instance == null) {
            instance = new zq();
        }
        return instance;
    }

    // The initialisation status
    public bn0 a() {
        return this.g;
    }

    // The SDK version
    public String c() {
        return "21.0.0";
    }

    public void d(Context context) {
        if (this.c == null) {
            this.c = new Client();
        }
    }

    public static class Client {
        public yq listener;

        public void W1(yq listener) {
            this.listener = listener;
        }

        public void F0(h10 adapterCreator) {
        }

        // Initialises: the SDK has nothing to set up, so it completes at once on the main thread
        public void y() {
            n90.b.post(this.listener);
        }

        public void h3(d4.b_2<?> wrapper, Object adUnitId) {
        }
    }
}
