package com.obnonex.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Waiting for the app's Rx chains (io thread, then the main looper) in the community tests. The main
 * looper is run task by task with the clock moving on between tasks, never with Robolectric's
 * idle()/idleFor(): the pull-to-refresh layout's ScrollChecker (ultra-ptr) re-posts itself with no delay
 * until its Scroller, which reads the clock, has finished; idle()/idleFor() run every task due without
 * moving the clock, so that chain never ends there (on a device time passes between frames).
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

    /** Runs at most n main-looper tasks, moving the clock 5 ms after each and 16 ms when none is due. */
    private static void runFor(ShadowLooper looper, int n) {
        for (int i = 0; i < n; i++) {
            if (looper.isIdle()) {
                SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 16);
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
