package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintainEvaluteLabelResponBean
 */
public class MaintainEvaluteLabelResponBean extends BaseResponseBean<MaintainEvaluteLabelResponBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class LabelListBean implements Serializable {
        }
    }
}
