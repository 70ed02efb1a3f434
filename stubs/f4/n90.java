// Stand-in for Google Mobile Ads: client utilities: the main-thread Handler and the device id.
package f4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class n90 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    public static String g(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString().toUpperCase();
    }
}
