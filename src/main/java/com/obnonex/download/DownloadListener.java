/*
 * Callback contract for a download task: completion, progress and pause with byte counts, and
 * failure with its throwable.
 */
package com.obnonex.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface DownloadListener {
    void onCompleted(BaseDownloadTask task);

    void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onError(BaseDownloadTask task, Throwable e);

    void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes);
}
