package com.valtafen.etclibrary.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.utils.SessionManager;

/**
 * OBU 蓝牙服务（已激活设备的查询）：GATT 连接，状态与特征值以广播告诉页面
 */
public class BluetoothLeService extends Service {

    public static final String TAG = "BluetoothLeService";
    /** 广播中特征值的键 */
    public static final String EXTRA_DATA = "extra_data";

    BluetoothGatt bluetoothGatt;
    int connectionState;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    private final ScanCallback checkScan = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String filter = SessionManager.getInstance().get(AppConstants.DEVICE_FILTER).getText();
            String name = result.getDevice().getName();
            if (name != null && filter != null && !filter.isEmpty() && name.contains(filter)) {
                stopCheck();
                connect(result.getDevice().getAddress());
            }
        }
    };

    /** 查询 OBU：扫描当前车辆的 OBU（按会话中的设备名），找到后连接 */
    public void startCheck(boolean reconnect) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || adapter.getBluetoothLeScanner() == null) {
            return;
        }
        if (reconnect) {
            disconnect();
        }
        adapter.getBluetoothLeScanner().startScan(checkScan);
    }

    public void stopCheck() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(checkScan);
        }
    }

    /** 已连接的 OBU 上开始一项业务（广播业务类型） */
    public void startBusiness(String type) {
        broadcastUpdate(type);
    }

    public boolean connect(String address) {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || address == null) {
            return false;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, new BluetoothLeServiceGattCallback(this));
        connectionState = 1;
        return true;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
    }

    public void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    public void broadcastCharacteristic(String action, BluetoothGattCharacteristic characteristic) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtra(EXTRA_DATA, characteristic.getValue()));
    }
}
