package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainRecordListResponseBean
 */
public class MaintainRecordListResponseBean extends BaseResponseBean<MaintainRecordListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class MaintenanceSaicHistoryesBean implements Serializable {
        }
    }
}
