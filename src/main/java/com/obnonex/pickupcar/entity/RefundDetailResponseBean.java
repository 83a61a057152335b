package com.obnonex.pickupcar.entity;

import com.obnonex.bean.BaseObjResponse;
import com.obnonex.bean.remoteresponse.pickupcar.RefundDetailBean;

import java.io.Serializable;

/**
 * 退款详情
 */
public class RefundDetailResponseBean extends BaseObjResponse<RefundDetailBean> {

    public static class DataBean implements Serializable {
        private String refundId;
        private String refundStatus;
        private double refundMoney;
        private String reason;
        private String remark;
        private long applyTime;

        public String getRefundId() {
            return refundId;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public double getRefundMoney() {
            return refundMoney;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public long getApplyTime() {
            return applyTime;
        }
    }
}
