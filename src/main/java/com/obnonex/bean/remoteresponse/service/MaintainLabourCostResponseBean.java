package com.obnonex.bean.remoteresponse.service;

import java.util.List;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainLabourCostResponseBean
 */
public class MaintainLabourCostResponseBean extends BaseResponseBean<MaintainLabourCostResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class MaintenanceServiceLabourCostBean implements Serializable {
            private java.util.List<ServiceCostsBean> serviceCosts;

            public java.util.List<ServiceCostsBean> getServiceCosts() {
                return serviceCosts;
            }


            public static class ServiceCostsBean implements Serializable {
                private String laborDesc;

                public String getLaborDesc() {
                    return laborDesc;
                }
                private double manHourCount;

                public double getManHourCount() {
                    return manHourCount;
                }
                private double manHourPrice;

                public double getManHourPrice() {
                    return manHourPrice;
                }
            }
            private double labourCostTotalAmount;

            public double getLabourCostTotalAmount() {
                return labourCostTotalAmount;
            }
        }
        private String findCouponItemCanUse;

        public String getFindCouponItemCanUse() {
            return findCouponItemCanUse;
        }
        private MaintenanceServiceLabourCostBean maintenanceServiceLabourCost;

        public MaintenanceServiceLabourCostBean getMaintenanceServiceLabourCost() {
            return maintenanceServiceLabourCost;
        }
    }
}
