package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainDrivingLicenseAuthResponseBeans
 */
public class MaintainDrivingLicenseAuthResponseBeans extends BaseResponseBean<MaintainDrivingLicenseAuthResponseBeans.DataBean> {

    public static class DataBean implements Serializable {

        public static class DataBeans implements Serializable {
        }
    }
}
