package com.welreria.mgbase.pay.bean;

import com.welreria.mgbase.R;

/**
 * 支付方式选项
 */
public class PayWayBean {

    public static final int PAY_WAY_ALIPAY = 1;
    public static final int PAY_WAY_WECHAT = 2;

    private int payWay;
    private int nameRes;
    private String payWayCode;
    private boolean selected;

    public static PayWayBean generateAlipayData() {
        PayWayBean bean = new PayWayBean();
        bean.payWay = PAY_WAY_ALIPAY;
        bean.nameRes = R.string.base_pay_way_alipay;
        return bean;
    }

    public static PayWayBean generateWxpayData() {
        PayWayBean bean = new PayWayBean();
        bean.payWay = PAY_WAY_WECHAT;
        bean.nameRes = R.string.base_pay_way_wechat;
        return bean;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
