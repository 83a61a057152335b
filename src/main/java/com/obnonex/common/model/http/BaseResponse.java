package com.obnonex.common.model.http;

import java.io.Serializable;

/**
 * 接口返回结构：{"code": ..., "message": ..., "data": ...}
 */
public class BaseResponse<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
