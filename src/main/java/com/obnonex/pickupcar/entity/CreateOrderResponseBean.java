package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 创建接送车订单
 */
public class CreateOrderResponseBean extends BaseObjResponse<CreateOrderResponseBean.DataBeanX> {

    public static class DataBeanX implements Serializable {
        /** 接送车订单号（订单详情用 uoId 打开） */
        private String uoId;
        private String orderId;

        public String getUoId() {
            return uoId;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
