/*
 * Wraps a possibly null ProgressCallback for one download URL. Progress and failure pass straight
 * through. Success first logs, then drops the URL from BMDownloadManager.downCalls, and only then
 * notifies the wrapped callback.
 */
package com.cyderen.sdk.core.download

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.LogUtils

class DownloadProgressCallback(private val progressCallback: ProgressCallback?, private val downloadUrl: String) :
    ProgressCallback {

    override fun onProgress(progress: Int, currentSize: Long, totalSize: Long) {
        progressCallback?.onProgress(progress, currentSize, totalSize)
    }

    override fun onSuccess() {
        LogUtils.d("BMDownloadManager", "download finish")
        // Only success clears this URL's entry, and onFail leaves it in downCalls.
        BMDownloadManager.downCalls.remove(downloadUrl)
        progressCallback?.onSuccess()
    }

    override fun onFail(apiException: ApiException) {
        LogUtils.d("BMDownloadManager", "download error: " + apiException.displayMessage)
        progressCallback?.onFail(apiException)
    }
}
