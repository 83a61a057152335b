package com.cyderen.sdk.core.net.request;

/**
 * 一次网关请求：接口路径与请求头（IPki 处理证书异常时拿到它）。
 */
public class HttpRequest {
    public String api;
    public java.util.Map<String, String> headers;
}
