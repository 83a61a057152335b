package com.obnonex.pickupcar.entity;

import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;

import java.io.Serializable;
import java.util.List;

/**
 * 可申请接送车的维保预约单列表：code 为 "200" 时 data 是预约单
 */
public class FindOrderListResponseBean implements Serializable {
    private String code;
    private List<MaintainDetailResponBean.DataBean> data;

    public String getCode() {
        return code;
    }

    public List<MaintainDetailResponBean.DataBean> getData() {
        return data;
    }
}
