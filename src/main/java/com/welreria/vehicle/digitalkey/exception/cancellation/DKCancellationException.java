package com.welreria.vehicle.digitalkey.exception.cancellation;

/**
 * 数字钥匙业务被取消（手机不支持、前一次查询被取消等）
 */
public class DKCancellationException extends RuntimeException {
    public DKCancellationException(String message) {
        super(message);
    }
}
