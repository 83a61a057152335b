package com.obnonex.carcontrol.data;

/**
 * 车控接口业务错误
 */
public class VehicleApiException extends RuntimeException {
    public final int code;

    public VehicleApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
