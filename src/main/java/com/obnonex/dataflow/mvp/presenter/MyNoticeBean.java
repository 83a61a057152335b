package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.bean.remoteresponse.order.FlowBean;

/**
 * 音频娱乐流量商品列表的一项
 */
public class MyNoticeBean {

    public static class NoticesBean extends FlowBean.GoodsBean {
    }
}
