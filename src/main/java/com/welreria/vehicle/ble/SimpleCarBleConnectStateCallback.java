package com.welreria.vehicle.ble;

/**
 * 蓝牙连接状态回调，按需覆写
 */
public abstract class SimpleCarBleConnectStateCallback {
    public void onBleConnected(String vin) {
    }

    public void onBleDisconnected(String vin) {
    }
}
