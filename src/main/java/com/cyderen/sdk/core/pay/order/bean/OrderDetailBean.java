package com.cyderen.sdk.core.pay.order.bean;

/**
 * 订单详情。
 */
public class OrderDetailBean {
}
