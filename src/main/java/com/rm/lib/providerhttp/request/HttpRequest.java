package com.rm.lib.providerhttp.request;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求：地址、方法、参数与请求头
 */
public class HttpRequest {

    public enum Method {
        GET, POST
    }

    private final String url;
    private final Method method;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpRequest(String url, Method method, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.method = method;
        this.params = params == null ? new HashMap<>() : params;
        this.headers = headers == null ? new HashMap<>() : headers;
    }

    public String getUrl() {
        return url;
    }

    public Method getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
