package com.obnonex.base;

/**
 * 请求参数基类：用户 token
 */
public class BaseRequestBean implements IRequestBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
