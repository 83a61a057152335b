package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintianAllItemResponseBean
 */
public class MaintianAllItemResponseBean extends BaseResponseBean<MaintianAllItemResponseBean.DataBean> {

    public static class DataBean implements Serializable {
    }
}
