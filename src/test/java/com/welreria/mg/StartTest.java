package com.welreria.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.activity.GuideActivity;
import com.welreria.mg.activity.SplashActivity;
import com.welreria.mg.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/**
 * The start: launcher, privacy agreement (the app registers with the push service), guide, main screen with its five
 * tabs, which registers the push device id of a logged-in user with the backend.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstOpenAgreeingLeadsToMainWithFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MGApplication);
        FeedbackTest.logIn();
        int before = Backend.get().received.size();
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

        // the device id the push service gave at the agreement goes to the backend with the user
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertFalse(deviceId.isEmpty());
        assertTrue(FeedbackTest.await(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("registDeviceIdV2"))));
        String sent = URLDecoder.decode(Backend.get().received.stream().skip(before).filter(r -> r.contains("registDeviceIdV2"))
                .findFirst().get(), "UTF-8");
        assertTrue(sent, sent.contains("\"deviceToken\":\"" + deviceId + "\"") && sent.contains("\"userId\":\"u100\""));
    }

    @Test
    public void aTabOpenedByPathStaysLeftWhenTheMainScreenResumes() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tabPath", "/mgProfile/showProfileTabPage");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, open).setup();
        ViewPager pager = main.get().findViewById(com.obnonex.main.R.id.view_pager);
        assertEquals(4, pager.getCurrentItem());

        main.get().findViewById(com.obnonex.main.R.id.fragment_tab_icon_social).performClick();
        assertEquals(0, pager.getCurrentItem());
        main.pause().resume();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theServiceTabOpenedByPathAsksForLocation() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tabPath", "/mgService/showServiceTabPage");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(com.obnonex.main.R.id.view_pager)).getCurrentItem());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
