package com.obnonex.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.login.activity.LoginActivity;
import com.obnonex.profile.activity.CloseAccountActivity;
import com.obnonex.profile.activity.ProfileInputMGAccountPasswordActivity;
import com.obnonex.profile.activity.ProfileInputOldTaoBaoAccountActivity;
import com.obnonex.profile.activity.ProfileSettingMainActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings: logging out (confirmed in the bottom dialog) tells the backend and ends the local session; closing the
 * account (the shop's cancellation page, reached by its route) ends the session once that page reports success;
 * rebinding Taobao goes from the old Taobao account to the app account password; the user manual page opens by its route.
 */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void logoutEndsTheSession() {
        ProfileTestSupport.loginSeedUser();
        ProfileSettingMainActivity settings = ProfileTestSupport.startRouted("/mgProfile/settingMainPage", new Bundle());
        settings.findViewById(R.id.tv_logout).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup menu = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        menu.getChildAt(1).performClick();

        ProfileTestSupport.waitUntil(settings::isFinishing);
        assertFalse(ARouter.getInstance().navigation(LoginService.class).isLogin());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/user/1.0/logout")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void passwordRowChangesThePassword() {
        ProfileTestSupport.loginSeedUser();
        ProfileSettingMainActivity settings = ProfileTestSupport.startRouted("/mgProfile/settingMainPage", new Bundle());
        settings.findViewById(R.id.rl_change_password).performClick();
        com.obnonex.profile.activity.ProfileResetPasswordActivity page = ProfileTestSupport.startNext();
        android.widget.EditText oldPwd = page.findViewById(R.id.edt_old_password);
        oldPwd.setText("abc12345");
        ((android.widget.EditText) page.findViewById(R.id.edt_new_password)).setText("new12345");
        page.findViewById(R.id.btn_save).performClick();

        // the backend took the new password; the page clears both fields
        ProfileTestSupport.waitUntil(() -> oldPwd.getText().length() == 0);
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/user/1.0/changePassword") && r.contains("new12345")));
        // the other tests log in with the seed password
        ((java.util.Map<String, java.util.Map<String, Object>>) Backend.get().store.get("profile.users"))
                .get("13800000000").put("password", "abc12345");
    }

    @Test
    public void passwordEyeShowsTheTypedPasswordAtTheFirstTap() {
        ProfileTestSupport.loginSeedUser();
        ProfileSettingMainActivity settings = ProfileTestSupport.startRouted("/mgProfile/settingMainPage", new Bundle());
        settings.findViewById(R.id.rl_change_password).performClick();
        com.obnonex.profile.activity.ProfileResetPasswordActivity page = ProfileTestSupport.startNext();
        android.widget.EditText oldPwd = page.findViewById(R.id.edt_old_password);
        oldPwd.setText("abc12345");
        page.findViewById(R.id.iv_eye).performClick();
        assertFalse(oldPwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper ran
        page.findViewById(R.id.iv_eye).performClick();
        assertTrue(oldPwd.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void userManualPageOpensByItsRoute() {
        ProfileTestSupport.loginSeedUser();
        com.obnonex.profile.activity.ProfileUserManualActivity page = ProfileTestSupport.startRouted("/mgProfile/userManualPage", new Bundle());
        // the content area is shown under the title bar; the back button closes the page
        assertTrue(page.findViewById(R.id.fl_container).isShown());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closedAccountEndsTheSessionAndOpensLogin() {
        ProfileTestSupport.loginSeedUser();
        CloseAccountActivity page = ProfileTestSupport.startRouted("/mgProfile/closeAccountPage", new Bundle());
        WebView web = page.findViewById(R.id.wvWebView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://shop.example/saic-mall/cancelAccount/#/", shadow.getLastLoadedUrl());

        // the cancellation page redirects to its success page once the shop has closed the account
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/saic-mall/cancelAccount/#/success");
        assertFalse(ARouter.getInstance().navigation(LoginService.class).isLogin());
        assertTrue(page.isFinishing());
        LoginActivity login = ProfileTestSupport.startNext();
        assertEquals("/mgProfile/settingMainPage", login.getIntent().getStringExtra("from_activity"));
    }

    @Test
    public void taobaoRebindAsksForTheMGAccountPassword() {
        ProfileTestSupport.loginSeedUser();
        ProfileInputOldTaoBaoAccountActivity page = ProfileTestSupport.startRouted("/mgProfile/inputOldTaoBaoAccountPage", new Bundle());
        android.widget.TextView account = page.findViewById(R.id.old_taobao_account);
        android.view.View change = page.findViewById(R.id.btn_change);
        assertFalse(change.isEnabled());
        account.setText("tb_owner");
        assertTrue(change.isEnabled());
        change.performClick();
        assertTrue(ProfileTestSupport.startNext() instanceof ProfileInputMGAccountPasswordActivity);
    }
}
