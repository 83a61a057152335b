package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintianRecordDetailResponseBean
 */
public class MaintianRecordDetailResponseBean extends BaseResponseBean<MaintianRecordDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
