package com.cyderen.sdk.core.pay.top.bean;

/**
 * 签约状态。
 */
public class SignStatusBean {
}
