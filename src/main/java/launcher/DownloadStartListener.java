/*
 * On tap, swaps the download panel for the progress panel and starts DownloadService in the
 * background unless that service already reports itself running.
 */
package launcher;

import android.content.Intent;
import android.view.View;

import com.norlatro.launcher.activities.MainActivity;
import com.norlatro.launcher.download.DownloadService;

import animation.ViewFader;
import compat.ServiceStarter;

public final class DownloadStartListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Swaps the download panel for the progress panel.
        ViewFader.fadeOut(MainActivity.downloadPanel);
        MainActivity.downloadPanel.setVisibility(View.GONE);
        MainActivity.downloadingPanel.setVisibility(View.VISIBLE);
        ViewFader.fadeIn(MainActivity.downloadingPanel);
        // The running flag keeps a second tap from launching another DownloadService; the panels
        // are swapped on every tap regardless.
        if (!DownloadService.running) {
            Intent intent = new Intent(mainActivity, DownloadService.class);
            ServiceStarter.start(mainActivity, intent);
        }
    }

    public DownloadStartListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
