package com.obnonex.bean.remoteresponse.repair;

import com.obnonex.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 维修单取消原因
 */
public class CancelReasonResponseBean extends BaseResponseBean<CancelReasonResponseBean.Data> {

    public static class Data implements Serializable {
        private List<ReasonBean> data;

        public List<ReasonBean> getData() {
            return data;
        }

        public static class ReasonBean implements Serializable {
            private String id;
            private String reason;

            public String getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
