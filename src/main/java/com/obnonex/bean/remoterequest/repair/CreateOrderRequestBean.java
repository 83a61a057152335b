package com.obnonex.bean.remoterequest.repair;

import java.io.Serializable;

/**
 * 创建维修预约单：orderInfo 为 OrderInfo 的 JSON
 */
public class CreateOrderRequestBean implements Serializable {
    private String token;
    private String orderInfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public static class OrderInfo implements Serializable {
        public String userId;
        public String vin;
        public String model;
        public String carNumber;
        public String userName;
        public String userPhone;
        public String ascCode;
        public String ascShortName;
        public String ascFullName;
        public String ascAddress;
        public String ascCity;
        public String ascHotLine;
        public String ascMailbox;
        public String supplierCode;
        public double lat;
        public double lng;
        public String subscribeDate;
        public String subscribeHour;
        public String badParts;
        public String badDesc;
        public String remark;
        public String uploadUrl;
        public long mp4Second;
    }
}
