/*
 * Payment service contract. Each call returns a Disposable for the work it starts and delivers its
 * result or error through the given BMResultCallback. The operations cover submitting an order for
 * payment data, querying an order's payment status, fetching the data needed for signing, checking
 * one agreement's signing status, and unsigning an agreement.
 */
package com.cyderen.sdk.core.pay.top.service;

import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.pay.top.bean.PayBean;
import com.cyderen.sdk.core.pay.top.bean.PayStatusBean;
import com.cyderen.sdk.core.pay.top.bean.SignBean;
import com.cyderen.sdk.core.pay.top.bean.SignStatusBean;

import io.reactivex.disposables.Disposable;

public interface IPay {


    /**
     * 提交订单，获取支付信息
     *
     * @param tradeType 交易类型
     */
    Disposable pay(String scene, String out_trade_no, String tradeType, BMResultCallback<PayBean> callback);



    /**
     * 解绑协议
     *
     * @param agreementNo 协议号
     */
    Disposable unSign(String agreementNo, String userId, String scene, String executeNo, BMResultCallback<Boolean> callback);


    /**
     * 获取单个协议签约状态
     *
     * @param agreementNo 协议号
     */
    Disposable getSignStatus(String agreementNo, String scene, String executeNo, BMResultCallback<SignStatusBean> callback);


    /**
     * 获取单个订单支付状态
     */
    Disposable getPayStatus(String executeNo, String scene, String trade_no, BMResultCallback<PayStatusBean> callback);


    /**
     *获取签约交互所需信息
     */
    Disposable sign(String scene, String tradeType,String executeNo, BMResultCallback<SignBean> callback);


}
