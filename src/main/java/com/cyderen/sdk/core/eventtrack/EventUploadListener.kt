package com.cyderen.sdk.core.eventtrack

import com.cyderen.sdk.core.listener.OnUploadEventListener
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.LogUtils
import java.io.File

/**
 * 事件文件上传成功后删除；失败时保留，下次再传
 */
class EventUploadListener(private val file: File) : OnUploadEventListener {
    override fun onFail(apiException: ApiException) {
        LogUtils.d("BMEvent", "upload fail: " + apiException.displayMessage)
    }

    override fun onSuccess(result: String) {
        file.delete()
    }
}
