/*
 * Timer task that advances the ad carousel. Timer runs it on its own thread, so it posts the
 * increment and showAd to the UI thread, where the activity's views may be changed.
 */
package launcher;

import com.norlatro.launcher.activities.MainActivity;

import java.util.TimerTask;

public final class IncrementTask extends TimerTask {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                IncrementTask.this.activity.showAd(++IncrementTask.this.activity.currentAdIndex);
            }
        });
    }

    public IncrementTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
