package com.welreria.vehicle.core.component.datastore;

/**
 * 车辆模块的键值存储（宿主提供实现）：按存储名分组
 */
public interface VehicleSafeDataStore {
    void putString(String spName, String key, String value);

    String getString(String spName, String key, String defValue);

    void putInt(String spName, String key, int value);

    int getInt(String spName, String key, int defValue);

    void putLong(String spName, String key, long value);

    long getLong(String spName, String key, long defValue);

    void putBoolean(String spName, String key, boolean value);

    boolean getBoolean(String spName, String key, boolean defValue);

    void putFloat(String spName, String key, float value);

    float getFloat(String spName, String key, float defValue);
}
