package com.obnonex.common.model.http;

/**
 * 接口返回失败（业务错误码）时抛出的异常
 */
public class BaseResponseException extends RuntimeException {

    private final String errorCode;
    private final String errorMessage;

    public BaseResponseException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
