package com.obnonex.bean.remoteresponse.order;

import java.io.Serializable;

/**
 * 流量订单：统一订单号与支付单号，随 maintainDownOrderBean 传给确认订单页
 */
public class MaintainDownOrderUrlResponseBean implements Serializable {
    private String uom_order_id;
    private String pay_order_id;

    public String getUom_order_id() {
        return uom_order_id;
    }

    public void setUom_order_id(String uom_order_id) {
        this.uom_order_id = uom_order_id;
    }

    public String getPay_order_id() {
        return pay_order_id;
    }

    public void setPay_order_id(String pay_order_id) {
        this.pay_order_id = pay_order_id;
    }
}
