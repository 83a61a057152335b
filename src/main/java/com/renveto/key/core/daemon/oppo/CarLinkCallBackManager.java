/*
 * Receives car-key SDK callbacks as one process-wide instance and passes selected events on.
 * getInstance builds the instance once, keeping the first context, but replaces the static
 * listener on every call, so the latest caller's OppoCallback gets init-complete and error events.
 * A found car is wrapped with its scan result and key in a DaemonExtraBean and handed to
 * PullLiveManager inside an intent. The other service and key callbacks only log.
 */
package com.renveto.key.core.daemon.oppo;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;

import com.oplus.ocs.carlink.BluetoothKey;
import com.oplus.ocs.carlink.key.ICarKeyCallback;
import com.renveto.key.callback.OppoCallback;
import com.renveto.key.core.daemon.DaemonExtraBean;
import com.renveto.key.core.daemon.PullLiveManager;
import com.renveto.key.log.HiLog;

public class CarLinkCallBackManager implements ICarKeyCallback {
    private static final String TAG = "CarLinkCallBackManager";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread that reads it
     * outside the lock sees a fully built object.
     */
    public static volatile CarLinkCallBackManager mCarLinkCallBackManager = null;
    /**
     * Shared by all callers and overwritten on each getInstance, including with null.
     */
    private static OppoCallback oppoCallback;
    /**
     * Set only when the instance is first created, so context arguments from later calls are
     * ignored.
     */
    private static Context mContext;

    /**
     * PullLiveManager 的初始化回调：SDK 初始化完成即 onKeyStart
     */
    public interface ICarLinkInitComplete extends OppoCallback {
        void onKeyStart();

        void onKeyError(int errorCode);

        /**
         * Maps SDK init completion to onKeyStart, so implementers only supply onKeyStart and
         * onKeyError; overriding this default bypasses onKeyStart.
         */
        @Override
        default void onSdkInitComplete() {
            onKeyStart();
        }
    }

    public static CarLinkCallBackManager getInstance(Context context, OppoCallback oppoCallback) {
        if (mCarLinkCallBackManager == null) {
            synchronized (CarLinkCallBackManager.class) {
                if (mCarLinkCallBackManager == null) {
                    mContext = context;
                    mCarLinkCallBackManager = new CarLinkCallBackManager();
                }
            }
        }
        // Runs outside the lock on every call, so the most recent caller's listener wins.
        CarLinkCallBackManager.oppoCallback = oppoCallback;
        return mCarLinkCallBackManager;
    }

    @Override
    public void onServiceConnected() {
        HiLog.d(TAG, "onServiceConnected()");
    }

    @Override
    public void onServiceDisconnected() {
        HiLog.d(TAG, "onServiceDisconnected()");
    }

    @Override
    public void onUnbindService() {
        HiLog.d(TAG, "onUnbindService()");
    }

    @Override
    public void onError(int code, String errorMsg) {
        HiLog.d(TAG, "onError() code:" + code + " errorMsg:" + errorMsg);
        // Only listeners implementing ICarLinkInitComplete receive the error code; a plain
        // OppoCallback or a null listener fails instanceof and is skipped.
        if (oppoCallback instanceof ICarLinkInitComplete) {
            ((ICarLinkInitComplete) oppoCallback).onKeyError(code);
        }
    }

    @Override
    public void onSdkInitComplete() {
        HiLog.d(TAG, "onSdkInitComplete");
        // Local copy keeps the null check and the call on the same reference, even if getInstance
        // swaps the listener in between.
        OppoCallback callback = oppoCallback;
        if (callback != null) {
            callback.onSdkInitComplete();
        }
    }

    @Override
    public void onCarFound(ScanResult result, BluetoothKey bluetoothKey) {
        Intent intent = new Intent();
        DaemonExtraBean daemonExtraBean = new DaemonExtraBean("oppo", result, bluetoothKey);
        intent.putExtra("com.obnonex.BLE_DAEMON_EXTRA", daemonExtraBean);
        PullLiveManager.pullLiveAppService(intent);
        // Logged after forwarding; uses the device from the scan result for address and name.
        HiLog.d(TAG, "mac = " + result.getDevice().getAddress() + " rssi = " + result.getRssi() + "name = " + result.getDevice().getName());
    }

    @Override
    public void onGetBluetoothKeyState(BluetoothKey bluetoothKey, int state) {
        HiLog.e(TAG, "carId" + bluetoothKey.getCarId() + "state" + state);
    }

    @Override
    public void onUserConfirmedUnlock(BluetoothKey bluetoothKey) {
        HiLog.e(TAG, "用户确认解锁");
    }
}
