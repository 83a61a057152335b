package com.obnonex.dataflow.mvp.presenter;

/**
 * 去支付的结果：支付宝订单串
 */
public class ResultCodeAndMessageBean {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
