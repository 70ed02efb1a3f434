/*
 * Click handler that opens the target string fixed at construction through the activity's openUrl,
 * so each button gets its own instance.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.activities.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String target;

    @Override
    public final void onClick(View view) {
        this.activity.openUrl(this.target);
    }

    public ButtonClickListener(MainActivity mainActivity, String target) {
        this.activity = mainActivity;
        this.target = target;
    }
}
