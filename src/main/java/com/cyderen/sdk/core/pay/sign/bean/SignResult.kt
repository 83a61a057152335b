package com.cyderen.sdk.core.pay.sign.bean

/**
 * 绿通产品签约结果
 *
 * @param code       结果码，默认-1
 * @param msg        签约失败原因
 */
class SignResult {
    /**
     * Stays -1 until a sign result sets a code.
     */
    var code: Int = -1
    var msg: String = ""
    override fun toString(): String {
        return "BMNoSecretPayOrderSignResult(code=$code, msg='$msg')"
    }
}
