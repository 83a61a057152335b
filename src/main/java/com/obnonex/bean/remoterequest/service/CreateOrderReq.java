package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * CreateOrderReq
 */
public class CreateOrderReq implements Serializable {

    public static class CreateOrderBean implements Serializable {

        public static class ReservationServiceItemDtosBean implements Serializable {
            public String itemPartName;
            public String partCode;
            public String partCount;
            public String partPrice;
            public String serviceBean;
            public String serviceItemName;
        }
        public String actualTotalAmount;
        public String brandCode;
        public String couponAmount;
        public String couponCode;
        public String dealerCode;
        public String discount;
        public String isVip;
        public String laborCost;
        public String licenseNo;
        public String mileage;
        public String model;
        public String name;
        public String partsTotalAmount;
        public String payMethod;
        public String reservationDate;
        public String reservationPeriod;
        public String reservationServiceItemDtos;
        public String reservationServiceType;
        public String reservationType;
        public String serviceCostDtos;
        public String tel;
        public String totalAmount;
    }
    private CreateOrderBean create_order;

    public void setCreate_order(CreateOrderBean create_order) {
        this.create_order = create_order;
    }
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String ascCode;
    public String create_order;
    public String order;
    public String vin;
}
