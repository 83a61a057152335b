package com.obnonex.bean;

/**
 * 通用返回：data 为服务端的提示文字
 */
public class CommonBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
