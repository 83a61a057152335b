/*
 * Wraps the request payload as a single string. It is not Parcelable, so BleRequestBody parcels
 * only this string and rebuilds a new instance from it.
 */
package com.renveto.key.ble.base.request;

/**
 * @类: BleRequestPlayLoad
 * @描述: 车端通信协议中请求数据域中的PlayLoad
 */

public class BleRequestPlayLoad {
    private String data;

    public BleRequestPlayLoad() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BleRequestPlayLoad{" +
                "data='" + data + '\'' +
                '}';
    }
}
