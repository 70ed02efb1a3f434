/*
 * Downloads the content at a URL into the app cache directory under a file name derived from that
 * URL, so a later reader can rebuild the name with cacheFileName. The download is skipped when
 * usable space is at or below the amount last set by reserve.
 */
package utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Keeps the splash screen's ad and news images in the cache dir, one file per URL.
 */
public final class ImageCache {
    // Room kept free for the game download; no image is fetched into it
    public static long reservedBytes = 0;

    public static String cacheFileName(String url) {
        // A name-based UUID of the URL's UTF-8 bytes, so the same URL always maps to the same file
        // and fetching it again overwrites that file.
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)) + ".img";
    }

    public static void reserve(long bytes) {
        reservedBytes = bytes;
    }

    public static void prefetch(Context context, String url) {
        File cacheDir = context.getCacheDir();
        // With reservedBytes at 0, this skips only when the disk reports no usable space at all.
        if (cacheDir.getUsableSpace() <= reservedBytes) {
            return;
        }
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(new File(cacheDir, cacheFileName(url)))) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the copy; each chunk is written with
            // its actual length n, not the full buffer size.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Errors, including a malformed URL, are printed and not rethrown to the caller.
            e.printStackTrace();
        }
    }
}
