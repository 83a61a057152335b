package com.obnonex.service.entity.request;

/**
 * ETC 用户登记请求体
 */
public class SaveDelRequestBean {
    private String token;
    private String content;
    private String brandCode;

    public void setToken(String token) {
        this.token = token;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }
}
