/*
 * Navigation callback that acts only when a route is interrupted. If the blocked route's extras
 * name the service authorization page as intercepted_path, it does nothing. Otherwise it starts
 * one-key login when the LoginService supports and allows it, and if not, opens the login page
 * carrying the original extras and path.
 */
package com.welreria.mgbase.interceptor;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.mgbase.provider.LoginService;

public class LoginNavigationCallback implements NavigationCallback {
    private static final String TAG = "LoginNavigationCallback";

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        Log.d(TAG, "onInterrupt =" + postcard.getPath());

        Bundle extras = postcard.getExtras();
        // 服务授权页被拦截时不跳转登录
        if (extras != null &&
                "/mgService/serviceAuthorizationPage".equals(extras.getString("intercepted_path"))) {
            return;
        }

        LoginService loginService = (LoginService) ARouter.getInstance().navigation(LoginService.class);
        // One-key login is used only when all three hold: the provider exists, supports it, and
        // does not intercept it.
        if (loginService != null && loginService.supportOneKeyLogin() && !loginService.isInterceptOneKeyLogin()) {
            loginService.goOneKeyLogin();
            return;
        }
        // greenChannel skips interceptors so the login page cannot itself be blocked;
        // intercepted_path is set after the extras, so it replaces any value they carried.
        ARouter.getInstance()
                .build("/mgLogin/loginPage")
                .with(extras)
                .withString("intercepted_path", postcard.getPath())
                .greenChannel()
                .navigation();

    }

}
