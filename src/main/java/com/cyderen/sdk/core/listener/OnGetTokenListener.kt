/*
 * Callback that carries only a failure, reported as an ApiException.
 */
package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.net.exception.ApiException

/**
 * description: 引入获取token的逻辑
 */
interface OnGetTokenListener {
    fun onFail(apiException: ApiException)
}
