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
            }
        }
    }
}
