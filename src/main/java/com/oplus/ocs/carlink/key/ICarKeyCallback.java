/*
 * Callback contract for the car-key layer: SDK init done, car found in a scan, key state reported,
 * and user-confirmed unlock.
 */
package com.oplus.ocs.carlink.key;

import android.bluetooth.le.ScanResult;

import com.oplus.ocs.carlink.BluetoothKey;
import com.oplus.ocs.carlink.ICallback;

public interface ICarKeyCallback extends ICallback {
    void onSdkInitComplete();

    void onCarFound(ScanResult scanResult, BluetoothKey bluetoothKey);

    void onGetBluetoothKeyState(BluetoothKey bluetoothKey, int state);

    void onUserConfirmedUnlock(BluetoothKey bluetoothKey);
}
