package com.welreria.vehicle.ble.bean;

/**
 * 连接车辆所需的蓝牙钥匙
 */
public class BluetoothKeyBean {
    public final String aesKey;
    public final String keyReference;
    public final String secretKey;
    public final String tboxMac;
    public final String vin;
    public final String userId;
    public final int protocolType;

    public BluetoothKeyBean(String aesKey, String keyReference, String secretKey, String tboxMac, String vin, String userId, int protocolType) {
        this.aesKey = aesKey;
        this.keyReference = keyReference;
        this.secretKey = secretKey;
        this.tboxMac = tboxMac;
        this.vin = vin;
        this.userId = userId;
        this.protocolType = protocolType;
    }
}
