package com.welreria.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.activity.GuideActivity;
import com.welreria.mg.activity.SplashActivity;
import com.welreria.mg.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: launcher, privacy agreement, guide, main screen with its five tabs, MainPresenter's calls at the backend. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstOpenAgreeingLeadsToMainWithFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MGApplication);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        dialog.findViewById(R.id.tv_policy_agree).performClick();
        assertTrue(splash.isFinishing());

        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.tv_guide_enter).performClick();

        Intent main = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = mainActivity.findViewById(com.obnonex.main.R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());

        assertTrue(awaitReceived("GET social.brand.example/api/cmyManage/sys/getImageConfig?brandCode=2"));
    }

    /** Waits (up to 5 s) for the app's request to reach the backend stand-in. */
    static boolean awaitReceived(String request) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            synchronized (Backend.get().received) {
                if (Backend.get().received.contains(request)) return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
