package com.cyderen.sdk.core.net.response;

/**
 * 斑马网关的响应：code、msg 与 data。
 */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;
}
