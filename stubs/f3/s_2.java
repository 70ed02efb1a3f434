// Stand-in for Google Mobile Ads: the crash reporter, writing to the Android log.
package f3;

import android.util.Log;

public class s_2 {
    public static final s_2 z = new s_2();
    public final Reporter g = new Reporter();

    public static class Reporter {
        public void e(String message, Throwable throwable) {
            Log.e("AdsReporter", message, throwable);
        }
    }
}
