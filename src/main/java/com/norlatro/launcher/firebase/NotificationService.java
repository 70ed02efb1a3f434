/*
 * Receives Firebase Cloud Messaging events. onNewToken only logs the token. onMessageReceived
 * handles the data part and the notification part of a message separately, so a message with both
 * does both. A data payload enqueues one MyWorker job through k_2, and a notification body is
 * shown as a local notification that opens SplashActivity.
 */
package com.norlatro.launcher.firebase;

import a0.b0_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import s1.j_2;

import t1.k_2;

public class NotificationService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(final String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // A new request is built and enqueued for each data message, so several messages queue
            // several jobs.
            final j_2 workRequest = new j_2.a_2(MyWorker.class).a();
            final k_2 workManager = k_2.c(this);
            workManager.a(Collections.singletonList(workRequest)).a();
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            final String body = remoteMessage.getNotification().getBody();
            if (remoteMessage.getNotification().getBody() != null) {
                final Intent intent = new Intent(this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing SplashActivity to the front and
                // closes the activities above it.
                final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                final String channelId = this.getString(R.string.default_notification_channel_id);
                final Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                final b0_2 builder = new b0_2(this, channelId);
                builder.s.icon = R.drawable.download_icon;
                builder.e = b0_2.b(this.getString(R.string.app_name));
                builder.f = b0_2.b(body);
                builder.c(true);
                builder.e(defaultUri);
                builder.g = pendingIntent;
                final NotificationManager notificationManager = (NotificationManager) this.getSystemService("notification");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final CharSequence name = this.getString(R.string.app_name);
                    // Creating a channel that already exists leaves it unchanged, so repeating
                    // this per message does no harm; on Android O and later the channel must exist
                    // before notify.
                    final NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Every shown message uses the fixed id 0, so each new one replaces the previous
                // one and only the latest stays visible.
                notificationManager.notify(0, builder.a());
            }
        }
    }
}
