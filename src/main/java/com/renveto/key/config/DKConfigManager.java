/*
 * Lazily created singleton that persists configuration as strings through SPUtils. The phone type
 * and the Bluetooth device are stored as Gson JSON and rebuilt on each read, while the device ID
 * is generated on first request and then cached. Every getter reads storage anew, so a value set
 * earlier is seen by any later get, and each setter logs and ignores a null argument.
 */
package com.renveto.key.config;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renveto.key.bean.PhoneType;
import com.renveto.key.constant.Constants;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.PhoneUtils;
import com.renveto.key.utils.SPUtils;

public class DKConfigManager {

    private static DKConfigManager mInstance;
    private DKConfigManager() {
    }
    public static DKConfigManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (mInstance == null) {
            synchronized (DKConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new DKConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取手机型号
     *
     * @return PhoneType 手机类型
     */
    public PhoneType getPhoneType() {
        String json = SPUtils.getInstance().getStringValue(Constants.SP_PHONE_TYPE);
        // TextUtils.isEmpty is true for both an unset (null) and an empty value; either yields a
        // fresh default PhoneType rather than null.
        if (TextUtils.isEmpty(json)) {
            return new PhoneType();
        }
        Gson gson = new Gson();
        return gson.fromJson(json, PhoneType.class);
    }

    /**
     * 设置用户手机信息
     *
     * @param phoneType 手机信息实体类
     */
    public void setPhoneType(PhoneType phoneType) {
        if (phoneType == null) {
            HiLog.e("设置PhoneType参数为空");
            return;
        }
        Gson gson = new Gson();
        SPUtils.getInstance().setStringValue(Constants.SP_PHONE_TYPE, gson.toJson(phoneType));
    }

    /**
     * 获取设备唯一码
     * @return 设备码
     */
    public String getDeviceId(Context context) {
        String deviceId = SPUtils.getInstance().getStringValue(Constants.SP_DEVICE_ID);
        // The ID is generated only when none is stored, then saved, so later calls return the same
        // value until storage is cleared.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PhoneUtils.generateDeviceId(context);
            SPUtils.getInstance().setStringValue(Constants.SP_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * 设置当前连接的蓝牙
     */
    public void setBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            HiLog.e("设置BluetoothDevice参数为空");
            return;
        }
        Gson gson = new Gson();
        SPUtils.getInstance().setStringValue(Constants.SP_BLUETOOTH_DEVICE, gson.toJson(device));
    }

    /**
     * 获取当前连接的手机蓝牙
     */
    public BluetoothDevice getBluetoothDevice() {
        String response = SPUtils.getInstance().getStringValue(Constants.SP_BLUETOOTH_DEVICE);
        HiLog.i("-----本地蓝牙设备信息----> " + response);
        // Unlike getPhoneType, an unset or empty stored device yields null, so callers must handle
        // that case.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(response, BluetoothDevice.class);
    }
}
