package com.obnonex.bean.remoterequest.service;

import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建维保订单（全部车辆）：create_order 为 createOrder 的 JSON
 */
public class CreateMaintainOrderReq implements Serializable {
    public String token;
    public String userId;
    public String vin;
    public String ascCode;
    public String create_order;
    private transient createOrder order;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public createOrder getOrder() {
        return order;
    }

    public void setOrder(createOrder order) {
        this.order = order;
    }

    public static class createOrder implements Serializable {
        public String model;
        public String licenseNo;
        public String mileage;
        public String reservationServiceType;
        public String reservationType;
        public String brandCode;
        public String isVip;
        public double discount;
        public double couponAmount;
        public String couponCode;
        public String name;
        public String tel;
        public String dealerCode;
        public String payMethod;
        public double actualTotalAmount;
        public double totalAmount;
        public double laborCost;
        public double partsTotalAmount;
        public String reservationDate;
        public String reservationPeriod;
        public List<MaintainLabourCostResponseBean.DataBean.MaintenanceServiceLabourCostBean.ServiceCostsBean> serviceCostDtos;
        public List<ReservationServiceItemDto> reservationServiceItemDtos;
    }

    public static class ReservationServiceItemDto implements Serializable {
        public String serviceItemName;
        public String itemPartName;
        public String partCode;
        public String partPicture;
        public String partRemark;
        public String currency;
        public String englishName;
        public String saleChannel;
        public String saleCompany;
        public double partPrice;
        public int partCount;
        public double saleMaxPrice;
    }
}
