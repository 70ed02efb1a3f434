/*
 * Foreground service that owns one game download. onCreate registers the notification channel on
 * Android O and later, sets the static running flag and starts a DownloadRunnable thread.
 * onStartCommand then posts the ongoing notification needed for foreground status, and onDestroy
 * clears running. Android calls onCreate before onStartCommand, so the channel exists before the
 * notification uses it.
 */
package com.norlatro.launcher.download;

import a0.b0_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.MainActivity;

import globals.AppConfig;

public class DownloadService extends Service {
    /**
     * Must match between the channel created in onCreate and the one passed to the notification
     * builder.
     */
    public String channelId = "NOTIFICATION_CHANNEL";
    /**
     * Static so other classes can check whether the download service is alive; it is true only
     * between onCreate and onDestroy.
     */
    public static boolean running = false;

    public DownloadService() {
        running = false;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final CharSequence name = this.getString(R.string.app_name);
            final NotificationChannel channel = new NotificationChannel(this.channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            (this.getSystemService(NotificationManager.class)).createNotificationChannel(channel);
        }
        running = true;
        // Reads the URL from AppConfig.data and the destination from MainActivity.apkFile at
        // creation time.
        final DownloadTask downloadTask = new DownloadTask(AppConfig.data.game_update_url, MainActivity.apkFile, new DefaultDownloadListener());
        final Thread downloadThread = new Thread(new DownloadRunnable(downloadTask));
        downloadThread.start();
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        final b0_2 builder = new b0_2(this, this.channelId);
        builder.e = b0_2.b(this.getString(R.string.service_title_downloading));
        builder.f = b0_2.b(this.getString(R.string.service_downloading_warning));
        builder.s.icon = R.drawable.download_icon;
        final Notification notification = builder.a();
        this.startForeground(1, notification);
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // again and starts a fresh download thread.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        running = false;
        this.stopService(new Intent(this, DownloadService.class));
        super.onDestroy();
    }
}
