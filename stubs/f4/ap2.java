// Stand-in for Google Mobile Ads: an extractor factory.
package f4;

import android.net.Uri;

import java.util.Map;

public interface ap2 {
    vo2[] b(Uri uri, Map map);
}
