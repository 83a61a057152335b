package com.renveto.key.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.renveto.key.ble.base.request.BleRequestBody;
import com.renveto.key.log.HiLog;

import java.util.List;
import java.util.UUID;

/**
 * 与车端的 GATT 连接：连接、发现服务、打开通知，指令分包后经 {@link CommandPool} 逐包写入；
 * 状态与车端数据以 com.obnonex.ACTION_BLE_* 广播交给 SDK（BleStatusReceiver）
 */
public class DigitalKeyService extends Service implements CommandPool.Executor {

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    private final LocalBinder binder = new LocalBinder();
    private final CommandPool commandPool = new CommandPool(this);
    private BluetoothGatt gatt;
    private int state = STATE_DISCONNECTED;

    public class LocalBinder extends Binder {

        public DigitalKeyService getService() {
            return DigitalKeyService.this;
        }

        public boolean connect(String macAddress) {
            return DigitalKeyService.this.connect(macAddress);
        }

        public void disconnect() {
            DigitalKeyService.this.disconnect();
        }

        public int getState() {
            return state;
        }

        /** 指令分包，逐包写给车端 */
        public void sendBleRequest(BleRequestBody body) {
            List<byte[]> packets = Parser.zipBleCommand(body);
            if (packets == null || packets.isEmpty()) {
                HiLog.e("sendBleRequest: nothing to send");
                return;
            }
            for (byte[] packet : packets) {
                commandPool.addCommand(CommandPool.Type.write, WRITE_UUID, packet);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    boolean connect(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            HiLog.e("connect: bluetooth off or bad mac " + macAddress);
            return false;
        }
        if (gatt != null) {
            gatt.close();
        }
        BluetoothDevice device = adapter.getRemoteDevice(macAddress);
        updateState(STATE_CONNECTING);
        gatt = device.connectGatt(this, false, gattCallback);
        return gatt != null;
    }

    void disconnect() {
        commandPool.clear();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        updateState(STATE_DISCONNECTED);
    }

    private void updateState(int newState) {
        state = newState;
        Intent intent = new Intent("com.obnonex.ACTION_BLE_STATUS").setPackage(getPackageName());
        intent.putExtra("com.obnonex.ACTION_BLE_STATUS", newState);
        sendBroadcast(intent);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    @Override
    public boolean setNotification(UUID uuid, boolean enable) {
        BluetoothGattCharacteristic c = characteristic(uuid);
        if (c == null || !gatt.setCharacteristicNotification(c, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = c.getDescriptor(CCC_DESCRIPTOR);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    @Override
    public boolean read(UUID uuid) {
        BluetoothGattCharacteristic c = characteristic(uuid);
        return c != null && gatt.readCharacteristic(c);
    }

    @Override
    public boolean write(UUID uuid, byte[] data) {
        BluetoothGattCharacteristic c = characteristic(uuid);
        if (c == null) {
            return false;
        }
        c.setValue(data);
        return gatt.writeCharacteristic(c);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                updateState(STATE_CONNECTED);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                commandPool.clear();
                updateState(STATE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            commandPool.addCommand(CommandPool.Type.setNotification, NOTIFY_UUID, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            commandPool.onCommandFinished();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            commandPool.onCommandFinished();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            commandPool.onCommandFinished();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            Intent intent = new Intent("com.obnonex.ACTION_BLE_READ_DATA").setPackage(getPackageName());
            intent.putExtra("com.obnonex.ACTION_BLE_READ_DATA", c.getValue());
            sendBroadcast(intent);
        }
    };
}
