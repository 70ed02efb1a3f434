// Stand-in for Google Mobile Ads: the device's SDK level.
package f4;

import android.os.Build;

public class yr1 {
    public static final int a = Build.VERSION.SDK_INT;
}
