package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 维保下单结果：预约单号、统一订单号、支付单号
 */
public class MaintainCreateOrderResponseBean extends BaseResponseBean<MaintainCreateOrderResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String bookingOrderId;
        private String uomOrderId;
        private String payOrderId;

        public String getBookingOrderId() {
            return bookingOrderId;
        }

        public String getUomOrderId() {
            return uomOrderId;
        }

        public String getPayOrderId() {
            return payOrderId;
        }
    }
}
