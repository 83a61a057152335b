package com.vivo.car.networking.sdk.nearby.api.ble;

/**
 * Stand-in for the vivo nearby SDK's BleConfig: the car's BLE identity the phone watches for.
 */
public class BleConfig {
    public String carId;
    public String serviceUuid;
    public String mac;

    public BleConfig() {
    }

    public BleConfig(BleConfig other) {
        this.carId = other.carId;
        this.serviceUuid = other.serviceUuid;
        this.mac = other.mac;
    }
}
