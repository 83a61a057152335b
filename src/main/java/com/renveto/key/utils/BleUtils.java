/*
 * Checks BLE scan results for a target VIN, starts bonding with a device, and maps wallet
 * Bluetooth status codes onto digital-key codes. filterCarByVin turns the raw scan record into
 * hex, hands it to Parser to split into TLV entries, and pulls the VIN out of one entry type.
 */
package com.renveto.key.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.renveto.key.ble.Parser;
import com.renveto.key.ble.base.TlvMessage;
import com.renveto.key.log.HiLog;

import java.util.List;

import saic.apache.commons.codec.binary.Hex;

public class BleUtils {

    public BleUtils() {
    }

    /**
     * @desc 过滤车辆
     */
    public static boolean filterCarByVin(ScanResult device, String vin) {
        // Devices that advertise no name are rejected before the scan record is parsed.
        if (!TextUtils.isEmpty(device.getDevice().getName())) {
            List<TlvMessage> messageList = Parser.parseBleMessageForLTV(Hex.encodeHexString(device.getScanRecord().getBytes()));
            if (!messageList.isEmpty()) {
                for (int i = 0; i < messageList.size(); ++i) {
                    TlvMessage ltvMessage = messageList.get(i);
                    if (ltvMessage == null) {
                        continue;
                    }

                    // Only entries of type 9 can carry the VIN.
                    if (ltvMessage.getType() == 9) {
                        String hex = ltvMessage.getData();
                        // 30 hex digits are 15 bytes; the first 6 digits (3 bytes) are skipped,
                        // and the remaining 12 bytes are decoded as text with the platform default
                        // charset.
                        if (hex.length() == 30) {
                            String hexVin = hex.substring(6);
                            String byteVin = new String(ByteUtil.hexStr2bytes(hexVin));
                            String macAddr = device.getDevice().getAddress();

                            HiLog.d(" 设备name " + device.getDevice().getName() + ", 广播 解析到的 vin = " + byteVin + " ,mac = " + macAddr + " vin = " + vin);

                            //匹配目标vin
                            if (TextUtils.equals(byteVin, vin)) {
                                HiLog.d("vin匹配");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * @desc 配对
     */
    public static void pairDevice(BluetoothDevice device) {
        try {
            HiLog.d("Start Pairing... with: " + device.getName());
            HiLog.d("配对deviceName = " + device.getName());
            // createBond only asks the system to start bonding, so the next log line marks the
            // request being sent, not the bond being made.
            device.createBond();
            HiLog.d("Pairing finished.");
        } catch (Exception e) {
            // Any exception is logged and swallowed, so callers get no sign that the request
            // failed.
            HiLog.e(e.getMessage());
        }
    }

    /**
     * @Desc 钱包的转接口的蓝牙状态
     */
    public static int convertWalletBleStatus2DigitalKey(int walletBleStatus) {
        int digitalBleStatus;
        // Codes 1 to 3 pass through unchanged, 10, 11 and 12 map to 6, 4 and 5, and every other
        // input maps to 0.
        switch (walletBleStatus) {
            case 1:
                digitalBleStatus = 1;
                break;
            case 2:
                digitalBleStatus = 2;
                break;
            case 3:
                digitalBleStatus = 3;
                break;
            case 10:
                digitalBleStatus = 6;
                break;
            case 11:
                digitalBleStatus = 4;
                break;
            case 12:
                digitalBleStatus = 5;
                break;
            default:
                digitalBleStatus = 0;
                break;
        }
        return digitalBleStatus;
    }
}
