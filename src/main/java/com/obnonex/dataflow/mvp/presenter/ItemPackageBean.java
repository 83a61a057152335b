package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.bean.remoteresponse.order.FlowBean;

/**
 * WiFi 上网流量商品列表的一项
 */
public class ItemPackageBean extends FlowBean.GoodsBean {
}
