// Stand-in for Google Mobile Ads: the one-time start of the SDK's background set-up.
package f4;

import java.util.concurrent.atomic.AtomicBoolean;

public class e10 {
    public static e10 b;
    public final AtomicBoolean a = new AtomicBoolean(false);
}
