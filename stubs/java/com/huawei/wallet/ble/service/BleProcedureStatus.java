package com.huawei.wallet.ble.service;

/** Stand-in for Huawei Wallet's car-key service: the state of one BLE procedure. */
public class BleProcedureStatus {
    private String statusName;
    private int status;

    public BleProcedureStatus(String statusName, int status) {
        this.statusName = statusName;
        this.status = status;
    }

    @Override
    public String toString() {
        return "BleProcedureStatus{" + statusName + "=" + status + "}";
    }
}
