package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.bean.remoteresponse.order.OrderDetailResponseBean;

/**
 * 流量订单详情（orderDetail 的 data）
 */
public class OrderDetailBean extends OrderDetailResponseBean.DataBean {
}
