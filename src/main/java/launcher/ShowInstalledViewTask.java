package launcher;

import com.norlatro.launcher.activities.MainActivity;

import animation.ViewFader;

/**
 * Hides both download panels and fades in the launch panel. This must run on the UI thread.
 */
public final class ShowInstalledViewTask implements Runnable {
    @Override
    public final void run() {
        ViewFader.fadeOut(MainActivity.downloadingPanel);
        MainActivity.downloadingPanel.setVisibility(8);
        MainActivity.downloadPanel.setVisibility(8);
        MainActivity.launchPanel.setVisibility(0);
        ViewFader.fadeIn(MainActivity.launchPanel);
    }
}
