package com.renveto.key.core.daemon.huawei;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 华为钱包回调 BleICCEService 的接口（原为 AIDL）
 */
public interface IHWCallback extends IInterface {

    void handleHWTransmit(int responseCode, String errorMsg, String message);

    abstract class Stub extends Binder implements IHWCallback {
        private static final String DESCRIPTOR = "com.renveto.key.core.daemon.huawei.IHWCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
