package com.obnonex.appointmaintain.mvp.presenter;

/**
 * 接口失败：错误码与信息（网络异常时 code 为 -1）
 */
public class BaseException extends Exception {
    private final int code;

    public BaseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
