package com.obnonex.bean;

import java.io.Serializable;

/**
 * 上门取送车接口的返回结构：{"code": "200", "msg": ..., "data": ...}，code 为 "200" 表示成功
 */
public class BaseObjResponse<T> implements Serializable {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
