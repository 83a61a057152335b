/*
 * Filters BLE scan results for the activation service, either collecting matching devices or
 * connecting to the first one that passes the configured name filter. A result is considered only
 * when it has a device name and advertised service UUIDs, and the first advertised UUID must equal
 * a resolved string. In collect mode new devices are appended to the service's deviceNames and
 * deviceList. Otherwise the filter text from SessionManager is matched against the name, scanning
 * stops and the service connects to that address.
 */
package com.valtafen.etclibrary.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.utilcode.util.LogUtils;
import com.valtafen.etclibrary.utils.SessionManager;

import java.util.List;

class BluetoothLeServiceActivationScanCallback extends ScanCallback {
    final BluetoothLeService_activation service;

    BluetoothLeServiceActivationScanCallback(BluetoothLeService_activation service) {
        this.service = service;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        // Results without a name or service UUID list are dropped; below, only the first UUID in
        // the list, get(0), is compared.
        if (device != null && device.getName() != null && result.getScanRecord().getServiceUuids() != null) {
            LogUtils.e(StringResolver.resolve("") + device.getName(),
                    StringResolver.resolve("") + result.getScanRecord().getServiceUuids());
            if (service.collectDevices) {
                // Names deduplicate through deviceNames and both lists grow together, so index i
                // of each refers to the same device; a second device reusing a seen name is
                // skipped even with a different address.
                if (!service.deviceNames.contains(device.getName())
                        && result.getScanRecord().getServiceUuids().get(0).getUuid().toString()
                        .equals(StringResolver.resolve(""))) {
                    service.deviceNames.add(device.getName());
                    service.deviceList.add(device);
                }
                for (int index = 0; index < service.deviceNames.size(); index++) {
                    System.out.println(service.deviceNames.get(index) + " " + service.deviceList.size());
                }
            } else {
                String nameFilter = SessionManager.getInstance().get(AppConstants.DEVICE_FILTER).getText();
                // A filter containing the separator is split, and the first part found inside the
                // device name wins: with parts A and B and device name xBy, the loop connects on
                // B. If no part matches, the return keeps the single-filter check below from
                // running.
                if (nameFilter.contains(StringResolver.resolve(""))) {
                    for (String namePart : nameFilter.split(StringResolver.resolve(""))) {
                        if (device.getName().contains(namePart) && result.getScanRecord().getServiceUuids()
                                .get(0).getUuid().toString()
                                .equals(StringResolver.resolve(""))) {
                            service.deviceAddress = device.getAddress();
                            // deviceAddress is recorded and scanning stopped before connect, so
                            // later results cannot start a second connection.
                            service.bluetoothLeScanner.stopScan(service.scanCallback);
                            service.connect(device.getAddress());
                            return;
                        }
                    }
                    return;
                }
                // Without the separator the whole filter text must appear as a substring of the
                // device name.
                if (device.getName().contains(nameFilter) && result.getScanRecord().getServiceUuids().get(0)
                        .getUuid().toString().equals(StringResolver.resolve(""))) {
                    service.deviceAddress = device.getAddress();
                    service.bluetoothLeScanner.stopScan(service.scanCallback);
                    service.connect(device.getAddress());
                }
            }
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    /**
     * Scan failures are not reported to the service; only the superclass call runs.
     */
    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
    }
}
