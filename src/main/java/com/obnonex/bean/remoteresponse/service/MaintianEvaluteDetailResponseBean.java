package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * MaintianEvaluteDetailResponseBean
 */
public class MaintianEvaluteDetailResponseBean extends BaseResponseBean<MaintianEvaluteDetailResponseBean.DataBean> {

    public static class DataBean implements Serializable {

        public static class ResultBean implements Serializable {

            public static class FileDtoBean implements Serializable {
            }

            public static class SatisfactionDtoBean implements Serializable {
            }
        }
    }
}
