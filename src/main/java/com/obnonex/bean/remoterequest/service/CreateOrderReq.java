package com.obnonex.bean.remoterequest.service;

import com.obnonex.bean.remoteresponse.service.MaintainLabourCostResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainServiceListResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建维保订单（非全部车辆）：order 为 CreateOrderBean 的 JSON
 */
public class CreateOrderReq implements Serializable {
    public String token;
    public String userId;
    public String vin;
    public String ascCode;
    public String order;
    public transient CreateOrderBean create_order;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreate_order(CreateOrderBean create_order) {
        this.create_order = create_order;
    }

    public static class CreateOrderBean implements Serializable {
        public String model;
        public String licenseNo;
        public String mileage;
        public String reservationServiceType;
        public String reservationType;
        public String brandCode;
        public String isVip;
        public String discount;
        public String couponAmount;
        public String couponCode;
        public String name;
        public String tel;
        public String dealerCode;
        public String payMethod;
        public String actualTotalAmount;
        public String totalAmount;
        public String laborCost;
        public String partsTotalAmount;
        public String reservationDate;
        public String reservationPeriod;
        public List<MaintainLabourCostResponseBean.DataBean.MaintenanceServiceLabourCostBean.ServiceCostsBean> serviceCostDtos;
        public List<ReservationServiceItemDtosBean> reservationServiceItemDtos;

        public static class ReservationServiceItemDtosBean implements Serializable {
            public String serviceItemName;
            public String itemPartName;
            public String partCode;
            public String partPrice;
            public String partCount;
            public MaintainServiceListResponseBean.DataBean.MaintenanceServiceComboBean.CategorysBean.ServicesBean serviceBean;
        }
    }
}
