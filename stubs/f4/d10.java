// Stand-in for Google Mobile Ads: the SDK's background set-up; the stand-in has nothing to set up.
package f4;

import android.content.Context;

public class d10 implements Runnable {
    public final Context context;

    public d10(Context context, Object unused) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
