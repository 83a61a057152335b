package com.obnonex.common.scheme;

/**
 * 打开一个地址：方式、地址、是否要先登录、是否要回调
 */
public class SchemeParamsBean {
    public Scheme scheme;
    public String uri;
    public boolean needLogin;
    public boolean needCallback;
}
