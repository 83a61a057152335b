/*
 * Payment helper contract: SDK setup with a debug flag, and cancelling requests by a single id or
 * an id list.
 */
package com.cyderen.sdk.core.pay.base

/**
 * 支付模块内部接口
 * */
interface IBaseHelper {
    fun initSdk(isDebug: Boolean)

    @Throws(RuntimeException::class)
    fun cancelRequest(id: Int)

    @Throws(RuntimeException::class)
    fun cancelRequestList(idList: MutableList<Int>)
}
