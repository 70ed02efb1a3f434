/*
 * Click handler that opens the target string fixed at construction through the activity's openUrl,
 * so each item gets its own instance.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.activities.MainActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String target;

    @Override
    public final void onClick(View view) {
        this.activity.openUrl(this.target);
    }

    public ItemClickListener(MainActivity mainActivity, String target) {
        this.activity = mainActivity;
        this.target = target;
    }
}
