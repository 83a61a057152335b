package com.obnonex.bean.remoteresponse.service;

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
        private String maintenanceSaicHistoryes;

        public String getMaintenanceSaicHistoryes() {
            return maintenanceSaicHistoryes;
        }
        private String recommendItems;

        public String getRecommendItems() {
            return recommendItems;
        }
        private String recommendMileage;

        public String getRecommendMileage() {
            return recommendMileage;
        }
    }
}
