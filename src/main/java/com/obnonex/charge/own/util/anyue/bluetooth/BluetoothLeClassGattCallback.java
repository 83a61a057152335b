/*
 * Forwards GATT events to the listeners held by one BluetoothLeClass instance. A connect notifies
 * the connect listener and starts service discovery at once. Discovery results reach the service
 * listener only on success, and reads and notifications go to the characteristic listener.
 */
package com.obnonex.charge.own.util.anyue.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.orhanobut.logger.Logger;

class BluetoothLeClassGattCallback extends BluetoothGattCallback {

    /**
     * Listeners are fetched from this instance on each callback, so listeners set after
     * construction still receive events.
     */
    private final BluetoothLeClass bluetoothLeClass;

    BluetoothLeClassGattCallback(BluetoothLeClass bluetoothLeClass) {
        this.bluetoothLeClass = bluetoothLeClass;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (bluetoothLeClass.getConnectListener() != null) {
                bluetoothLeClass.getConnectListener().onConnect(gatt);
            }
            // Service discovery is started inside the argument of the second log call below, and
            // its boolean result is what gets logged.
            Logger.i(BluetoothLeClass.getTAG(), "Connected to GATT server.");
            // Attempts to discover services after successful connection.
            Logger.i(BluetoothLeClass.getTAG(), "Attempting to start service discovery:" +
                    bluetoothLeClass.getGatt().discoverServices());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (bluetoothLeClass.getDisconnectListener() != null) {
                bluetoothLeClass.getDisconnectListener().onDisconnect(gatt);
            }
            Logger.i(BluetoothLeClass.getTAG(), "Disconnected from GATT server.");
        }
    }

    @Override
    // New services discovered
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A successful discovery with no service listener set also falls through to the warning,
        // which then logs the success status.
        if (status == BluetoothGatt.GATT_SUCCESS && bluetoothLeClass.getServiceListener() != null) {
            bluetoothLeClass.getServiceListener().onServiceDiscover(gatt);
        } else {
            Logger.w(BluetoothLeClass.getTAG(), "onServicesDiscovered received: " + status);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
        if(bluetoothLeClass.getCharacteristicListener() != null)
            bluetoothLeClass.getCharacteristicListener().onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are delivered through the listener's onCharacteristicWrite method, with no
        // status argument.
        if(bluetoothLeClass.getCharacteristicListener() != null)
        bluetoothLeClass.getCharacteristicListener().onCharacteristicWrite(gatt, characteristic);
    }
}
