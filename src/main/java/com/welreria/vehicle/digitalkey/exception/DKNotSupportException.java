package com.welreria.vehicle.digitalkey.exception;

/**
 * 手机不支持（如后台拉活）
 */
public class DKNotSupportException extends DKBusinessException {
    public DKNotSupportException(String message) {
        super(message);
    }
}
