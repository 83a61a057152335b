package com.huawei.wallet.ble.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Huawei Wallet's car-key service (the wallet's BleCarKeyService, reached over AIDL).
 * Huawei Wallet isn't installed here, so no binder serves it: {@link Stub#asInterface} gives the
 * service only for a binder in this process that implements it, else null.
 */
public interface IBleWalletService extends IInterface {

    Response registerListener(String packageName, IBleWalletListener listener) throws RemoteException;

    Response unregisterListener(String packageName) throws RemoteException;

    CommandResponse getBlueCarKeyDataInCommand(String operation, String macAddress, String cardIds, boolean isDoubleCheck) throws RemoteException;

    void asyncGetBlueCarKeyDataInCommand(String operation, String macAddress, String cardIds, boolean isDoubleCheck) throws RemoteException;

    BleProcedureStatus getProcedureStatus(String macAddress, String requestId) throws RemoteException;

    Response isCanAddPass(String passCode) throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.huawei.wallet.ble.service.IBleWalletService";

        public static IBleWalletService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBleWalletService ? (IBleWalletService) local : null;
        }
    }
}
