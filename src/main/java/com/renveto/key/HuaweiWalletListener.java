/*
 * Receives the wallet's Binder callbacks for a virtual car key and passes each into the shared
 * DigitalKeySDK. Commands go to dealHWNotification, procedure status goes straight to the app
 * callback, and Bluetooth status is first converted into the SDK's own status codes.
 */
package com.renveto.key;

import android.os.RemoteException;

import com.huawei.wallet.ble.service.BleProcedureStatus;
import com.huawei.wallet.ble.service.IBleWalletListener;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.BleUtils;

/**
 * 华为虚拟车钥匙消息监听回调
 */
class HuaweiWalletListener extends IBleWalletListener.Stub {

    final DigitalKeySDK sdk;

    HuaweiWalletListener(DigitalKeySDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public String notifyCommand(String sessionId, String command) throws RemoteException {
        HiLog.d("huawei notifyCommand" + command);
        sdk.dealHWNotification(command);
        // "OK" is returned once dealHWNotification has returned, whatever that method did with the
        // command.
        return "OK";
    }

    @Override
    public void notifyProcedureStatus(String sessionId, BleProcedureStatus serviceStatus) throws RemoteException {
        //华为车钥匙通知
        HiLog.d("huawei notifyProcedureStatus" + serviceStatus.toString());
        if (null != sdk.connectCallBack) {
            sdk.connectCallBack.onICCEProcedureStatusNotify(sessionId,serviceStatus);
        }
    }

    @Override
    public void notifyBluetoothStatus(String sessionId, int bleStatus) throws RemoteException {
        //huawei 蓝牙状态通知
        HiLog.d("huawei notifyBluetoothStatus" + bleStatus);
        // bleStatus is updated even when no callback is registered, so later reads of
        // sdk.bleStatus match the wallet's last report.
        sdk.bleStatus = BleUtils.convertWalletBleStatus2DigitalKey(bleStatus);
        if (null != sdk.connectCallBack) {
            sdk.connectCallBack.bleStatus(sdk.bleStatus);
        }
    }
}
