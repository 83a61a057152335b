package com.cyderen.sdk.core.listener

/**
 * description: 引入获取token的逻辑
 */
interface OnTokenInvalidListener {
    /**
     * token失效的回调，去重新获取
     */
    fun onTokenInvalid()
}
