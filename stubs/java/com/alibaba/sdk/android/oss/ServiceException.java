package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Alibaba Cloud OSS Android SDK's ServiceException: the server refused the request.
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
