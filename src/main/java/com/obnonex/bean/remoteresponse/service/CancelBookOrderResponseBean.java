package com.obnonex.bean.remoteresponse.service;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;

/**
 * 取消预约结果：returnCode 为 200 时成功
 */
public class CancelBookOrderResponseBean extends BaseResponseBean<CancelBookOrderResponseBean.DataBean> {

    public static class DataBean implements Serializable {
        private String returnCode;
        private String returnDesc;

        public String getReturnCode() {
            return returnCode;
        }

        public String getReturnDesc() {
            return returnDesc;
        }
    }
}
