package com.obnonex.dataflow.mvp.presenter;

/**
 * 创建订单的结果：支付单号与统一订单号
 */
public class PayReultBean {
    private String payOrderId;
    private String uoId;

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getUoId() {
        return uoId;
    }
}
