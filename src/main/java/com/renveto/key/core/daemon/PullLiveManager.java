/*
 * Registers, unregisters and clears a bluetooth car-key configuration with whichever vendor SDK
 * the ROM checks select: CarLink when isPhoneOPPO, the Nearby DiscoveryClient when isMiui, and
 * ViVoBleDetector when isVivo. getInstance builds the single instance and keeps the application
 * context, and it sets up the CarLink manager or the discovery client once. Callers store a
 * BluetoothKey, BleConfig or MIUIConfig through the setters first, because the register,
 * unregister and clear calls read these fields and stop early when they are null. vivo work is
 * queued on FixedThreadPool, so its results are only logged and never returned.
 */
package com.renveto.key.core.daemon;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.oplus.ocs.carlink.BluetoothKey;
import com.oplus.ocs.carlink.CarLink;
import com.oplus.ocs.carlink.CarLinkManager;
import com.renveto.key.DigitalKeySDK;
import com.renveto.key.callback.CommonCallBack;
import com.renveto.key.callback.OPPOBindCarResultCallback;
import com.renveto.key.config.DigitalKeyConfig;
import com.renveto.key.core.daemon.oppo.CarLinkCallBackManager;
import com.renveto.key.core.daemon.vivo.ViVoBleDetector;
import com.renveto.key.core.daemon.xiaomi.DigitalKeyMiuiNearbyScanCallback;
import com.renveto.key.core.daemon.xiaomi.MIUIBleDaemonService;
import com.renveto.key.log.HiLog;
import com.renveto.key.utils.AppGlobals;
import com.renveto.key.utils.RomUtil;
import com.vivo.car.networking.sdk.CarLinkSDK;
import com.vivo.car.networking.sdk.nearby.api.VivoAuthorizationUtils;
import com.vivo.car.networking.sdk.nearby.api.ble.BleConfig;
import com.xiaomi.mms.nearby.Nearby;
import com.xiaomi.mms.nearby.discovery.DiscoveryClient;
import com.xiaomi.mms.nearby.discovery.NearbyCallback;

/**
 * daemon manager
 * <p>
 * Registers and clears the bluetooth key configuration on OPPO, vivo and MIUI devices.
 */
public class PullLiveManager {

    /**
     * Passed as the action argument to setNearbyScanConfig in reBleMiUi, together with the
     * configured MAC and carId.
     */
    public static final String CLIENT_ACTION = "android.intent.action.MIUIBleDaemonService";
    private static final String TAG = "PullLiveManager";
    /**
     * Assigned only in getInstance when isPhoneOPPO holds, otherwise it stays null;
     * clearAllBleConfig checks it for null before use.
     */
    private static CarLinkManager carLinkManager;

    //    miui
    public static DiscoveryClient mDiscoveryClient;
    /**
     * Static, so the value from setMIUIConfig is read by every reBleMiUi call; reBleMiUi logs and
     * returns when it is still null.
     */
    public static MIUIConfig miuiConfig;
    /**
     * One callback instance is shared by both initSDK calls, the one in getInstance and the one in
     * isSupportedBluetooth.
     */
    private static NearbyCallback mNearbyScanCallback = new DigitalKeyMiuiNearbyScanCallback();
    /**
     * Holds the application context from the first getInstance call, and every later SDK call uses
     * it.
     */
    static Context mContext;
    private static PullLiveManager mInstance;
    /*
     * vivo
     * */
    private BleConfig bleConfig;
    /*
    oppo
     * */
    private BluetoothKey bluetoothKey;
    private MIUIBleDaemonService miuiBleDaemonService;

    private PullLiveManager() {
    }

