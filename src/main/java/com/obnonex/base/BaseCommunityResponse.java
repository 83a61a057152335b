package com.obnonex.base;

/**
 * 社区接口的返回：code 为 200 时成功，msg 为提示，data 为数据
 */
public class BaseCommunityResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
