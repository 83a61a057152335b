/*
 * Drives a charging-pile BLE session through static state in BleDeviceManager. A connect requests
 * an MTU of 100; a successful MTU change notifies the connect listener and starts service
 * discovery; discovery then notifies the service listener and passes the gatt to handleServices.
 * Notifications are logged and posted raw on EventBus, and for characteristics whose UUID starts
 * with fff5 or fff9 their first byte also picks a numbered NewPileMessage. Disconnects close the
 * link and notify the disconnect listener, while reads and writes are only logged.
 */
package com.obnonex.charge.own.util.anyue.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.blankj.utilcode.util.LogUtils;
import com.obnonex.charge.own.cmd.AnYueChangingPileMessage;
import com.obnonex.charge.own.cmd.NewPileMessage;
import com.obnonex.charge.own.util.ByteBufferUtil;
import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

final class BleDeviceManagerGattCallback extends BluetoothGattCallback {

    /**
     * Defaults to 20 and is replaced by the negotiated value only when onMtuChanged reports
     * GATT_SUCCESS, so a failed request leaves the previous value.
     */
    int supportedMTU = 20;

    BleDeviceManagerGattCallback() {
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every notification is logged and posted raw as AnYueChangingPileMessage before any
        // length or UUID check, so subscribers to that event also get empty payloads and values
        // from characteristics other than fff5 and fff9.
        LogUtils.e("BleDeviceManager", "onCharacteristicChanged=" + ByteBufferUtil.printlnByteArrayToUnsignHexString(characteristic.getValue()));
        EventBus.getDefault().post(new AnYueChangingPileMessage(characteristic.getValue()));
        byte[] cacheByte = characteristic.getValue();
        // short UUID prefix, e.g. "fff5" for 0000fff5-...
        String str = Long.toHexString(characteristic.getUuid().getMostSignificantBits()).substring(0, 4);

        // The empty-array return guards the cacheByte[0] reads below and only skips the numbered
        // pile messages, because the raw event has already been posted.
        if (cacheByte.length <= 0) return;

        // the first byte selects which pile message is posted
        if (str.equalsIgnoreCase("fff5")) {
            // For fff5, a first byte of 0x55 posts NewPileMessage(3), for example, and a byte
            // other than 0x0A, 0x0F, 0x55 or 0x54 posts nothing.
            if (cacheByte[0] == 0x0A) {
                EventBus.getDefault().post(new MessageEvent<>(458755, new NewPileMessage(1)));
            } else if (cacheByte[0] == 0x0F) {
                EventBus.getDefault().post(new MessageEvent<>(458755, new NewPileMessage(2)));
            } else if (cacheByte[0] == 0x55) {

                EventBus.getDefault().post(new MessageEvent<>(458755, new NewPileMessage(3)));
            } else if (cacheByte[0] == 0x54) {

                EventBus.getDefault().post(new MessageEvent<>(458755, new NewPileMessage(4)));
            }
        } else if (str.equalsIgnoreCase("fff9")) {

            // For fff9 every non-empty value posts a message: 0x0F gives NewPileMessage(5), and
            // any other first byte, such as 0x01, gives 6.
            if (cacheByte[0] == 0x0F) {
                EventBus.getDefault().post(new MessageEvent<>(458755, new NewPileMessage(5)));
            } else {

                EventBus.getDefault().post(new MessageEvent<>(458755, new NewPileMessage(6)));
            }
        }

    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final byte[] data = characteristic.getValue();
        final String string = ByteBufferUtil.printlnByteArrayToUnsignHexString(data);
        LogUtils.e("BleDeviceManager", "onCharRead " + gatt.getDevice().getName() + " read " + characteristic.getUuid().toString() + " -> " + string);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                      int status) {
        LogUtils.e("BleDeviceManager", "has sent:" + ByteBufferUtil.printlnByteArrayToUnsignHexString(characteristic.getValue()));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // A connect neither notifies the connect listener nor starts discovery here; it asks
            // for an MTU of 100, and the rest of setup continues from onMtuChanged, so a failed
            // MTU request stops the chain.
            BleDeviceManager.setMTU(100);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BleDeviceManager.closeBle();
            if (BleDeviceManager.getDisconnectListener() != null) {
                BleDeviceManager.getDisconnectListener().onDisconnect(gatt);
            }
            LogUtils.e("BleDeviceManager", "连接已断开");

        } else if (newState == BluetoothProfile.STATE_CONNECTING) {
            LogUtils.e("BleDeviceManager", "连接中...");
        } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
            LogUtils.e("BleDeviceManager", "断开连接中...");
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        LogUtils.e("BleDeviceManager", "MTU :" + mtu + " status : " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            supportedMTU = mtu;
            mtuChange(gatt);
        }
    }

    /**
     * Tells the connect listener the link is ready, then starts discovery on the gatt held by
     * BleDeviceManager rather than on the callback's argument; any exception from that call is
     * printed and swallowed so the callback returns normally.
     */
    private void mtuChange(BluetoothGatt gatt) {
        if (BleDeviceManager.getConnectListener() != null) {
            BleDeviceManager.getConnectListener().onConnect(gatt);
        }
        try {
            BleDeviceManager.getGatt().discoverServices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        LogUtils.e("BleDeviceManager", "onServicesDiscovered received: " + status);
        // onAllServiceDiscover fires for every discovery result, whatever the status, and before
        // the service list is checked for null.
        if (BleDeviceManager.getServiceListener() != null) {
            BleDeviceManager.getServiceListener().onAllServiceDiscover(gatt);
        }
        List<BluetoothGattService> services = gatt.getServices();
        if (services == null) {
            return;
        }
        BleDeviceManager.handleServices(gatt);
        // handleServices has already run here; only the device-service callbacks below need the
        // characteristic, descriptor and service listeners set.
        if (BleDeviceManager.getCharacteristicListener() == null ||
                BleDeviceManager.getDescriptorListener() == null ||
                BleDeviceManager.getServiceListener() == null) {
            return;
        }
        if (BleDeviceManager.getServiceListener() != null) {
            BleDeviceManager.getServiceListener().onDeviceServiceDiscover(gatt);
        } else {
            BleDeviceManager.getServiceListener().onDeviceServiceNotDiscover(gatt);
        }
    }
}
