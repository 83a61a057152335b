package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;

import java.io.Serializable;

/**
 * 取消订单 / 申请退款
 */
public class CancelOrderResponseBean extends BaseObjResponse<CancelOrderResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private DataBeanX data;

        public DataBeanX getDataX() {
            return data;
        }

        public static class DataBeanX implements Serializable {
            private String refundId;

            public String getRefundId() {
                return refundId;
            }
        }
    }
}
