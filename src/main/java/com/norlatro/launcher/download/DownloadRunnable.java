/*
 * Streams the file at the task's URL to its output file on the calling thread, while a Timer
 * reports progress to MainActivity once a second. Each tick reads the output file's size and
 * compares it with AppConfig.data.game_size and with MainActivity.lastDownloadedSize from the
 * previous tick. On success it sets MainActivity.pendingUiUpdate and shows the tutorial dialog
 * unless the activity is paused. On an IOException or SecurityException it deletes the partial
 * file, stops DownloadService and shows the download panel again.
 */
package com.norlatro.launcher.download;

import android.content.Intent;
import android.view.View;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.MainActivity;

import globals.AppConfig;

import formatting.SizeFormatter;

import launcher.TutorialDialogTask;
import launcher.UpdateLabelsTask;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final Timer timer = new Timer();
        try {
            final URL url = new URL(this.task.url);
            final DataInputStream dataInput = new DataInputStream(url.openStream());
            final byte[] buffer = new byte[1024];

            // Reports progress and speed to the UI once a second
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    final long size = task.outputFile.length();
                    final long lastSize = MainActivity.lastDownloadedSize;
                    // The division is done in long before converting to float. For example,
                    // 50,000,000 of 200,000,000 bytes gives 25.
                    final float progress = size * 100L / Long.parseLong(AppConfig.data.game_size);

                    // Bytes written since the previous tick; ticks are one second apart, so this
                    // is a per-second rate.
                    final String speed = MainActivity.instance.getString(R.string.down_speed) + SizeFormatter.formatBytes(size - lastSize);
                    final String percent = (int) progress + "%";
                    // The bar value is four times the percent, so 25% becomes 100 and a full
                    // download becomes 400.
                    MainActivity.instance.runOnUiThread(new UpdateLabelsTask((int) progress * 4, speed, percent));

                    MainActivity.lastDownloadedSize = size;
                }
            }, 0, 1000);

            // The first tick runs at once, possibly before this file exists, in which case
            // File.length() reports 0.
            final FileOutputStream output = new FileOutputStream(this.task.outputFile);
            int n;
            while ((n = dataInput.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
            output.close();
            dataInput.close();
            // Stops further ticks once both streams are closed and the file is complete.
            timer.cancel();

            // Set before the paused check, so completion is recorded even when no dialog can be
            // shown now.
            MainActivity.pendingUiUpdate = true;
            if (!MainActivity.paused) {
                MainActivity.instance.runOnUiThread(new TutorialDialogTask());
            }
            return;
        } catch (IOException | SecurityException ex) {
            ex.printStackTrace();
            timer.cancel();
            // The partial file goes and the service stops; the download panel comes back for another try
            this.task.outputFile.delete();
            MainActivity.instance.stopService(new Intent(MainActivity.instance, DownloadService.class));
            MainActivity.instance.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    MainActivity.downloadingPanel.setVisibility(View.GONE);
                    MainActivity.downloadPanel.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
