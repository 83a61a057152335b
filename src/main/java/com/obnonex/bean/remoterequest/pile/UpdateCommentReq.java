package com.obnonex.bean.remoterequest.pile;

import com.obnonex.base.BaseRequestBean;

/**
 * <p>充电订单评价状态更新request实体类</p>
 */
public class UpdateCommentReq extends BaseRequestBean {

    private String orderId;

    public UpdateCommentReq(String orderId, String token) {
        this.orderId = orderId;
        setToken(token);
    }

    public String getOrderId() {
        return orderId;
    }
}
