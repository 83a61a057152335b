package com.obnonex.bean.remoteresponse.order;

/**
 * 配件/粉丝福利商城订单页地址：商城接口返回 {code, msg, data}，code 为 0 时 data 为地址
 */
public class AccessoriesMallResponeBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
