package com.obnonex.login;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.login.activity.LoginActivity;
import com.obnonex.profile.ProfileTestSupport;
import com.obnonex.widget.textview.PowerEditText;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Logging in with account and password on the login page: the session the backend hands out is what the
 * login provider reports; a wrong password keeps the user out and asks for the picture code.
 */
@RunWith(AppTestRunner.class)
public class LoginTest {

    private static LoginActivity openAccountLogin(String mobile, String password) {
        ProfileTestSupport.freshDevice();
        LoginActivity login = ProfileTestSupport.startRouted("/mgLogin/loginPage", new Bundle());
        login.findViewById(R.id.go_account_login).performClick();
        ((PowerEditText) login.findViewById(R.id.et_account)).getEditText().setText(mobile);
        ((PowerEditText) login.findViewById(R.id.et_password)).getEditText().setText(password);
        return login;
    }

    @Test
    public void accountLoginStoresTheSession() {
        LoginActivity login = openAccountLogin("138 0000 0000", "abc12345");
        assertTrue(login.findViewById(R.id.login).isEnabled());
        login.findViewById(R.id.login).performClick();

        ProfileTestSupport.waitUntil(login::isFinishing);
        LoginService loginService = ARouter.getInstance().navigation(LoginService.class);
        assertTrue(loginService.isLogin());
        assertEquals("token-10001", loginService.getUserToken());
        assertEquals("10001", loginService.getUserId());
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/user/1.0/loginByPassword")));
    }

    @Test
    public void wrongPasswordAsksForPictureCode() {
        LoginActivity login = openAccountLogin("138 0000 0000", "wrong-pass");
        login.findViewById(R.id.login).performClick();

        ProfileTestSupport.waitUntil(() -> login.findViewById(R.id.et_v_code).getVisibility() == View.VISIBLE);
        assertFalse(login.isFinishing());
        assertFalse(ARouter.getInstance().navigation(LoginService.class).isLogin());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_error).getVisibility());
    }
}
