// Stand-in for AndroidX's FileProvider: gives the content Uri of a file under an authority.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public final String authority;

    public FileProvider(String authority) {
        this.authority = authority;
    }

    public static FileProvider a(Context context, String authority) {
        return new FileProvider(authority);
    }

    /**
     * No path config is read; AndroidX's maps configured roots only.
     */
    public Uri b(File file) {
        return new Uri.Builder().scheme("content").authority(this.authority)
                .path("root" + file.getAbsolutePath()).build();
    }
}
