package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 接送车价格（申请页用，申请页不在构建内，见 README）
 */
public class OrderPriceResponseBean extends BaseObjResponse<Object> {

    public static class DataBeanX implements Serializable {
    }
}
