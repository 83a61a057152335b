package com.obnonex.charge.own.mvp.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 扫描充电桩的回调：每个扫到的设备交给 ChargeBindPresenter$4$1 在主线程比对名称
 * （类名沿用编译后的名字，与已有的 ChargeBindPresenter$4$1 配套）
 */
class ChargeBindPresenter$4 implements BluetoothAdapter.LeScanCallback {

    final ChargeBindPresenter this$0;

    ChargeBindPresenter$4(ChargeBindPresenter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        ChargeBindPresenter.access$400(this$0).post(new ChargeBindPresenter$4$1(this, scanRecord, device));
    }
}
