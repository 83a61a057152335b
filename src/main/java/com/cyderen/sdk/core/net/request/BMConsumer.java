package com.cyderen.sdk.core.net.request;

import com.cyderen.sdk.core.net.exception.ApiException;

/**
 * TOP 请求的失败回调。
 */
public interface BMConsumer {
    void accept(ApiException e);
}
