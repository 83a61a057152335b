/*
 * Relays GATT events of BluetoothLeService as broadcasts: connection changes, service discovery,
 * descriptor writes, reads and notifications each become a broadcastUpdate or
 * broadcastCharacteristic call on the service. Unlike the activation callback in the same package,
 * it looks up no characteristics and does no teardown of its own. On disconnection it only records
 * state 0 and broadcasts. The one extra action is the disconnect call when a descriptor write
 * fails.
 */
package com.valtafen.etclibrary.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.utils.HexUtils;

class BluetoothLeServiceGattCallback extends BluetoothGattCallback {
    final BluetoothLeService service;

    BluetoothLeServiceGattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.i(BluetoothLeService.TAG, StringResolver.resolve("") + status + StringResolver.resolve("") + newState);
        // 2 is connected: state set, broadcast, then discovery requested; 0 is disconnected: state
        // set and broadcast, with no disconnect or close here; other states only log.
        if (newState == 2) {
            String action = StringResolver.resolve("");
            service.connectionState = 2;
            service.broadcastUpdate(action);
            Log.i(BluetoothLeService.TAG, StringResolver.resolve(""));
            Log.i(BluetoothLeService.TAG,
                    StringResolver.resolve("") + service.bluetoothGatt.discoverServices());
        } else if (newState == 0) {
            String action = StringResolver.resolve("");
            service.connectionState = 0;
            Log.i(BluetoothLeService.TAG, StringResolver.resolve(""));
            service.broadcastUpdate(action);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == 0) {
            // Successful discovery is broadcast without touching any characteristic; a failure
            // status is only logged.
            service.broadcastUpdate(StringResolver.resolve(""));
        } else {
            Log.w(BluetoothLeService.TAG, StringResolver.resolve("") + status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println(StringResolver.resolve("") + status + StringResolver.resolve("")
                + characteristic.getUuid().toString() + StringResolver.resolve("")
                + HexUtils.bytesToHexString(characteristic.getValue()));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        System.out.println(StringResolver.resolve("") + status);
        // Status 0 (GATT_SUCCESS) broadcasts success; any other status disconnects first and then
        // broadcasts.
        if (status == 0) {
            service.broadcastUpdate(StringResolver.resolve(""));
        } else {
            service.disconnect();
            service.broadcastUpdate(StringResolver.resolve(""));
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        System.out.println(StringResolver.resolve("") + status + StringResolver.resolve("")
                + characteristic.getUuid().toString() + StringResolver.resolve("")
                + HexUtils.bytesToHexString(characteristic.getValue()));
        System.out.println(StringResolver.resolve("") + status + StringResolver.resolve("")
                + characteristic.getUuid().toString() + StringResolver.resolve("")
                + HexUtils.bytesToHexString(characteristic.getValue()));
        // The characteristic is broadcast only after a successful read; failed reads are printed
        // but not passed on.
        if (status == 0) {
            service.broadcastCharacteristic(StringResolver.resolve(""), characteristic);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        System.out.println(StringResolver.resolve("") + characteristic.getUuid().toString()
                + StringResolver.resolve("") + HexUtils.bytesToHexString(characteristic.getValue()));
        // Every notification is broadcast with its characteristic, with no mode check, unlike the
        // activation callback which may route values to handleResponse.
        service.broadcastCharacteristic(StringResolver.resolve(""), characteristic);
    }
}
