package com.obnonex.dataflow.mvp.presenter;

/**
 * 取消订单的结果：订单的新状态
 */
public class OrderCancelResultBean {
    private String status_id;

    public String getStatus_id() {
        return status_id;
    }
}
