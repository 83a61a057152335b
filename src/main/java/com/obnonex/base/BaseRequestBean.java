package com.obnonex.base;

/**
 * 请求公共参数：token 与时间戳（毫秒，字符串）
 */
public class BaseRequestBean implements IRequestBean {
    private String token;
    private String timestamp = String.valueOf(System.currentTimeMillis());

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
