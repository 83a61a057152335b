package com.cyderen.sdk.core.pay.top.bean;

/**
 * 支付状态。
 */
public class PayStatusBean {
}
