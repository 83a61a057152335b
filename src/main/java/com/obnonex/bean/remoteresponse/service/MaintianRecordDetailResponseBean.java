package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintianRecordDetailResponseBean
 */
public class MaintianRecordDetailResponseBean extends BaseResponseBean<MaintianRecordDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String maintenanceSaicHistory;

        public String getMaintenanceSaicHistory() {
            return maintenanceSaicHistory;
        }
        private String project_id;

        public String getProject_id() {
            return project_id;
        }
        private String serviceCodes;

        public String getServiceCodes() {
            return serviceCodes;
        }
        private boolean s;

        public boolean isS() {
            return s;
        }

        public void setS(boolean s) {
            this.s = s;
        }
    }
}
