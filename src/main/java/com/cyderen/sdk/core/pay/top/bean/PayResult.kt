/*
 * Turns a map of pay results into three nullable fields, copying only the keys resultStatus,
 * result and memo and ignoring every other key.
 */
package com.cyderen.sdk.core.pay.top.bean

class PayResult(mapResult: Map<String?, String?>) {
    /**
     * 9000 代表支付成功
     * 8000 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
     * 4000 订单支付失败
     * 5000 重复请求
     * 6001 用户中途取消
     * 6002 网络连接出错
     * 6004(询返超时、网络异常等引起的支付结果未知)(询返后订单支付失败，则商户需要调用退款接口，确保资金退回用户账户)
     * **/
    var resultStatus : String? = null
    var result : String? = null
    var memo : String? = null

    init {
        // A key missing from the map leaves its field null.
        for (key in mapResult.keys)
            when (key) {
                "resultStatus" -> resultStatus = mapResult[key]
                "result" -> result = mapResult[key]
                "memo" -> memo = mapResult[key]
            }
    }

    override fun toString(): String {
        return "PayResult(resultStatus=$resultStatus, result=$result, memo=$memo)"
    }


}
