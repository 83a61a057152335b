/*
 * Wraps a BLE response body's payload in a single String field, with no checks on its content.
 */
package com.renveto.key.ble.base.response;

public class BleResponsePlayLoad {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BleResponsePlayLoad{" +
                "data='" + data + '\'' +
                '}';
    }
}
