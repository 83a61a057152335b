package com.cyderen.sdk.core.pay.top.bean;

/**
 * 支付下单结果。
 */
public class PayBean {
}
