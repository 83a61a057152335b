/*
 * Tracks the connection of a BluetoothService and, after discovery, sets up its BT05
 * characteristic. Each state change is copied into service.mConnectionState, and a connect starts
 * discovery on service.mBluetoothGatt. Discovery walks every service, characteristic and
 * descriptor, logging their UUIDs, permissions, properties and any cached values. A characteristic
 * matching BluetoothService.BT05 is stored in service.mGattCharacteristic, has notifications
 * enabled and is sent a first write. Changed, read and written values are only logged, decoded as
 * GBK, hex and the default charset respectively.
 */
package com.obnonex.charge.own.util.anyue.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import com.obnonex.charge.own.util.ByteBufferUtil;
import com.obnonex.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

class BluetoothServiceGattCallback extends BluetoothGattCallback {

    /**
     * Owning service whose mConnectionState, mBluetoothGatt and mGattCharacteristic fields these
     * callbacks read and write directly.
     */
    private BluetoothService service;

    BluetoothServiceGattCallback(BluetoothService service) {
        this.service = service;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        final byte[] data = characteristic.getValue();
        // If GBK decoding is unsupported, the exception is printed and the log line still runs
        // with an empty string.
        String string = "";
        try {
            string = new String(data, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.i(BluetoothService.getTAG(), "onCharacteristicChanged "
                + gatt.getDevice().getName() + " read "
                + characteristic.getUuid().toString() + " -> " + string);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final byte[] data = characteristic.getValue();
        final String string = ByteBufferUtil.printlnByteArrayToUnsignHexString(data);
        LogUtil.i(BluetoothService.getTAG(), "onCharRead "
                + gatt.getDevice().getName() + " read "
                + characteristic.getUuid().toString() + " -> " + string);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // new String without a charset decodes with the platform default, unlike the GBK decoding
        // used for notifications.
        LogUtil.i(BluetoothService.getTAG(), "onCharWrite "
                + gatt.getDevice().getName() + " write "
                + characteristic.getUuid().toString()
                + " -> " + new String(characteristic.getValue()));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int mConnectionState) {
        LogUtil.w(BluetoothService.getTAG(), "onConnectionStateChange newState: " + mConnectionState);
        // Every state is stored before the branch, including connecting and disconnecting values
        // that no branch below handles.
        service.mConnectionState = mConnectionState;
        if (mConnectionState == BluetoothProfile.STATE_CONNECTED) {
            LogUtil.w(BluetoothService.getTAG(), "onConnectionStateChange newState == BluetoothProfile.STATE_CONNECTED");
            // Attempts to discover services after successful connection.
            LogUtil.i(BluetoothService.getTAG(), "Attempting to start service discovery:");
            // Discovery is started on the service's stored gatt rather than on the gatt passed to
            // this callback.
            service.mBluetoothGatt.discoverServices();
            Message msg = new Message();
            msg.obj = "已经连接上服务端！可以发送信息。";
            msg.what = 0x00;

        } else if (mConnectionState == BluetoothProfile.STATE_DISCONNECTED) {
            LogUtil.w(BluetoothService.getTAG(), "onConnectionStateChange newState == BluetoothProfile.STATE_DISCONNECTED");
            Message msg = new Message();
            msg.obj = "连接已断开";
            msg.what = 0x00;
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        LogUtil.w(BluetoothService.getTAG(), "onServicesDiscovered received: " + status);
        List<BluetoothGattService> services = gatt.getServices();
        if (services == null) {
            return;
        }
        for (BluetoothGattService gattService : services) {
            int type = gattService.getType();
            LogUtil.i(BluetoothService.getTAG(), "-->service type:"
                    + type);
            LogUtil.i(BluetoothService.getTAG(), "-->includedServices size:"
                    + gattService.getIncludedServices().size());
            LogUtil.i(BluetoothService.getTAG(), "-->service uuid:"
                    + gattService.getUuid());

            List<BluetoothGattCharacteristic> characteristics = gattService
                    .getCharacteristics();
            for (BluetoothGattCharacteristic character : characteristics) {
                LogUtil.i(BluetoothService.getTAG(), "---->char uuid:"
                        + character.getUuid());

                // Permissions and properties are bit masks from BluetoothGattCharacteristic,
                // logged as plain integers; a property of 18, for example, is READ (2) plus NOTIFY
                // (16).
                int permission = character.getPermissions();
                LogUtil.i(BluetoothService.getTAG(), "---->char permission:"
                        + permission);

                int property = character.getProperties();
                LogUtil.i(BluetoothService.getTAG(), "---->char property:"
                        + property);

                // The cached value is logged only when it is non-null and non-empty, decoded with
                // the default charset.
                byte[] data = character.getValue();
                if (data != null && data.length > 0) {
                    LogUtil.i(BluetoothService.getTAG(), "---->char value:"
                            + new String(data));
                }

                // Matching compares UUID strings case-insensitively. If more than one
                // characteristic matches across services, each one gets notifications and a write,
                // and the last one seen stays in mGattCharacteristic.
                if (character.getUuid().toString()
                        .equalsIgnoreCase(BluetoothService.BT05.toString())) {
                    // remember the BT05 characteristic, enable notifications and write a first value
                    service.mGattCharacteristic = character;
                    // Turning on notification here is what lets this characteristic's value
                    // changes reach onCharacteristicChanged.
                    service.mBluetoothGatt.setCharacteristicNotification(character, true);
                    String str = "send data->";
                    character.setValue(str);
                    // The write's outcome arrives later in onCharacteristicWrite, which logs the
                    // value that was sent.
                    service.mBluetoothGatt.writeCharacteristic(character);
                }

                List<BluetoothGattDescriptor> descriptors = character
                        .getDescriptors();
                // Descriptors are only logged; none is written or read here.
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    LogUtil.i(BluetoothService.getTAG(),
                            "-------->desc uuid:" + descriptor.getUuid());

                    int descPermission = descriptor.getPermissions();
                    LogUtil.i(BluetoothService.getTAG(),
                            "-------->desc permission:" + descPermission);

                    byte[] desData = descriptor.getValue();
                    if (desData != null && desData.length > 0) {
                        LogUtil.i(BluetoothService.getTAG(),
                                "-------->desc value:" + new String(desData));
                    }
                }
            }
        }
    }
}
