package com.huawei.wallet.ble.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Huawei Wallet's car-key service: the AIDL listener the app registers with the
 * wallet. Only the in-process form exists here (Huawei Wallet isn't installed).
 */
public interface IBleWalletListener extends IInterface {

    String notifyCommand(String sessionId, String command) throws RemoteException;

    void notifyProcedureStatus(String sessionId, BleProcedureStatus status) throws RemoteException;

    void notifyBluetoothStatus(String sessionId, int bleStatus) throws RemoteException;

    abstract class Stub extends Binder implements IBleWalletListener {
        private static final String DESCRIPTOR = "com.huawei.wallet.ble.service.IBleWalletListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
