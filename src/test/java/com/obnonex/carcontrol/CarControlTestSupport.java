package com.obnonex.carcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obnonex.common.base.BaseApplication;
import com.obnonex.login.utils.LoginSpHelper;
import com.welreria.mgbase.init.InitializeHelper;

import backend.Backend;
import backend.CarControlEndpoints;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * What the car control tests share: the seed user signed in as the login screen leaves it, and waiting for
 * the app's background work (requests, MQTT) while the main looper runs.
 */
final class CarControlTestSupport {

    static final String VIN = "LSJA24U60MG000001";
    static final String PIN = "123456";

    private CarControlTestSupport() {
    }

    /** The seed user's session, as a finished login stores it, with the seed car bound to the account. */
    static void signIn() {
        CarControlEndpoints.bindSeedCar(Backend.get());
        LoginSpHelper sp = LoginSpHelper.getInstance();
        sp.put(LoginSpHelper.KEY_TOKEN, "token-13800000000");
        sp.put(LoginSpHelper.KEY_USER_ID, "10001");
        sp.put(LoginSpHelper.KEY_USER_NAME, "13800000000");
        sp.put(LoginSpHelper.KEY_MOBILE, "13800000000");
        sp.put(LoginSpHelper.KEY_VIN, VIN);
        // the privacy policy agreed, as its dialog records it and starts the modules' init
        BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper()
                .putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        InitializeHelper.init(RuntimeEnvironment.getApplication(), true);
    }

    /** The next activity the app started (navigation may pass the route interceptors on another thread first). */
    static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
