package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainServiceListResponseBean
 */
public class MaintainServiceListResponseBean extends BaseResponseBean<MaintainServiceListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class MaintenanceServiceComboBean implements Serializable {

            public static class CategorysBean implements Serializable {

                public static class ServicesBean implements Serializable {

                    public static class PartsBean implements Serializable {
                    }
                }
            }
        }
    }
}
