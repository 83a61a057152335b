package com.obnonex.carcontrol.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.core.component.datastore.VehicleSafeDataStore;

/**
 * 车辆模块的存储：应用私有的 SharedPreferences，按存储名分文件
 */
public class VehicleSafeDataStoreImpl implements VehicleSafeDataStore {

    private SharedPreferences sp(String spName) {
        return Utils.getApp().getSharedPreferences("vehicle_" + spName, Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String spName, String key, String value) {
        sp(spName).edit().putString(key, value).apply();
    }

    @Override
    public String getString(String spName, String key, String defValue) {
        return sp(spName).getString(key, defValue);
    }

    @Override
    public void putInt(String spName, String key, int value) {
        sp(spName).edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String spName, String key, int defValue) {
        return sp(spName).getInt(key, defValue);
    }

    @Override
    public void putLong(String spName, String key, long value) {
        sp(spName).edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String spName, String key, long defValue) {
        return sp(spName).getLong(key, defValue);
    }

    @Override
    public void putBoolean(String spName, String key, boolean value) {
        sp(spName).edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String spName, String key, boolean defValue) {
        return sp(spName).getBoolean(key, defValue);
    }

    @Override
    public void putFloat(String spName, String key, float value) {
        sp(spName).edit().putFloat(key, value).apply();
    }

    @Override
    public float getFloat(String spName, String key, float defValue) {
        return sp(spName).getFloat(key, defValue);
    }
}
