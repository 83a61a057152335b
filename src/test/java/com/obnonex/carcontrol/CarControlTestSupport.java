package com.obnonex.carcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obnonex.login.utils.LoginSpHelper;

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

    /** The seed user's session, as a finished login stores it. */
    static void signIn() {
        LoginSpHelper sp = LoginSpHelper.getInstance();
        sp.put(LoginSpHelper.KEY_TOKEN, "token-13800000000");
        sp.put(LoginSpHelper.KEY_USER_ID, "10001");
        sp.put(LoginSpHelper.KEY_USER_NAME, "13800000000");
        sp.put(LoginSpHelper.KEY_MOBILE, "13800000000");
        sp.put(LoginSpHelper.KEY_VIN, VIN);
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
