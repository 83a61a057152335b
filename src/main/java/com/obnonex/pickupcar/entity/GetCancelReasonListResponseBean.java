package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.RefundReasonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 取消/退款原因
 */
public class GetCancelReasonListResponseBean extends BaseObjResponse<RefundReasonBean> {

    public static class DataBean implements Serializable {
        private DataBeanX data;

        public DataBeanX getDataX() {
            return data;
        }

        public static class DataBeanX implements Serializable {
            private List<String> cancelMsg;

            public List<String> getCancelMsg() {
                return cancelMsg;
            }
        }
    }
}
