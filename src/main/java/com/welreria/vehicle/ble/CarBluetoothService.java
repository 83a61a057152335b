package com.welreria.vehicle.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welreria.vehicle.ble.bean.BluetoothKeyBean;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙钥匙：通过 GATT 连接车辆 TBOX，在指令特征值上写入车控指令。
 */
public final class CarBluetoothService {

    static final String TAG = "CarBluetoothService";
    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID COMMAND_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    public enum ConnectState {
        WAIT_USER_ACTION, CONNECTING, CONNECTED, CONNECT_FAILED
    }

    private static volatile CarBluetoothService sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SimpleCarBleConnectStateCallback> connectStateListeners = new CopyOnWriteArrayList<>();
    private final List<CarCommandStateCallback> commandStateListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private BluetoothGatt gatt;
    private String connectVin;
    private ConnectState connectState = ConnectState.CONNECT_FAILED;
    private CarCommand pendingCommand;

    private CarBluetoothService() {
    }

    public static CarBluetoothService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CarBluetoothService.class) {
                if (sInstance == null) {
                    sInstance = new CarBluetoothService();
                }
            }
        }
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    public boolean isConnected() {
        return connectState == ConnectState.CONNECTED;
    }

    public boolean isConnected(String vin) {
        return isConnected() && TextUtils.equals(vin, connectVin);
    }

    public ConnectState getConnectState(String vin) {
        return TextUtils.equals(vin, connectVin) ? connectState : ConnectState.CONNECT_FAILED;
    }

    public void addCarBleConnectStateListener(SimpleCarBleConnectStateCallback listener) {
        if (listener != null) connectStateListeners.add(listener);
    }

    public void removeCarBleConnectStateListener(SimpleCarBleConnectStateCallback listener) {
        connectStateListeners.remove(listener);
    }

    public void addCarCommandStateListener(CarCommandStateCallback listener) {
        if (listener != null) commandStateListeners.add(listener);
    }

    public void removeCarCommandStateListener(CarCommandStateCallback listener) {
        commandStateListeners.remove(listener);
    }

    /** 用蓝牙钥匙连接车辆 */
    public void connect(BluetoothKeyBean key) {
        connectVin = key.vin;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(key.tboxMac)) {
            onDisconnected();
            return;
        }
        if (gatt != null) {
            gatt.close();
        }
        connectState = ConnectState.CONNECTING;
        BluetoothDevice device = adapter.getRemoteDevice(key.tboxMac);
        gatt = device.connectGatt(context, false, gattCallback);
    }

    /** 发送车控指令，结果通过 {@link CarCommandStateCallback} 回调 */
    public void sendBluetoothCommand(CarCommand command, boolean needResponse, byte[] data) {
        BluetoothGattCharacteristic characteristic = null;
        if (isConnected() && gatt != null) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            characteristic = service == null ? null : service.getCharacteristic(COMMAND_UUID);
        }
        if (characteristic == null) {
            notifyCommand(command, false);
            return;
        }
        CarCommand previousCommand = pendingCommand;
        pendingCommand = command;
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            pendingCommand = previousCommand;
            notifyCommand(command, false);
        }
    }

    private void notifyCommand(CarCommand command, boolean success) {
        String vin = connectVin;
        mainHandler.post(() -> {
            for (CarCommandStateCallback listener : commandStateListeners) {
                if (success) {
                    listener.onExecCommandSuccess(command, vin);
                } else {
                    listener.onExecCommandFailed(command, vin);
                }
            }
        });
    }

    private void onDisconnected() {
        connectState = ConnectState.CONNECT_FAILED;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        String vin = connectVin;
        mainHandler.post(() -> {
            for (SimpleCarBleConnectStateCallback listener : connectStateListeners) {
                listener.onBleDisconnected(vin);
            }
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                onDisconnected();
                return;
            }
            connectState = ConnectState.CONNECTED;
            String vin = connectVin;
            mainHandler.post(() -> {
                for (SimpleCarBleConnectStateCallback listener : connectStateListeners) {
                    listener.onBleConnected(vin);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            CarCommand command = pendingCommand;
            pendingCommand = null;
            if (command != null) {
                notifyCommand(command, status == BluetoothGatt.GATT_SUCCESS);
            }
        }
    };
}
