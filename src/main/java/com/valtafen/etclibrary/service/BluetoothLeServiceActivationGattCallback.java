/*
 * Receives GATT events for the activation service and turns them into state changes on the
 * service, broadcasts and data dispatch. On connection it records state 2, broadcasts and requests
 * service discovery; on disconnection it tears the link down, marks ServiceStateManager
 * disconnected, broadcasts the device status and leaves the foreground. Once discovery succeeds it
 * stores the write and notify characteristics in the service's fields and enables notifications.
 * Incoming values go to service.handleResponse while activationMode is set and to DataDispatcher
 * otherwise, and descriptor-write results are acted on only outside activation mode.
 */
package com.valtafen.etclibrary.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.state.ServiceStateManager;
import com.valtafen.etclibrary.utils.DataDispatcher;
import com.valtafen.etclibrary.utils.FileLogger;
import com.valtafen.etclibrary.utils.HexUtils;

import java.util.UUID;

class BluetoothLeServiceActivationGattCallback extends BluetoothGattCallback {
    final BluetoothLeService_activation service;

    BluetoothLeServiceActivationGattCallback(BluetoothLeService_activation service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.i(BluetoothLeService_activation.TAG,
                StringResolver.resolve("") + status + StringResolver.resolve("") + newState);
        // 2 and 0 are BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED; the connecting and
        // disconnecting states (1, 3) only reach the log line above.
        if (newState == 2) {
            String action = StringResolver.resolve("");
            // connectionState is set before the broadcast, so anything reading it after the
            // broadcast sees 2.
            service.connectionState = 2;
            service.broadcastUpdate(action);
            Log.i(BluetoothLeService_activation.TAG, StringResolver.resolve(""));
            // Discovery is started through service.bluetoothGatt, not the gatt argument; the
            // logged boolean only says whether discovery began, and its completion arrives in
            // onServicesDiscovered.
            Log.i(BluetoothLeService_activation.TAG,
                    StringResolver.resolve("") + service.bluetoothGatt.discoverServices());
        } else if (newState == 0) {
            StringResolver.resolve("");
            service.connectionState = 0;
            Log.i(BluetoothLeService_activation.TAG, StringResolver.resolve(""));
            // Cleanup runs first: disconnect, close, then the disconnected flag, so listeners hear
            // of the loss only after those calls have returned.
            service.disconnect();
            service.close();
            ServiceStateManager.getInstance().setDisconnected(true);
            service.broadcastWithExtras(StringResolver.resolve(""),
                    new String[]{StringResolver.resolve("")
                            + HexUtils.toReadableString(BluetoothLeService_activation.deviceStatus)});
            // Passing true also removes the foreground notification.
            service.stopForeground(true);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Status 0 is GATT_SUCCESS; on any other status only a warning is logged and the
        // characteristic fields are not assigned.
        if (status == 0) {
            BluetoothGattService gattService = service.getGattService(StringResolver.resolve(""));
            if (gattService != null) {
                FileLogger.log(StringResolver.resolve(""), StringResolver.resolve(""));
                // getCharacteristic returns null when the UUID is not offered; the null checks
                // below decide only whether each lookup is logged.
                service.writeCharacteristic =
                        gattService.getCharacteristic(UUID.fromString(StringResolver.resolve("")));
                service.notifyCharacteristic =
                        gattService.getCharacteristic(UUID.fromString(StringResolver.resolve("")));
                service.setCharacteristicNotification(service.notifyCharacteristic, true);
                if (service.writeCharacteristic != null) {
                    FileLogger.log(StringResolver.resolve(""), StringResolver.resolve(""));
                }
                if (service.notifyCharacteristic != null) {
                    FileLogger.log(StringResolver.resolve(""), StringResolver.resolve(""));
                }
            }
        } else {
            Log.w(BluetoothLeService_activation.TAG, StringResolver.resolve("") + status);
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
        // In activation mode descriptor-write results are ignored; otherwise success broadcasts
        // and failure disconnects and then broadcasts with extras.
        if (!service.activationMode) {
            if (status == 0) {
                service.broadcastUpdate(StringResolver.resolve(""));
            } else {
                service.disconnect();
                service.broadcastWithExtras(StringResolver.resolve(""),
                        new String[]{StringResolver.resolve("")});
            }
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
        // Only successful reads are written to the file log and handed to DataDispatcher; failed
        // reads are printed and dropped.
        if (status == 0) {
            FileLogger.log(StringResolver.resolve(""),
                    StringResolver.resolve("") + HexUtils.bytesToHexString(characteristic.getValue()));
            DataDispatcher.getInstance().dispatch(characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        FileLogger.log(StringResolver.resolve(""), HexUtils.bytesToHexString(characteristic.getValue()));
        // activationMode picks exactly one consumer for each notification: handleResponse during
        // activation, DataDispatcher otherwise.
        if (service.activationMode) {
            service.handleResponse(characteristic.getValue());
        } else {
            DataDispatcher.getInstance().dispatch(characteristic.getValue());
        }
    }
}
