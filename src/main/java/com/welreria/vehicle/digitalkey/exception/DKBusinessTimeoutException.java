package com.welreria.vehicle.digitalkey.exception;

/**
 * 数字钥匙业务异常：等待超时
 */
public class DKBusinessTimeoutException extends DKBusinessException {
    public DKBusinessTimeoutException(String message) {
        super(message);
    }
}
