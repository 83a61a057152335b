/*
 * Holds the SDK's process-wide state and exposes it through static getters: the application
 * context, the callback, the feature flag and the debug switch. init stores these values first. It
 * then checks the device and a positive company id, and if either check fails it reports an error
 * and returns early. Only on Android R or later does it start CarServiceManager. isInitComplete
 * uses the stored flag to decide which feature's readiness, car key or car control, to report.
 */
package com.oplus.ocs.carlink;

import android.content.Context;
import android.os.Build;

import com.oplus.ocs.carlink.control.CarControl;
import com.oplus.ocs.carlink.inner.CarKeyManager;
import com.oplus.ocs.carlink.inner.CarServiceManager;
import com.oplus.ocs.carlink.utils.Logger2;
import com.oplus.ocs.carlink.utils.SdkHelper;

/**
 * CarLinkSDK
 */
public final class CarLink {
    /**
     *  Flag car bluetooth key
     */
    public static final int FLAG_CAR_BLUETOOTH_KEY = 1;

    /**
     *  Flag car control
     */
    public static final int FLAG_CAR_CONTROL = 1 << 1;

    /**
     * the tag of CARLINK
     */
    private static final String TAG = "CarLink";

    /**
     * The context's application context is kept rather than the context passed in, so an Activity
     * given to init is not retained; this stays null until init gets a non-null context.
     */
    private static Context sApplicationContext;
    private static ICallback sCallback;
    private static volatile boolean  mInitComplete;
    /**
     * Bit flags: FLAG_CAR_BLUETOOTH_KEY is 1 and FLAG_CAR_CONTROL is 2, so a caller wanting both
     * passes 3.
     */
    private static int      sFlag;
    private static boolean  sDebug;

    public CarLink() {
    }

    /**
     * get this apk application context
     * @return this apk application context
     */
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * get the callback
     * @return ICallback
     */
    public static ICallback getCallback() {
        return sCallback;
    }

    public static int getFlag() {
        return sFlag;
    }

    /**
     * Same as the full overload with no callback and debug logging off.
     */
    public static void init(Context context, int flag) {
        init(context, flag, null, false);
    }

    public static void init(Context context, int flag, ICallback callback) {
        init(context, flag, callback, false);
    }

    public static void init(Context context, int flag, ICallback callback, boolean debugEnable) {
        // A null context returns before any state is touched, so values from an earlier init
        // remain.
        if (context == null) {
            return;
        }

        // State is stored before the checks below, so the getters return these arguments even when
        // init stops early.
        sFlag = flag;
        sCallback = callback;
        sDebug = debugEnable;
        Logger2.setDebuggable(debugEnable);
        sApplicationContext = context.getApplicationContext();
        if (!CarLinkManager.isPhoneOPPO()) {
            SdkHelper.reportError(11, "this phone is not support");
            return;
        }

        // A company id of zero or less aborts init after reporting an error; no service is
        // started.
        if (!(SdkHelper.getCompanyId() > 0)) {
            SdkHelper.reportError(9, "please check your AndroidManifest config carlink meta-data?");
            return;
        }

        Logger2.info(TAG, "init with flag: " + flag + ", callback: " + (callback != null));

        // Below Android R nothing is initialised beyond the stored state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                CarServiceManager.getInstance().init();
            } catch (Throwable t) {
                Logger2.info(TAG, "init fail, error: " + t.getMessage());
            }
        } else {
            Logger2.info(TAG, "version below than R, no need to init");
        }
    }

    public static boolean isCarControlInitComplete() {
        return CarControl.isInitComplete();
    }

    public static boolean isCarKeyInitComplete() {
        return CarKeyManager.getInstance().initComplete;
    }

    /**
     * get debuggable value
     * @return is debuggable
     */
    public static boolean isDebuggable() {
        return sDebug;
    }

    /**
     * Flags are compared by equality, not by bit test: 1 checks only the key, 2 checks only
     * control, and any other value (for example 3, or 0) requires both to be complete.
     */
    public static boolean isInitComplete() {
        if (getFlag() == FLAG_CAR_BLUETOOTH_KEY) {
            return isCarKeyInitComplete();
        } else if (getFlag() == FLAG_CAR_CONTROL) {
            return isCarControlInitComplete();
        } else {
            return isCarKeyInitComplete() && isCarControlInitComplete();
        }
    }

    /**
     * Changes only the flag read by isInitComplete; nothing is re-initialised.
     */
    public static void setFlag(int flag) {
        sFlag = flag;
    }
}
