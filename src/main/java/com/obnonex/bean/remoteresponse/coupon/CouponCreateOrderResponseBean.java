package com.obnonex.bean.remoteresponse.coupon;

import java.io.Serializable;

/**
 * 优惠券下单
 */
public class CouponCreateOrderResponseBean implements Serializable {

    public static class DataBean implements Serializable {
        private String orderNo;
        private String payNo;
        private double orderPrice;
        private String businessTypeNo;
        private String data;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getBusinessTypeNo() {
            return businessTypeNo;
        }

        public void setBusinessTypeNo(String businessTypeNo) {
            this.businessTypeNo = businessTypeNo;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }

}
