package com.rm.lib.basemodule.model.http.data;

/**
 * 组件化模块接口的返回：code 为 "0" 时成功
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
