/*
 * Click handler that lowers the activity's currentAdIndex by one and passes the new index to
 * showAd.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.activities.MainActivity;

public final class DecrementListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.showAd(--this.activity.currentAdIndex);
    }

    public DecrementListener(MainActivity activity) {
        this.activity = activity;
    }
}
