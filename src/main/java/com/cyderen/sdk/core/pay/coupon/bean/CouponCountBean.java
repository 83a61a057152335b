package com.cyderen.sdk.core.pay.coupon.bean;

/**
 * 券数量。
 */
public class CouponCountBean {
}
