package com.obnonex.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.profile.activity.ProfileSettingMainActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings: logging out (confirmed in the bottom dialog) tells the backend and ends the local session.
 */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void logoutEndsTheSession() {
        PartTestSupport.loginSeedUser();
        ProfileSettingMainActivity settings = PartTestSupport.startRouted("/mgProfile/settingMainPage", new Bundle());
        settings.findViewById(R.id.tv_logout).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup menu = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(1).performClick();

        PartTestSupport.waitUntil(settings::isFinishing);
        assertFalse(ARouter.getInstance().navigation(LoginService.class).isLogin());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/user/1.0/logout")));
    }
}
