package com.obnonex.charge.own.util.anyue.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.UUID;

/**
 * 与充电桩的蓝牙连接（同一时间一个桩）：服务 fff0 下 fff6 写命令，fff4 通知应答（经 BleDeviceManagerGattCallback 发到 EventBus）
 */
public final class BleDeviceManager {

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final BleDeviceManagerGattCallback CALLBACK = new BleDeviceManagerGattCallback();
    private static BluetoothGatt gatt;
    private static BluetoothGattCharacteristic writeCharacteristic;

    private static ConnectListener connectListener;
    private static DisconnectListener disconnectListener;
    private static ServiceListener serviceListener;
    private static CharacteristicListener characteristicListener;
    private static DescriptorListener descriptorListener;

    private BleDeviceManager() {
    }

    /**
     * 连接桩（先断开已有的连接）；连上后设置 MTU、发现服务
     */
    public static synchronized void connect2Device(Context context, BluetoothDevice device) {
        closeBle();
        gatt = device.connectGatt(context.getApplicationContext(), false, CALLBACK);
    }

    public static synchronized BluetoothGatt getGatt() {
        return gatt;
    }

    public static synchronized void setMTU(int mtu) {
        if (gatt != null) {
            gatt.requestMtu(mtu);
        }
    }

    /**
     * 找到桩的服务：记下写命令的特征，打开应答特征的通知
     */
    static synchronized void handleServices(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service == null) {
            return;
        }
        writeCharacteristic = service.getCharacteristic(WRITE_UUID);
        BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
        if (notify != null) {
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * @return 未连上桩时为 false
     */
    public static synchronized boolean sendMessage(byte[] message) {
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        writeCharacteristic.setValue(message);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * 断开并释放连接；断开的回调会再次调用这里，先清空引用
     */
    public static synchronized void closeBle() {
        BluetoothGatt old = gatt;
        gatt = null;
        writeCharacteristic = null;
        if (old != null) {
            old.disconnect();
            old.close();
        }
    }

    public static ConnectListener getConnectListener() {
        return connectListener;
    }

    public static void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    public static DisconnectListener getDisconnectListener() {
        return disconnectListener;
    }

    public static void setDisconnectListener(DisconnectListener listener) {
        disconnectListener = listener;
    }

    public static ServiceListener getServiceListener() {
        return serviceListener;
    }

    public static void setServiceListener(ServiceListener listener) {
        serviceListener = listener;
    }

    public static CharacteristicListener getCharacteristicListener() {
        return characteristicListener;
    }

    public static DescriptorListener getDescriptorListener() {
        return descriptorListener;
    }

    public static void setCharacteristicListener(CharacteristicListener listener) {
        characteristicListener = listener;
    }

    public static void setDescriptorListener(DescriptorListener listener) {
        descriptorListener = listener;
    }

    public interface ConnectListener {
        void onConnect(BluetoothGatt gatt);
    }

    public interface DisconnectListener {
        void onDisconnect(BluetoothGatt gatt);
    }

    public interface ServiceListener {
        void onAllServiceDiscover(BluetoothGatt gatt);

        void onDeviceServiceDiscover(BluetoothGatt gatt);

        void onDeviceServiceNotDiscover(BluetoothGatt gatt);
    }

    public interface CharacteristicListener {
        void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    }

    public interface DescriptorListener {
        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor);
    }
}
