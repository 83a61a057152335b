package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 创建接送车订单（申请页用，申请页不在构建内，见 README）
 */
public class CreateOrderResponseBean extends BaseObjResponse<Object> {

    public static class DataBeanX implements Serializable {
    }
}
