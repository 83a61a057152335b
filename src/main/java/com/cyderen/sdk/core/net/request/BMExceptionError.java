package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.response.CommonError;

/**
 * 把请求中抛出的异常转成 ApiException。
 */
public class BMExceptionError {
    public static ApiException accept(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        return new ApiException(e, CommonError.INVALIDCODE, e.getMessage() == null ? "网络异常" : e.getMessage());
    }
}
