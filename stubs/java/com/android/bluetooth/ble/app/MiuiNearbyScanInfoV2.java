package com.android.bluetooth.ble.app;

/** Stand-in for MIUI's nearby-scan record (com.android.bluetooth.ble.app): what MIUI adds to a scan result. */
public class MiuiNearbyScanInfoV2 {
}
