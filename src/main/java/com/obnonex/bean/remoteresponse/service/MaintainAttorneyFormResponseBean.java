package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainAttorneyFormResponseBean
 */
public class MaintainAttorneyFormResponseBean extends BaseResponseBean<Object> {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {

            public static class TrustOrderAttachedListBean implements Serializable {
            }

            public static class TrustOrderProjectListBean implements Serializable {

                public static class TrustOrderHourListBean implements Serializable {
                }

                public static class TrustOrderPartListBean implements Serializable {
                }
            }
        }
    }
}
