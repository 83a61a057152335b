package com.cyderen.sdk.lbs.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException

interface IUploadListener {
    /**
     * 上报进度
     * @param currentPos Int 批次进度
     * @param total Int  批次总数
     * @return Unit
     */
    fun onProgress(currentPos: Int, total: Int)
    fun onComplete(total: Int)
    /**
     * Failures are keyed by string, each with its ApiException; total is the batch count.
     */
    fun onError(failedList: Map<String, ApiException>, total: Int)
}
