/*
 * When its callback a() fires, finds the activity's adView, makes it visible, and passes it a new
 * e_2 built from a fresh e_2.a_2.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.MainActivity;
import com.google.android.gms.ads.AdView;

import a3.e_2;
import e3.b_2;

public final class AdLoadListener implements b_2 {
    public final MainActivity activity;

    @Override
    public final void a() {
        AdView adView = this.activity.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        e_2.a_2 builder = new e_2.a_2();
        adView.a(new e_2(builder));
    }

    public AdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
