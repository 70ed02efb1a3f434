// Stand-in for Google Mobile Ads: the flag store.
package f4;

import android.content.Context;

public class es {
    // Whether initialisation reports to its listeners
    public static final sr n3 = new sr(Boolean.TRUE);

    public static void b(Context context) {
    }

    public Boolean a(sr flag) {
        return flag.value;
    }
}
