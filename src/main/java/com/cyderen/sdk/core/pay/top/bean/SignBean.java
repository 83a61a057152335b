package com.cyderen.sdk.core.pay.top.bean;

/**
 * 签约结果。
 */
public class SignBean {
}
