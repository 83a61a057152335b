package com.obnonex.bean.remoteresponse.service;

import java.util.List;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainRecordListResponseBean
 */
public class MaintainRecordListResponseBean extends BaseResponseBean<MaintainRecordListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class MaintenanceSaicHistoryesBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
            private String mileage;

            public String getMileage() {
                return mileage;
            }
            private String serviceItemsName;

            public String getServiceItemsName() {
                return serviceItemsName;
            }
            private String serviceTime;

            public String getServiceTime() {
                return serviceTime;
            }
        }
        private List<MaintenanceSaicHistoryesBean> maintenanceSaicHistoryes;

        public List<MaintenanceSaicHistoryesBean> getMaintenanceSaicHistoryes() {
            return maintenanceSaicHistoryes;
        }
        private List<String> recommendItems;

        public List<String> getRecommendItems() {
            return recommendItems;
        }
        private String recommendMileage;

        public String getRecommendMileage() {
            return recommendMileage;
        }
    }
}
