package com.cyderen.sdk.core.pay.coupon.bean;

/**
 * 兑换码兑换结果。
 */
public class CouponExchangeBean {
}
