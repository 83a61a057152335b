/*
 * Reports car-key binding results; by default onKeyError drops its code and reports failure with a
 * null BluetoothKey.
 */
package com.renveto.key.callback;

import com.oplus.ocs.carlink.BluetoothKey;

public interface OPPOBindCarResultCallback {
    void onBindCarResult(BluetoothKey bluetoothKey, boolean isSuccess);

    /** OPPO SDK 初始化失败（PullLiveManager.reBleOPPO）：没有绑上钥匙 */
    default void onKeyError(int errorCode) {
        onBindCarResult(null, false);
    }
}
