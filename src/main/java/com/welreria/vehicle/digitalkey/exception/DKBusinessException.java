package com.welreria.vehicle.digitalkey.exception;

/**
 * 数字钥匙业务异常
 */
public class DKBusinessException extends RuntimeException {
    public DKBusinessException(String message) {
        super(message);
    }
}
