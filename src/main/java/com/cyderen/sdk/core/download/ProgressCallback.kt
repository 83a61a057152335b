/*
 * Listener for progress updates plus success and ApiException failure outcomes.
 */
package com.cyderen.sdk.core.download

import com.cyderen.sdk.core.net.exception.ApiException

interface ProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)

    fun onSuccess()

    fun onFail(apiException: ApiException)
}
