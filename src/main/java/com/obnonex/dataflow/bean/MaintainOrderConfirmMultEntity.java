package com.obnonex.dataflow.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obnonex.bean.remoteresponse.order.OrderDetailResponseBean;

/**
 * 订单详情列表的一行：类型 6 为音频娱乐 / WiFi 流量订单
 */
public class MaintainOrderConfirmMultEntity implements MultiItemEntity {

    private final int itemType;
    private final OrderDetailResponseBean musicOrWifiRsp;

    public MaintainOrderConfirmMultEntity(int itemType, OrderDetailResponseBean musicOrWifiRsp) {
        this.itemType = itemType;
        this.musicOrWifiRsp = musicOrWifiRsp;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public OrderDetailResponseBean getMusicOrWifiRsp() {
        return musicOrWifiRsp;
    }
}
