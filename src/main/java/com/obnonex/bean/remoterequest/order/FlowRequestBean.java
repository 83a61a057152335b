package com.obnonex.bean.remoterequest.order;

import com.obnonex.base.BaseRequestBean;

/**
 * 流量商品查询：车辆与业务类型（音频娱乐 / WiFi 上网）
 */
public class FlowRequestBean extends BaseRequestBean {
    private String vin;
    private String bizCatId;

    public FlowRequestBean(String vin, String bizCatId) {
        this.vin = vin;
        this.bizCatId = bizCatId;
    }

    public String getVin() {
        return vin;
    }

    public String getBizCatId() {
        return bizCatId;
    }
}
