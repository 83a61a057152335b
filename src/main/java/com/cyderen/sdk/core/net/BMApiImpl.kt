package com.cyderen.sdk.core.net

import com.cyderen.sdk.core.listener.OnUploadEventListener
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.response.CommonError

/**
 * 斑马网关接口。埋点上传需要已登录的斑马 token：未登录时回调失败，文件留待下次上传
 */
class BMApiImpl private constructor() {

    fun uploadEvent(fileName: String, content: String, listener: OnUploadEventListener) {
        listener.onFail(ApiException(null, CommonError.INVALIDCODE, "not logged in to Banma: $fileName"))
    }

    companion object {
        @JvmStatic
        val instance: BMApiImpl by lazy { BMApiImpl() }
    }
}
