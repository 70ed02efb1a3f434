/*
 * Holds the source URL, destination file and listener for one download; DownloadRunnable reads the
 * public fields directly.
 */
package com.norlatro.launcher.download;

import java.io.File;

public final class DownloadTask {
    public String url;
    public File outputFile;
    public DownloadListener listener;

    public DownloadTask(String url, File outputFile, DefaultDownloadListener listener) {
        this.url = url;
        this.outputFile = outputFile;
        this.listener = listener;
    }

    public static interface DownloadListener {

    }
}
