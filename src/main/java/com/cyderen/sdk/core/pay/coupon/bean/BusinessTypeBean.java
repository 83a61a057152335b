package com.cyderen.sdk.core.pay.coupon.bean;

/**
 * 券的业务类型。
 */
public class BusinessTypeBean {
}
