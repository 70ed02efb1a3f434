/*
 * Runs on the UI thread once the game is found installed, because it changes views: it hides both
 * download panels and fades the launch panel in.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.activities.MainActivity;

import animation.ViewFader;

public final class ShowInstalledViewTask implements Runnable {
    @Override
    public final void run() {
        ViewFader.fadeOut(MainActivity.downloadingPanel);
        MainActivity.downloadingPanel.setVisibility(View.GONE);
        MainActivity.downloadPanel.setVisibility(View.GONE);
        MainActivity.launchPanel.setVisibility(View.VISIBLE);
        ViewFader.fadeIn(MainActivity.launchPanel);
    }
}
