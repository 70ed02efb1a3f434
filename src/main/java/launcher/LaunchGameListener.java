/*
 * Tap handler for the launch control. It fades the tapped view in, looks up the game's launch
 * intent by the package name in R.string.game_package, adds a "data" extra and starts it.
 */
package launcher;

import android.content.Intent;
import android.view.View;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.MainActivity;

import animation.ViewFader;

public final class LaunchGameListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        ViewFader.fadeIn(view);
        MainActivity mainActivity = this.activity;
        // getLaunchIntentForPackage returns null when the package has no launch activity or is
        // absent; nothing is started then.
        Intent launchIntentForPackage = mainActivity.getPackageManager().getLaunchIntentForPackage(mainActivity.getString(R.string.game_package));
        if (launchIntentForPackage == null) {
            return;
        }
        launchIntentForPackage.putExtra("data", "PrivateLauncher");
        // The intent is started from the activity's own context, so unlike the install intents it
        // needs no FLAG_ACTIVITY_NEW_TASK.
        mainActivity.startActivity(launchIntentForPackage);
    }

    public LaunchGameListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
