// Stand-in for AndroidX's notification builder: builds an android.app.Notification.
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public class b0_2 {
    public final Context context;
    public final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public final Notification s = new Notification();
    public boolean autoCancel;
    public Uri sound;

    public b0_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Returns the text unshortened; AndroidX's NotificationCompat.Builder cuts titles and texts
     * longer than 5,120 characters.
     */
    public static CharSequence b(CharSequence text) {
        return text;
    }

    public void c(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void e(Uri sound) {
        this.sound = sound;
    }

    public Notification a() {
        return new Notification.Builder(this.context, this.channelId)
                .setContentTitle(this.e)
                .setContentText(this.f)
                .setContentIntent(this.g)
                .setSmallIcon(this.s.icon)
                .setAutoCancel(this.autoCancel)
                .setSound(this.sound)
                .build();
    }
}
