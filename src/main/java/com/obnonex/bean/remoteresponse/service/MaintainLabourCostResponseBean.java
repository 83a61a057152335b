package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainLabourCostResponseBean
 */
public class MaintainLabourCostResponseBean extends BaseResponseBean<MaintainLabourCostResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class MaintenanceServiceLabourCostBean implements Serializable {

            public static class ServiceCostsBean implements Serializable {
                private String laborDesc;

                public String getLaborDesc() {
                    return laborDesc;
                }
                private String manHourCount;

                public String getManHourCount() {
                    return manHourCount;
                }
                private String manHourPrice;

                public String getManHourPrice() {
                    return manHourPrice;
                }
            }
        }
        private String findCouponItemCanUse;

        public String getFindCouponItemCanUse() {
            return findCouponItemCanUse;
        }
        private String maintenanceServiceLabourCost;

        public String getMaintenanceServiceLabourCost() {
            return maintenanceServiceLabourCost;
        }
    }
}