    /**
     * Double-checked locking creates the instance once; only the first caller's context is kept,
     * and later calls ignore their argument.
     */
    public static PullLiveManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PullLiveManager.class) {
                if (mInstance == null) {
                    mInstance = new PullLiveManager();
                    mContext = context.getApplicationContext();

                    if (CarLinkManager.isPhoneOPPO()) {
                        carLinkManager = CarLinkManager.getInstance();
                    }
                    if (RomUtil.isMiui()) {
                        mDiscoveryClient = Nearby.getDiscoveryClient(context.getApplicationContext());
                        mDiscoveryClient.initSDK(mNearbyScanCallback);
                    }
                }
            }
        }
        return mInstance;

    }

    /**
     * Changes the caller's intent in place so it targets the daemon service named in
     * DigitalKeyConfig; from API 26 it must be started with startForegroundService, and below that
     * with startService.
     */
    public static void pullLiveAppService(Intent intent) {
        DigitalKeyConfig digitalKeyConfig = DigitalKeySDK.getInstance().getDigitalKeyConfig();
        intent.setComponent(new ComponentName(digitalKeyConfig.packageName, digitalKeyConfig.DaemonService));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppGlobals.INSTANCE.get().startForegroundService(intent);
        } else {
            AppGlobals.INSTANCE.get().startService(intent);
        }
    }


    /**
     * Registers the BLE configuration for the current ROM (MIUI or vivo).
     */
    public void reBle(OPPOBindCarResultCallback bindCarResultCallback) {
        // isMiui is tested before isVivo, so at most one branch runs; this method has no
        // isPhoneOPPO branch, so CarLink binding goes through reBleOPPO.
        if (RomUtil.isMiui()) {
            reBleMiUi();
        } else if (RomUtil.isVivo()) {
            reBleViVo();
        }
    }

    /**
     * Initializes CarLink if needed, then binds the bluetooth key.
     *
     * @param bindCarResultCallback callback
     */
    public void reBleOPPO(OPPOBindCarResultCallback bindCarResultCallback) {
        // When CarLink is not yet initialized, binding is deferred to the onKeyStart callback of
        // init and errors are passed on through onKeyError; otherwise it binds at once.
        if (!CarLink.isCarKeyInitComplete()) {
            CarLink.init(mContext, 1, CarLinkCallBackManager.getInstance(mContext.getApplicationContext(), new CarLinkCallBackManager.ICarLinkInitComplete() {
                @Override
                public void onKeyStart() {
                    initOPPO(bindCarResultCallback);
                }

                @Override
                public void onKeyError(int errorCode) {
                    HiLog.d("PullLiveManager", "errorCode->" + errorCode);
                    if (bindCarResultCallback != null) {
                        bindCarResultCallback.onKeyError(errorCode);
                    }
                }
            }), true);
        } else {
            initOPPO(bindCarResultCallback);
        }
    }

    /**
     * Reads the key stored by setBluetoothKey; with no key it reports (null, false), otherwise it
     * notifies the bind result with false and passes the key and the returned flag to the
     * callback.
     */
    final void initOPPO(OPPOBindCarResultCallback bindCarResultCallback) {
        HiLog.d(TAG, "支持蓝牙钥匙");
        HiLog.d(TAG, "蓝牙钥匙不存在,开始配置蓝牙钥匙");
        boolean flag = false;
        CarLinkManager manager = CarLinkManager.getInstance();
        BluetoothKey mBluetoothKey = getBluetoothKey();
        if (mBluetoothKey == null) {
            HiLog.d("先设置钥匙信息");
            if (bindCarResultCallback != null) {
                bindCarResultCallback.onBindCarResult(null, false);
            }
            return;
        }
        HiLog.d("配置蓝牙钥匙明细" + mBluetoothKey.getKeyParams().toString());
        flag = manager.notifyBluetoothKeyBindResult(mBluetoothKey, false);
        HiLog.d(TAG, "notifyBluetoothKeyBindResult=" + flag);
        if (bindCarResultCallback != null) {
            bindCarResultCallback.onBindCarResult(mBluetoothKey, flag);
        }
    }

    /**
     * Returns false without querying CarLink when no key has been set.
     */
    public boolean isBluetoothKeyExist() {
        if (bluetoothKey == null) {
            return false;
        }
        boolean bluetoothKeyExist = carLinkManager.isBluetoothKeyExist(bluetoothKey);
        HiLog.e("isBluetoothKeyExist->" + bluetoothKeyExist);
        return bluetoothKeyExist;
    }


    /**
     * Opens the key detail screen for the stored key's carId with action "add" and card type "6";
     * FLAG_ACTIVITY_NEW_TASK is needed because mContext is an application context, not an
     * activity.
     */
    public void toOPPO() {
        Intent intent = new Intent();
        intent.setAction("com.nearme.wallet.key.KEY_DETAIL_ACTIVITY");
        intent.putExtra("KEY_CAR_ID", bluetoothKey.getCarId());
        HiLog.d("PullLiveManager", "CarId===>" + bluetoothKey.getCarId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_ACTION", "add");
        intent.putExtra("CARD_TYPE", "6");

        mContext.startActivity(intent);
    }

    /**
     * bleConfig is read when the pool task runs, not when it is queued, and the registration
     * result and any exception are only logged.
     */
    private void reBleViVo() {
        FixedThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "Register Ble " + ViVoBleDetector.getInstance().registerConfig(mContext.getApplicationContext(), bleConfig));
                } catch (Exception e) {
                    Log.e(TAG, "Register Ble " + e.getMessage());
                }
            }
        });
    }

    /**
     * Does nothing unless isVivo; the timestamp passed to the detector is taken when the pool task
     * runs.
     */
    public void onBleNearbyCarLocked(String carUUID) {
        if (RomUtil.isVivo()) {
            FixedThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean r = ViVoBleDetector.getInstance().getBleDetector().onBleNearbyCarLocked(mContext.getApplicationContext(), carUUID, System.currentTimeMillis());
                        Log.d(TAG, "onBleNearbyCarLocked  r:" + r);
                    } catch (Exception e) {
                        Log.e(TAG, "onBleNearbyCarLocked " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Reports an unlock broadcast of the car to the vivo BLE detector.
     *
     * @param carUUID
     */
    public void onBleNearbyCarUnLocked(String carUUID) {
        if (RomUtil.isVivo()) {
            FixedThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Mirrors onBleNearbyCarLocked but reports the unlocked state, and its
                        // result and exceptions are only logged.
                        boolean r = ViVoBleDetector.getInstance().getBleDetector().onBleNearbyCarUnlocked(mContext.getApplicationContext(), carUUID, System.currentTimeMillis());
                        Log.d(TAG, "onBleNearbyUnCarLocked  r:" + r);
                    } catch (Exception e) {
                        Log.e(TAG, "onBleNearbyUnCarLocked " + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Checks isMiui, then isPhoneOPPO, then isVivo, and only the first match is unregistered; only
     * the isPhoneOPPO branch reports through commonCallBack.
     */
    public void unReBle(CommonCallBack commonCallBack) {
        if (RomUtil.isMiui()) {
            unReBleMiUi();
        } else if (CarLinkManager.isPhoneOPPO()) {
            unReBleOpPo(commonCallBack);
        } else if (RomUtil.isVivo()) {
            unReBleViVo();
        }
    }

    /**
     * Uses the key stored by setBluetoothKey; with no key it reports false, otherwise it reports
     * the boolean from notifyBluetoothKeyUnBind.
     */
    private void unReBleOpPo(CommonCallBack commonCallBack) {
        BluetoothKey bluetoothKey = getBluetoothKey();
        if (bluetoothKey == null) {
            HiLog.d("先设置钥匙信息");
            if (commonCallBack != null) {
                commonCallBack.onResult(false);
            }

            return;
        }
        HiLog.d("解绑指定钥匙数据为:" + bluetoothKey.getKeyParams().toString());
        boolean result = carLinkManager.notifyBluetoothKeyUnBind(bluetoothKey);
        if (commonCallBack != null) {
            commonCallBack.onResult(result);
        }
        HiLog.d("解绑指定钥匙 result:" + result);
    }


    private void unReBleViVo() {
        FixedThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The null check runs inside the task, so a config that is null when the task
                    // runs skips the unregister, including the listener cancel.
                    if (bleConfig == null) {
                        return;
                    }
                    // The authorization status listener is cancelled before the config is
                    // unregistered.
                    VivoAuthorizationUtils.cancelAuthStatusListener(mContext.getApplicationContext());

                    HiLog.e(TAG, "unRegister Ble " + ViVoBleDetector.getInstance().unregisterConfig(mContext.getApplicationContext(), bleConfig));
                } catch (Exception e) {
                    HiLog.e(TAG, "unReBleViVo Exception " + e.getMessage());
                }
            }
        });
    }


    /**
     * Applies the scan config only when miuiConfig is set, its MAC passes checkBluetoothAddress
     * and the discovery client exists; each failure is only logged.
     */
    private void reBleMiUi() {
        if (miuiConfig == null) {
            HiLog.e("请设置小米配置信息");
            return;
        }
        if (!checkBluetoothAddress(miuiConfig.mac)) return;
        if (mDiscoveryClient != null) {
            mDiscoveryClient.setNearbyScanConfig(miuiConfig.mac, CLIENT_ACTION, miuiConfig.carId);
            HiLog.d("注册小米配置成功-miuiConfig" + miuiConfig.toString());
        } else {
            HiLog.d("mDiscoveryClient为空");
        }
    }

    /**
     * A null or empty MAC returns false first; BluetoothAdapter.checkBluetoothAddress accepts only
     * the 17-character uppercase colon form, so "00:11:22:AA:BB:CC" passes and "00:11:22:aa:bb:cc"
     * fails.
     */
    private boolean checkBluetoothAddress(String mac) {
        if (TextUtils.isEmpty(mac)) {
            HiLog.e("无效MAC地址");
            return false;
        }
        if (BluetoothAdapter.checkBluetoothAddress(mac)) {
            return true;
        }
        HiLog.e("无效MAC地址");
        return false;
    }

    /**
     * 清除miui配置信息
     */
    private void unReBleMiUi() {
        // Clears only the nearby scan config; clearAllBleConfig calls clearUp instead.
        if (mDiscoveryClient != null) {
            mDiscoveryClient.clearNearbyScanConfig();
        } else {
            HiLog.d("mDiscoveryClient为空");
        }
    }


    /**
     * The isPhoneOPPO branch unbinds every key under the stored key's companyId, so it needs both
     * the manager and a key to have been set.
     */
    public void clearAllBleConfig() {
        if (RomUtil.isMiui()) {
            if (mDiscoveryClient != null) {
                HiLog.d(TAG, "clearUp");
                mDiscoveryClient.clearUp();
            } else {
                HiLog.d("mDiscoveryClient为空");
            }
        } else if (CarLinkManager.isPhoneOPPO()) {
            if (carLinkManager != null && bluetoothKey != null) {
                HiLog.d("oppo清空所有已注册的钥匙信息" + "CompanyId:" + bluetoothKey.getCompanyId());
                boolean result = carLinkManager.notifyAllBluetoothKeyUnBind(bluetoothKey.getCompanyId());
                HiLog.d("oppo清空所有已注册的钥匙信息" + " result:" + result);
            } else {
                HiLog.d("carLinkManager为空");
            }
        } else if (RomUtil.isVivo()) {
            FixedThreadPool.getInstance()
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            ViVoBleDetector.getInstance().clear(mContext.getApplicationContext());
                        }
                    });

        }
    }


    /**
     * features-支持蓝牙
     */
    public boolean isSupportedBluetooth(Context context) {
        // With isMiui and no client yet, it creates one and returns the initSDK result; later
        // calls return isSupport. A device that matches no ROM check returns false.
        if (RomUtil.isVivo()) {
            return CarLinkSDK.getInstance().isSurpportCarNetWorking(context);
        } else if (RomUtil.isMiui()) {
            if (mDiscoveryClient == null) {
                mDiscoveryClient = (Nearby.getDiscoveryClient(context.getApplicationContext()));
                boolean result = mDiscoveryClient.initSDK(mNearbyScanCallback);
                return result;
            }
            boolean result = mDiscoveryClient.isSupport();
            return result;
        } else if (CarLinkManager.isPhoneOPPO()) {
            return CarLinkManager.isSupportedBluetoothKey();
        }
        return false;
    }

    /**
     * Writes the static field, so the config applies to every later reBleMiUi call.
     */
    public void setMIUIConfig(MIUIConfig _miuiConfig) {
        miuiConfig = _miuiConfig;
    }

    public BleConfig getBleConfig() {
        return bleConfig;
    }

    /**
     * Set this before reBle or unReBle on vivo, because the queued tasks read the field.
     */
    public void setBleConfig(BleConfig bleConfig) {
        this.bleConfig = bleConfig;
    }

    public BluetoothKey getBluetoothKey() {
        return bluetoothKey;
    }

    /**
     * Set this before reBleOPPO, unReBle, toOPPO, isBluetoothKeyExist or clearAllBleConfig,
     * because all of them read this key.
     */
    public void setBluetoothKey(BluetoothKey bluetoothKey) {
        this.bluetoothKey = bluetoothKey;
    }
}
