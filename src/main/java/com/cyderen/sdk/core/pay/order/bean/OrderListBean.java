package com.cyderen.sdk.core.pay.order.bean;

/**
 * 订单列表。
 */
public class OrderListBean {
}
