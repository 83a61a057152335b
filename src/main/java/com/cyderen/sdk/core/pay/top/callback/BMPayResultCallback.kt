/*
 * Single-method listener that hands a finished pay task's PayResult to the caller.
 */
package com.cyderen.sdk.core.pay.top.callback

import com.cyderen.sdk.core.pay.top.bean.PayResult

interface BMPayResultCallback {

    /**
     * 订单交易进度（以支付宝最终处理结果为准，接入方需要轮训询后端订单状态）
     */
    fun onTaskFinish(payResult: PayResult)
}
