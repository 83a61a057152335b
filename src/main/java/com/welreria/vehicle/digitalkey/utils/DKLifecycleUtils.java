package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.digitalkey.DigitalKeyService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数字钥匙生命周期（查询钥匙状态、蓝牙连接）的观察者
 */
public final class DKLifecycleUtils {

    private static final DKLifecycleUtils INSTANCE = new DKLifecycleUtils();
    private final List<DigitalKeyService.DKLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    private DKLifecycleUtils() {
    }

    public static DKLifecycleUtils get() {
        return INSTANCE;
    }

    public void addDKLifecycleObserver(DigitalKeyService.DKLifecycleObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeDKLifecycleObserver(DigitalKeyService.DKLifecycleObserver observer) {
        observers.remove(observer);
    }

    public void notifyStartQueryDKStateInfo(int requestCode) {
        for (DigitalKeyService.DKLifecycleObserver o : observers) {
            o.onStartQueryDKStateInfo(requestCode);
        }
    }

    public void notifyQueryDKStateInfo(int requestCode, DigitalKeyService.DKStateInfo info) {
        for (DigitalKeyService.DKLifecycleObserver o : observers) {
            o.onQueryDKStateInfo(requestCode, info);
        }
    }

    public void notifyQueryDKStateInfoCompleted(int requestCode) {
        for (DigitalKeyService.DKLifecycleObserver o : observers) {
            o.onQueryDKStateInfoCompleted(requestCode);
        }
    }

    public void notifyQueryDKStateInfoFailed(int requestCode, Throwable throwable) {
        for (DigitalKeyService.DKLifecycleObserver o : observers) {
            o.onQueryDKStateInfoFailed(requestCode, throwable);
        }
    }

    public void notifyCancelQueryDKStateInfo(int requestCode) {
        for (DigitalKeyService.DKLifecycleObserver o : observers) {
            o.onCancelQueryDKStateInfo(requestCode);
        }
    }

    public void notifyDKBleStateChange(DigitalKeyService.BleConnectState state) {
        for (DigitalKeyService.DKLifecycleObserver o : observers) {
            o.onDKBleStateChange(state);
        }
    }
}
