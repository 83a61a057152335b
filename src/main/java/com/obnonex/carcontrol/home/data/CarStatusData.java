package com.obnonex.carcontrol.home.data;

import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每辆车的功能权限（功能码 -> 取值）
 */
public class CarStatusData {

    private static final Map<String, CarStatusData> sInstances = new ConcurrentHashMap<>();

    private final Map<String, String> permissionMap = new HashMap<>();

    public static CarStatusData getInstance(String vin) {
        String key = vin == null ? "" : vin;
        CarStatusData data = sInstances.get(key);
        if (data == null) {
            synchronized (sInstances) {
                data = sInstances.get(key);
                if (data == null) {
                    data = new CarStatusData();
                    sInstances.put(key, data);
                }
            }
        }
        return data;
    }

    public synchronized void setFunction(List<FunctionResponseBean.FunctionItem> functions) {
        permissionMap.clear();
        if (functions == null) {
            return;
        }
        for (FunctionResponseBean.FunctionItem item : functions) {
            if (item != null && item.code != null) {
                permissionMap.put(item.code, item.value);
            }
        }
    }

    public synchronized Map<String, String> getPermissionMap() {
        return new HashMap<>(permissionMap);
    }

    /** 功能码存在且取值不为 0 */
    public synchronized boolean hasPermission(String code) {
        String value = permissionMap.get(code);
        return value != null && !"0".equals(value);
    }

    /** 有以 prefix 开头的可用功能码 */
    public synchronized boolean containPermission(String prefix) {
        for (Map.Entry<String, String> entry : permissionMap.entrySet()) {
            if (entry.getKey().startsWith(prefix) && !"0".equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** 是否支持蓝牙钥匙授权 */
    public boolean isBluetoothKey() {
        return containPermission("3-5-3");
    }

    /** 已授权的钥匙数 */
    public int getGrantCarCount(List<BluetoothKeyResponseBean.BluetoothKeyData> keys) {
        return keys == null ? 0 : keys.size();
    }
}
