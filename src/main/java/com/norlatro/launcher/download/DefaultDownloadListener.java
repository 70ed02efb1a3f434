/*
 * Empty implementation of the method-less listener interface, which DownloadService passes to each
 * DownloadTask.
 */
package com.norlatro.launcher.download;

public final class DefaultDownloadListener implements DownloadTask.DownloadListener {
}
