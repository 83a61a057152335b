package com.obnonex.charge.own.mvp.presenter;

import android.bluetooth.BluetoothDevice;

import com.blankj.utilcode.util.LogUtils;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;

/**
 * Runnable posted for one scan hit; it checks the found device against the target pile and
 * connects on a match.
 */
class ChargeBindPresenter$4$1 implements Runnable {
    ChargeBindPresenter$4$1(ChargeBindPresenter$4 this$1, final byte[] val$scanRecord,
            BluetoothDevice val$device) {
        this.this$1 = this$1;
        this.val$scanRecord = val$scanRecord;
        this.val$device = val$device;
    }

    final ChargeBindPresenter$4 this$1;

    final byte[] val$scanRecord;

    final BluetoothDevice val$device;

    @Override
    public void run() {
        // val$scanRecord must be non-null, since new String throws on null.
        String scanRecordStr = new String(val$scanRecord);
        // Match by device name ignoring case, or by a substring of the raw record; a null device
        // name just fails the name check.
        if (ChargeBindPresenter.access$600(this$1.this$0)
                    .equalsIgnoreCase(val$device.getName()) || scanRecordStr
                    .contains(ChargeBindPresenter.access$600(this$1.this$0))) {
            // Connection proceeds only while the presenter's guard flag is set.
            if (ChargeBindPresenter.access$100(this$1.this$0)) {
                LogUtils.e("device.getName() :" + val$device.getName() + "record : " + scanRecordStr);
                ChargeBindPresenter.access$200(this$1.this$0, false);
                // Message 8 is posted after 20000 ms as the connection timeout.
                ChargeBindPresenter.access$400(this$1.this$0).sendEmptyMessageDelayed(8, 20000);

                // 执行连接任务
                BleDeviceManager.connect2Device(ChargeBindPresenter.access$300(this$1.this$0), val$device);
            }
        }
    }
}
