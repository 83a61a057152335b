package com.obnonex.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waiting for the app's Rx chains (io thread, then the main looper) in the community tests. The main
 * looper is run task by task with the clock moving on, because the pull-to-refresh header re-posts its
 * scroller at the current time until the time has moved past its animation.
 */
final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runFor(looper, 200);
            sleep();
        }
        runFor(looper, 200);
    }

    /** Runs at most n main-looper tasks, moving the clock 16 ms after each. */
    private static void runFor(ShadowLooper looper, int n) {
        for (int i = 0; i < n; i++) {
            if (looper.isIdle()) {
                looper.idleFor(Duration.ofMillis(16));
            } else {
                looper.runOneTask();
                SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 5);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
