package com.oplus.ocs.carlink;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OPPO CarLink SDK's CarLinkManager. The real one talks to the phone's car-link
 * system service; this one keeps the bound keys in memory and answers "supported" only on an OPPO
 * phone.
 */
public final class CarLinkManager {

    private static final CarLinkManager INSTANCE = new CarLinkManager();
    private final List<BluetoothKey> boundKeys = new ArrayList<>();

    private CarLinkManager() {
    }

    public static CarLinkManager getInstance() {
        return INSTANCE;
    }

    public static boolean isPhoneOPPO() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return m.equalsIgnoreCase("OPPO") || m.equalsIgnoreCase("OnePlus") || m.equalsIgnoreCase("realme");
    }

    public static boolean isSupportedBluetoothKey() {
        return isPhoneOPPO();
    }

    public synchronized boolean notifyBluetoothKeyBindResult(BluetoothKey key, boolean isUnbind) {
        if (key == null || !isPhoneOPPO()) {
            return false;
        }
        boundKeys.removeIf(k -> same(k, key));
        if (!isUnbind) {
            boundKeys.add(key);
        }
        return true;
    }

    public synchronized boolean isBluetoothKeyExist(BluetoothKey key) {
        for (BluetoothKey k : boundKeys) {
            if (same(k, key)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean notifyBluetoothKeyUnBind(BluetoothKey key) {
        return boundKeys.removeIf(k -> same(k, key));
    }

    public synchronized boolean notifyAllBluetoothKeyUnBind(String companyId) {
        return boundKeys.removeIf(k -> companyId != null && companyId.equals(k.getCompanyId()));
    }

    public boolean notifyBluetoothKeyStateChanged(String companyId, String carId, int state, int reason) {
        return isPhoneOPPO();
    }

    private static boolean same(BluetoothKey a, BluetoothKey b) {
        return a != null && b != null && String.valueOf(a.getCompanyId()).equals(String.valueOf(b.getCompanyId()))
                && String.valueOf(a.getCarId()).equals(String.valueOf(b.getCarId()));
    }
}
