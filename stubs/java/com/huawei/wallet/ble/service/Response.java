package com.huawei.wallet.ble.service;

/** Stand-in for Huawei Wallet's car-key service (com.huawei.wallet.ble.service): a call's result code. */
public class Response {
    private int resultCode;

    public Response(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
