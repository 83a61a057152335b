package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainDetailResponBean
 */
public class MaintainDetailResponBean extends BaseResponseBean<MaintainDetailResponBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class ReservationServiceItemDtosBean implements Serializable {
        }
    }
}
