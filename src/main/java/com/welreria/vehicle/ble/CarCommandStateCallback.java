package com.welreria.vehicle.ble;

/**
 * 蓝牙指令执行结果
 */
public interface CarCommandStateCallback {
    void onExecCommandSuccess(CarCommand command, String vin);

    void onExecCommandFailed(CarCommand command, String vin);
}
