/*
 * Checks two paths under Robolectric: launching MainActivity must leave the ad banner visible with
 * a load requested, and NotificationService must route each kind of incoming message. The message
 * steps run in a fixed order on one service, so each check on the notification count also shows
 * that no earlier step posted anything: first a bare message and a token, then a data message that
 * starts a worker, then a notification message.
 */
package com.norlatro.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.norlatro.launcher.activities.MainActivity;
import com.norlatro.launcher.activities.SplashActivity;
import com.norlatro.launcher.firebase.NotificationService;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingAndAdsTest {
    @Test
    public void startUpInitialisesAdsAndTheBannerLoadsARequest() throws Exception {
        Host.start();
        MainActivity main = Host.launch();
        // The ads client posts its completion to the main looper through a Handler, so the looper
        // is idled to run that and any other posted work before the banner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        AdView banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Only AdView.a sets request in the stub, so a non-null value shows the activity asked the
        // banner to load.
        assertNotNull(banner.request);
    }

    @Test
    public void messagesRunTheWorkerOrPostANotification() throws Exception {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);

        // A message with no data and no notification must post nothing, and the token callback
        // must only log the refreshed token.
        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), null));
        service.onNewToken("token-1");
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.equals("Refreshed token: token-1")));

        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), null));
        List<ShadowLog.LogItem> work = null;
        // The worker logs from another thread, so this polls the log every 20 ms for at most 100
        // rounds, about 2 seconds; if the line never appears, work stays empty and get(0) fails
        // the test.
        for (int i = 0; i < 100 && (work == null || work.isEmpty()); i++) {
            Thread.sleep(20);
            work = ShadowLog.getLogsForTag("MyWorker");
        }
        assertEquals("Performing long running task in scheduled job", work.get(0).msg);
        // Data alone starts the worker but posts no notification.
        assertEquals(0, shadowOf(notifications).size());

        service.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), new RemoteMessage.Notification("Hello")));
        // Index 0 is this message's notification, since no earlier step posted one.
        Notification posted = shadowOf(notifications).getNotification(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertEquals(service.getString(R.string.app_name), shadowOf(posted).getContentTitle());
        assertEquals("Hello", shadowOf(posted).getContentText());
        // Tapping the notification opens SplashActivity, read back from the PendingIntent's saved
        // Intent.
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
