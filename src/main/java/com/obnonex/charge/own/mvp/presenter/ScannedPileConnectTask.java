package com.obnonex.charge.own.mvp.presenter;

import android.bluetooth.BluetoothDevice;

import com.blankj.utilcode.util.LogUtils;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;

/**
 * Runnable posted for one scan hit; it checks the found device against the target pile and
 * connects on a match.
 */
class ScannedPileConnectTask implements Runnable {
    ScannedPileConnectTask(PileScanCallback callback, final byte[] scanRecord,
            BluetoothDevice device) {
        this.callback = callback;
        this.scanRecord = scanRecord;
        this.device = device;
    }

    final PileScanCallback callback;

    final byte[] scanRecord;

    final BluetoothDevice device;

    @Override
    public void run() {
        // scanRecord must be non-null, since new String throws on null.
        String scanRecordStr = new String(scanRecord);
        // Match by device name ignoring case, or by a substring of the raw record; a null device
        // name just fails the name check.
        if (ChargeBindPresenter.bluetoothNameOf(callback.presenter)
                    .equalsIgnoreCase(device.getName()) || scanRecordStr
                    .contains(ChargeBindPresenter.bluetoothNameOf(callback.presenter))) {
            // Connection proceeds only while the presenter's guard flag is set.
            if (ChargeBindPresenter.isScanning(callback.presenter)) {
                LogUtils.e("device.getName() :" + device.getName() + "record : " + scanRecordStr);
                ChargeBindPresenter.setScanning(callback.presenter, false);
                // The connection timeout message is posted after 20000 ms.
                ChargeBindPresenter.handlerOf(callback.presenter).sendEmptyMessageDelayed(ChargeBindPresenter.WHAT_CONNECT_TIMEOUT, 20000);

                // 执行连接任务
                BleDeviceManager.connect2Device(ChargeBindPresenter.activityOf(callback.presenter), device);
            }
        }
    }
}
