package com.welreria.vehicle.base;

/**
 * 车辆模块请求体的基类：带用户 token
 */
public class BaseRequestBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
