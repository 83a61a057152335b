package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainCouponListResponseBean
 */
public class MaintainCouponListResponseBean extends BaseResponseBean<MaintainCouponListResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class FindCouponItemCanUseBean implements Serializable {
        }
    }
}
