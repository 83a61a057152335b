package com.obnonex.profile;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.login.utils.LoginSpHelper;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the profile tests: log the seed user in, host a routed fragment, wait for the
 * backend answer to reach the main thread.
 */
public final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /**
     * A fresh device: utilcode's SPUtils keeps its SharedPreferences per name in a static map, which would carry
     * an earlier test's login into this one (Robolectric clears the stored preferences, not that map).
     */
    public static void freshDevice() {
        try {
            java.lang.reflect.Field map = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            map.setAccessible(true);
            ((java.util.Map<?, ?>) map.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The seed user of the backend stand-in, as the login screen stores it. */
    public static void loginSeedUser() {
        freshDevice();
        LoginSpHelper.getInstance().saveLogin("token-10001", "10001", "13800000000", "13800000000", "", "");
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10_000);
    }

    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not reached within " + timeoutMillis + " ms");
    }

    /** Stands for the main screen as the tabs' host (a bare activity in place of MainActivity). */
    public static class TabHost extends RxAppCompatActivity {
    }

    /** The fragment behind a route, shown in a tab host. */
    public static Fragment showRoutedFragment(String path) {
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Follows the route the way the app does (ARouter starts the activity) and creates the started activity.
     */
    public static <T extends Activity> T startRouted(String path, Bundle extras) {
        routerOnThisTest();
        ARouter.getInstance().build(path).with(extras).navigation();
        return startNext();
    }

    /**
     * ARouter is initialised once per class loader, so in a later test of the same sandbox it would still start
     * activities from the first test's application and main-thread handler: point it at this test's.
     */
    public static void routerOnThisTest() {
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new android.os.Handler(Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates the activity that the app asked to start last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // ARouter runs its interceptors on its own thread (the first navigation also waits for their init)
        // and starts the activity from the main thread
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 30_000);
        Intent intent = started[0];
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
