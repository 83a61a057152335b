package com.obnonex.carcontrol.carinfo.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车辆的身份信息
 */
@IntDef({VehicleAuthType.OWNER, VehicleAuthType.BLE, VehicleAuthType.BYOD})
@Retention(RetentionPolicy.SOURCE)
public @interface VehicleAuthType {
    /**
     * 车主
     */
    int OWNER = 1;
    /**
     * 蓝牙用户
     */
    int BLE = 2;
    /**
     * BYOD用户
     */
    int BYOD = 4;

}
