/*
 * Handles nearby-scan SDK events mostly by logging. A found device's raw advertisement is dumped
 * to the log as hex and as text, but it is not forwarded. An SDK state of 0 asks PullLiveManager,
 * built on the global application context, to rerun reBle with a null argument.
 */
package com.renveto.key.core.daemon.xiaomi;

import android.bluetooth.le.ScanResult;

import com.android.bluetooth.ble.app.MiuiNearbyScanInfoV2;
import com.renveto.key.core.daemon.PullLiveManager;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.AppGlobals;
import com.xiaomi.mms.nearby.discovery.NearbyCallback;

import java.util.Locale;

public class DigitalKeyMiuiNearbyScanCallback extends NearbyCallback {
    @Override
    public void onScanStart() {
        HiLog.d("onScanStart");
    }

    @Override
    public void onScanStop() {
        HiLog.d("onScanStop");
    }

    @Override
    public void onDeviceFound(ScanResult scanResult, MiuiNearbyScanInfoV2 miuiNearbyScanInfoV2) {
        HiLog.d("onDeviceFound");

        byte[] scanRecord = scanResult.getScanRecord().getBytes();
        //获取广播的byte
        byteToHex(scanRecord);
    }

    @Override
    public void onSdkState(int state) {
        HiLog.d("onSdkState" + state);
        // Only state 0 triggers the BLE restart; every other state is just logged.
        if (state == 0) {
            PullLiveManager.getInstance(AppGlobals.INSTANCE.get()).reBle(null);
        }
    }


    /**
     * Writes each byte as two uppercase hex digits and a comma inside brackets. For example, bytes
     * 0x1A and -1 give "[1A,FF,]", because the formatter prints a negative byte as its unsigned
     * value.
     */
    private void byteToHex(byte[] bytes) {
        // Decodes the raw bytes with the platform default charset, so binary advertisement data
        // may log as unreadable text.
        String strHex = new String(bytes);
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int n = 0; n < bytes.length; n++) {
            String stmp = String.format(Locale.US, "%02X,", bytes[n]);
            sb.append(stmp);
        }
        sb.append("]");
        HiLog.d("getBytes: " + sb.toString());
        HiLog.d("str: " + strHex);
    }
}
