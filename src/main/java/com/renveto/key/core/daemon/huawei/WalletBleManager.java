/*
 * Manages the binding to the wallet app's BLE car-key AIDL service and forwards requests for
 * car-key command data, procedure status and pass eligibility to it. mIBleAidlService is the
 * shared state: the connection callbacks set and clear it under lock, and initService waits on
 * lock until it is set. Request methods first run initService (isCanAddPass only when
 * disconnected) and return null or do nothing while the binder is still missing, so callers must
 * handle a null result. macAddress travels with the command calls. onDestroy unregisters the
 * listener and unbinds.
 */
package com.renveto.key.core.daemon.huawei;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.wallet.ble.service.BleProcedureStatus;
import com.huawei.wallet.ble.service.CommandResponse;
import com.huawei.wallet.ble.service.IBleWalletListener;
import com.huawei.wallet.ble.service.IBleWalletService;
import com.huawei.wallet.ble.service.Response;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.SystemUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WalletBleManager {

    private static final String TAG = "WalletBleManager";
    private final Context mContext;
    /**
     * Optional. When set, it is registered with the remote service after each connection and
     * unregistered in onDestroy.
     */
    IBleWalletListener mBleWalletListener;
    WalletAidlCallback mWalletAidlCallback;
    IBleWalletService mIBleAidlService;
    /**
     * Sent with the command requests; replaced by the four-argument constructor, setMac and
     * getProcedureStatus.
     */
    private String macAddress;

    /**
     * Monitor shared by the connection callbacks and initService; threads wait on it until
     * mIBleAidlService becomes non-null.
     */
    Object lock = new Object();

    /**
     * Does not bind; the first call to a request method starts binding through initService.
     */
    public WalletBleManager(Context context) {
        this.mContext = context;
    }

    /**
     * Binds right away. Off the main thread it blocks until the service connects; on the main
     * thread it returns before the connection arrives.
     */
    public WalletBleManager(Context context, IBleWalletListener bleWalletListener,
                            WalletAidlCallback walletAidlCallback,
                            String macAddress) {
        this.mContext = context;
        this.mBleWalletListener = bleWalletListener;
        this.mWalletAidlCallback = walletAidlCallback;
        this.macAddress = macAddress;

        HiLog.i(" WalletBleManager () 构造方法 . macAddress = " + macAddress);
        initService();
    }

    /**
     * Unregisters under the config package name only when both the service and the listener exist,
     * then unbinds.
     */
    public void onDestroy() {
        if (mIBleAidlService != null) {
            if (mBleWalletListener != null) {
                try {
                    Response response = mIBleAidlService.unregisterListener(DigitalKeySDK
                            .getInstance().getDigitalKeyConfig().packageName);
                    int resultCode = response.getResultCode();
                    HiLog.d(TAG + " onDestroy response = " + resultCode);
                } catch (RemoteException e) {
                    HiLog.e(TAG, "call remote error=" + e.getMessage());
                }
            }
        }
        // unbindService throws IllegalArgumentException when this connection is not bound, for
        // example when no request method ever ran; the exception is logged and dropped.
        try {
            mContext.unbindService(connection);
        } catch (IllegalArgumentException e) {
            HiLog.e(TAG, "unbindService error=" + e.getMessage());
        }
    }

    public void setMac(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * 服务连接回调接口
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, final IBinder service) {
            synchronized (lock) {
                HiLog.d(TAG + "-onServiceConnected");
                mIBleAidlService = IBleWalletService.Stub.asInterface(service);
                // Publishing the binder under the lock and then calling notifyAll releases every
                // thread parked in initService's wait loop.
                lock.notifyAll();
                if (mWalletAidlCallback != null) {
                    mWalletAidlCallback.onAidlConnected();
                }
                if (mBleWalletListener != null) {
                    try {
                        // The registerListener remote call runs inside map on an IO scheduler
                        // thread, so this callback returns without waiting for it; failures reach
                        // onError and are logged.
                        Single.just(1)
                                .observeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .map(integer -> {
                                    Response response = mIBleAidlService
                                            .registerListener(DigitalKeySDK.getInstance()
                                                    .getDigitalKeyConfig().packageName,
                                                    mBleWalletListener);
                                    HiLog.d(TAG + "  onServiceConnected response = "
                                            + response.getResultCode());
                                    return response;
                                })
                                .subscribe(new SingleObserver<Response>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onSuccess(Response response) {
                                        try {
                                            // After a successful registration, a death recipient
                                            // is attached to the binder with flags 0.
                                            service.linkToDeath(new IBinder.DeathRecipient() {
                                                @Override
                                                public void binderDied() {
                                                }
                                            }, 0);

                                        } catch (RemoteException e) {
                                            e.printStackTrace();
                                            HiLog.e(TAG + " Single onServiceConnected()" + e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        HiLog.e(TAG + " Single onServiceConnected()" + e.getMessage());
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        HiLog.e(TAG + " onServiceConnected()" + e.getMessage());
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                HiLog.d(TAG + "-onServiceDisconnected");
                // Clearing the field makes the next request method call bindService again and, off
                // the main thread, wait for the reconnect. On the main thread it finds the field
                // still null and returns null.
                mIBleAidlService = null;
                if (mWalletAidlCallback != null) {
                    HiLog.d(TAG + "-onServiceDisconnected2");
                    mWalletAidlCallback.onAidlDisconnected();
                }
            }
        }
    };

    /**
     * Makes sure mIBleAidlService is set before a remote call. If the wallet component does not
     * resolve, it returns at once with the field unchanged. When the field is null it binds, but
     * returns without waiting if bindService fails or the caller is on the main thread, because
     * onServiceConnected is delivered on the main thread and a wait there would never be woken.
     */
    private void initService() {
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.huawei.wallet",
                "com.huawei.wallet.passcommon.business.bluetooth.service.BleCarKeyService");
        intent.setComponent(componentName);
        boolean availableRet = SystemUtil.isIntentAvailable(mContext, intent);
        // Wakes any thread waiting on the lock; each one rechecks the field in its own loop.
        if (!availableRet) {
            HiLog.d("initService----->不支持aldl服务");
            synchronized (lock) {
                lock.notifyAll();
            }
        } else {
            synchronized (lock) {
                if (mIBleAidlService == null) {
                    if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                            || Looper.myLooper() == Looper.getMainLooper()) {
                        return;
                    }
                } else {
                    // Already connected, so the wait loop below exits at once.
                    lock.notifyAll();
                }
                // A loop rather than a single wait, so spurious wakeups and notifies that leave
                // the field null send the thread back to waiting.
                while (mIBleAidlService == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        HiLog.e(TAG, "initService InterruptedException" + e.getMessage());
                        // Restores the interrupt flag for the caller. The field may still be null
                        // here, which the request methods check.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }


    /**
     * return CommandResponse
     */
    public CommandResponse getBlueCarKeyDataInCommand(String operation, String cardIds,
                                                      boolean isDoubleCheck) {
        // Returns null when the service is unavailable or the remote call throws RemoteException.
        // The stored macAddress is sent with the request.
        CommandResponse carKeyDataInCommand = null;
        try {
            initService();
            if (mIBleAidlService == null) {
                return null;
            }
            HiLog.d(TAG + " getBlueCarKeyDataInCommand() macAddress " + macAddress);
            carKeyDataInCommand = mIBleAidlService.getBlueCarKeyDataInCommand(operation,
                    macAddress,
                    cardIds, isDoubleCheck);
        } catch (RemoteException e) {
            e.printStackTrace();
            HiLog.e(TAG + " getBlueCarKeyDataInCommand() RemoteException " + e.getMessage());
        }
        return carKeyDataInCommand;
    }

    /**
     * Same flow as getBlueCarKeyDataInCommand but returns nothing; an unavailable service or a
     * RemoteException is only logged.
     */
    public void asyncGetBlueCarKeyDataInCommand(String operate, String cards,
                                                boolean isUseAdvanceDoubleCheckTrip) {
        try {
            initService();
            if (mIBleAidlService == null) {
                return;
            }
            HiLog.d(TAG + " asyncGetBlueCarKeyDataInCommand() macAddress " + macAddress);
            mIBleAidlService.asyncGetBlueCarKeyDataInCommand(operate, macAddress, cards,
                    isUseAdvanceDoubleCheckTrip);
        } catch (RemoteException e) {
            e.printStackTrace();
            HiLog.e(TAG + " asyncGetBlueCarKeyDataInCommand() RemoteException " + e.getMessage());
        }
    }

    public BleProcedureStatus getProcedureStatus(String macAddress, String requestId) {
        BleProcedureStatus bleProcedureStatus = null;
        try {
            // The passed MAC overwrites the stored one, so later command calls also use it.
            this.macAddress = macAddress;
            initService();
            if (mIBleAidlService == null) {
                return null;
            }
            HiLog.d(TAG + " getProcedureStatus() macAddress " + macAddress + " , statusName = "
                    + requestId);
            bleProcedureStatus = mIBleAidlService.getProcedureStatus(macAddress, requestId);
        } catch (RemoteException e) {
            e.printStackTrace();
            HiLog.e(TAG + " getProcedureStatus() RemoteException " + e.getMessage());
        }
        return bleProcedureStatus;
    }

    public Response isCanAddPass(String passCode) {
        // Unlike the other request methods, this runs initService only when the binder is null. It
        // returns null when the binder is still unavailable or the call fails.
        if (mIBleAidlService == null) {
            HiLog.d(TAG + " isCanAddPass ----mIBleAidlService == null------> 重新初始化 ");
            initService();
        }

        Response response = null;
        if (mIBleAidlService != null) {
            try {
                response = mIBleAidlService.isCanAddPass(passCode);
            } catch (RemoteException e) {
                e.printStackTrace();
                HiLog.e(TAG + " isCanAddPass() RemoteException " + e.getMessage());
            }
        }
        return response;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
