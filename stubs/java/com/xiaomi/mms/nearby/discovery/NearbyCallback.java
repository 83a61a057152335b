package com.xiaomi.mms.nearby.discovery;

import android.bluetooth.le.ScanResult;

import com.android.bluetooth.ble.app.MiuiNearbyScanInfoV2;

/** Stand-in for Xiaomi's MIUI nearby SDK: told about the scans MIUI runs for the app. */
public abstract class NearbyCallback {

    public void onScanStart() {
    }

    public void onScanStop() {
    }

    public void onDeviceFound(ScanResult scanResult, MiuiNearbyScanInfoV2 info) {
    }

    public void onSdkState(int state) {
    }
}
