package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 保养记录详情：maintenanceSaicHistory（里程、当前里程、费用、保养时间）与已选项目编码 serviceCodes
 */
public class MaintianRecordDetailResponseBean extends BaseResponseBean<MaintianRecordDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private MaintenanceSaicHistoryBean maintenanceSaicHistory;
        private List<String> serviceCodes;

        public MaintenanceSaicHistoryBean getMaintenanceSaicHistory() {
            return maintenanceSaicHistory;
        }

        public List<String> getServiceCodes() {
            return serviceCodes;
        }
    }

    public static class MaintenanceSaicHistoryBean implements Serializable {
        private double mileage;
        private double currentMileage;
        private double serviceCost;
        private long serviceTime;

        public double getMileage() {
            return mileage;
        }

        public double getCurrentMileage() {
            return currentMileage;
        }

        public double getServiceCost() {
            return serviceCost;
        }

        public long getServiceTime() {
            return serviceTime;
        }
    }
}
