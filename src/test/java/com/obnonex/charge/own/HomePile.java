package com.obnonex.charge.own;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.obnonex.charge.own.util.anyue.AnYueChangingPileCmdUtil;
import com.obnonex.charge.own.util.anyue.bluetooth.BleDeviceManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The home charging pile as a Bluetooth device (on Robolectric's Bluetooth): it takes the app's connection, offers its
 * service and answers the frames the app writes, with its pile number and status.
 */
public final class HomePile {

    public final BluetoothDevice device;
    final String pileNo;
    byte status;
    private byte[] answered;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;

    public HomePile(String address, String pileNo, byte status) {
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        this.pileNo = pileNo;
        this.status = status;
        service = new BluetoothGattService(BleDeviceManager.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleDeviceManager.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BleDeviceManager.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BleDeviceManager.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
    }

    /** The system-info body the pile sends: pile number, type, vendor, versions, mode, time, status. */
    public byte[] sysInfoBody() {
        ByteBuffer body = AnYueChangingPileCmdUtil.getOrderedByteBuffer(59);
        byte[] no = new byte[20];
        byte[] text = pileNo.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, no, 0, text.length);
        body.put(no).put((byte) 1).put((byte) 2).putInt(0x1234).putShort((short) 1).put(new byte[3]).put(new byte[10])
                .put(new byte[5]).put((byte) 0).put(new byte[4]).put((byte) 1).putInt(1_700_000_000).putShort((short) 0).put(status);
        return body.array();
    }

    /** Takes the connection the app opened (after BleDeviceManager.connect2Device) and offers the service. */
    public void accept(BluetoothGatt gatt) {
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 100, BluetoothGatt.GATT_SUCCESS);
    }

    /**
     * Answers the frame the app wrote last: system info; start (with the gun in) and stop change the status and are
     * acknowledged. False when the app wrote nothing new.
     */
    public boolean answer(BluetoothGatt gatt) {
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        if (frame == null || frame.length < 5 || frame == answered) {
            return false;
        }
        answered = frame;
        switch (frame[1]) {
            case AnYueChangingPileCmdUtil.CMD_READ_SYS_INFO:
                notify(gatt, AnYueChangingPileCmdUtil.buildMessage(frame[1], sysInfoBody()));
                break;
            case AnYueChangingPileCmdUtil.CMD_START_CHARGE:
                boolean gunIn = status == 0x01 || status == 0x08;
                if (gunIn) status = 0x06;
                notify(gatt, AnYueChangingPileCmdUtil.buildMessage(frame[1], new byte[]{(byte) (gunIn ? 0 : 1)}));
                break;
            case AnYueChangingPileCmdUtil.CMD_STOP_CHARGE:
                status = 0x08;
                notify(gatt, AnYueChangingPileCmdUtil.buildMessage(frame[1], AnYueChangingPileCmdUtil.getOrderedByteBuffer(4).putInt(3600).array()));
                break;
            default:
                notify(gatt, AnYueChangingPileCmdUtil.buildMessage(frame[1], new byte[]{0}));
                break;
        }
        return true;
    }

    /** Advertises itself to the app's scan: its Bluetooth name is its pile number. */
    public void advertise() {
        org.robolectric.shadows.ShadowBluetoothDevice device = shadowOf(this.device);
        device.setName(pileNo);
        for (android.bluetooth.BluetoothAdapter.LeScanCallback callback
                : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            callback.onLeScan(this.device, -60, new byte[0]);
        }
    }

    /** Sends bytes to the app as a notification. */
    public void notify(BluetoothGatt gatt, byte[] bytes) {
        notify.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
    }
}
