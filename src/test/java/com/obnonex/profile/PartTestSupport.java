package com.obnonex.profile;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.login.utils.LoginSpHelper;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the profile part's tests: log the seed user in, host a routed fragment, wait for the
 * backend answer to reach the main thread.
 */
public final class PartTestSupport {

    private PartTestSupport() {
    }

    /** The seed user of the backend stand-in, as the login screen stores it. */
    public static void loginSeedUser() {
        LoginSpHelper.getInstance().saveLogin("token-10001", "10001", "13800000000", "13800000000", "", "");
    }

    /** Runs the main looper until the condition holds (requests run on RxJava's io threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
        throw new AssertionError("condition not reached within 10 s");
    }

    /** Stands for the main screen as the tabs' host (MainActivity is not in the build yet). */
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
}
