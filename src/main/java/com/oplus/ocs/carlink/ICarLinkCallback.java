/*
 * Deprecated listener for car discovery, bluetooth key state, user-confirmed unlock, SDK init
 * completion and service termination.
 */
package com.oplus.ocs.carlink;

import android.bluetooth.le.ScanResult;

@Deprecated
public interface ICarLinkCallback {
    void onCarFound(ScanResult scanResult, BluetoothKey bluetoothKey);

    void onGetBluetoothKeyState(BluetoothKey bluetoothKey, int state);

    void onSdkInitComplete();

    void onServiceTerminated();

    void onUserConfirmedUnlock(BluetoothKey bluetoothKey);
}
