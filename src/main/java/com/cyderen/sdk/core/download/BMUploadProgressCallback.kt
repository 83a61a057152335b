/*
 * Upload listener with progress updates and a success signal, but no failure method.
 */
package com.cyderen.sdk.core.download

interface BMUploadProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)

    fun onSuccess()
}
