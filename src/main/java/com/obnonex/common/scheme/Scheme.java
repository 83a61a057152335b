package com.obnonex.common.scheme;

/**
 * 打开方式
 */
public enum Scheme {
    /** 在 H5 页（DS bridge）打开 uri */
    BROWSER,
    /** uri 为路由路径 */
    NATIVE
}
