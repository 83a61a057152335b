package com.obnonex.charge.own.mvp.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 扫描充电桩的回调：每个扫到的设备交给 ScannedPileConnectTask 在主线程比对名称
 */
class PileScanCallback implements BluetoothAdapter.LeScanCallback {

    final ChargeBindPresenter presenter;

    PileScanCallback(ChargeBindPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        ChargeBindPresenter.handlerOf(presenter).post(new ScannedPileConnectTask(this, scanRecord, device));
    }
}
