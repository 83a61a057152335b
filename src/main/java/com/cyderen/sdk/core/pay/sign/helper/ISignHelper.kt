package com.cyderen.sdk.core.pay.sign.helper

import android.app.Activity
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.IBaseHelper
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean
import com.cyderen.sdk.core.pay.sign.bean.SignResult

/**
 * 产品签约助手
 */
interface ISignHelper : IBaseHelper{

    /**
     * 查询是否支持绿通产品
     *
     * @return TaskId
     */
    fun productCheck(callback: BMResultCallback<Boolean>): Int

    /**
     * 绿通产品签约
     * 发起绿通产品签约
     *
     * @param activity    签约页面所属Activity，用于发起签约页面跳转
     * @return TaskId
     */
    fun productSign(activity: Activity, callback: BMResultCallback<SignResult>): Int

    /**
     * 绿通产品解约
     *
     * @return TaskId
     */
    fun productUnSign(callback: BMResultCallback<ProductUnSignBean>): Int

    /**
     * 获取免密支付URL
     *
     * @return TaskId
     */
    fun getPayUrl(payOrderId: String, vin: String? = null, callback: BMResultCallback<String>): Int

}
