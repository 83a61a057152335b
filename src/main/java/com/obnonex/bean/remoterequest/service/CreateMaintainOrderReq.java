package com.obnonex.bean.remoterequest.service;

import java.io.Serializable;

/**
 * CreateMaintainOrderReq
 */
public class CreateMaintainOrderReq implements Serializable {

    public static class ReservationServiceItemDto implements Serializable {
        public String currency;
        public String englishName;
        public String itemPartName;
        public String partCode;
        public String partCount;
        public String partPicture;
        public String partPrice;
        public String partRemark;
        public String saleChannel;
        public String saleCompany;
        public String saleMaxPrice;
        public String serviceItemName;
    }

    public static class createOrder implements java.io.Serializable {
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
    private String order;

    public String getOrder() {
        return order;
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
    public String vin;

    public void setOrder(createOrder order) {
        this.order = order;
    }
}
