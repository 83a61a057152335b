package com.obnonex.bean.remoterequest.repair;

import java.io.Serializable;

/**
 * 取消维修预约单
 */
public class CancelOrderRequestBean implements Serializable {
    private String token;
    private String orderNo;
    private String cancelReason;
    private int cancelId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }
}
