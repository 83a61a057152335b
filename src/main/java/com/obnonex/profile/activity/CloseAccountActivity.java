/*
 * Shows the account-cancellation web page in a toolbar screen, and once the page navigates to its
 * success route, signs the user out locally and opens the login page. setUpView gets the login and
 * car services from the router and builds the URL from a fixed host plus getPath. It then sets up
 * the WebviewManager for progress and titles, and installs a WebViewClient that checks every
 * navigation for the success fragment. onDestroy releases the manager created in setUpView.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.webview.core.ExpandWebView;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.profile.R;
import com.welreria.mgbase.manager.WebviewManager;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * @description: 确认注销
 */
@Route(path = "/mgProfile/closeAccountPage")
public class CloseAccountActivity extends ToolbarNewActivity {

    /**
     * Matched as a substring anywhere in a navigated URL, so "/saic-mall/cancelAccount/#/success"
     * triggers logout.
     */
    private static final String SUCCESS = "cancelAccount/#/success";
    LoginService mLoginService;
    CarService mCarService;
    private ExpandWebView mWebView;

    private String mUrl;
    private WebviewManager mWebViewManager;
    private ProgressBar progressBar;
    boolean isLoadError = false;

    @Override
    protected int setLayoutResourceID() {

        return R.layout.activity_close_account;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.flContent;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.profile_close_account));
        // Pushes the root down by the status-bar height, because setStatusBar makes that bar
        // transparent and content would otherwise draw beneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationOnClickListener((v) -> onBackPressed());
        mToolbar.setBackgroundColor(getResources().getColor(R.color.profile_FFFFFF));
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mLoginService = ARouter.getInstance().navigation(LoginService.class);
        mCarService = ARouter.getInstance().navigation(CarService.class);
        mWebView = findViewById(R.id.wvWebView);
        progressBar = findViewById(R.id.community_tab_container_progressBar);

        // getPath must begin with "/" because it is appended directly after the host.
        mUrl = "https://shop.example" + getPath();

        // Must run after mWebView and mUrl are assigned, because the manager is constructed with
        // both.
        initWebViewManager();

        LogUtils.i("CloseAccountActivity mUrl :" + mUrl);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // the cancellation page redirects here once the account is closed
                if (!TextUtils.isEmpty(url) && url.contains(SUCCESS)) {
                    // Returning true keeps the WebView from loading the success page; logout
                    // finishes the activity instead.
                    logout();
                    return true;
                }
                // Any other URL is loaded into this same WebView, and true is returned because the
                // load has already been issued here.
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(mUrl);
    }

    private void initWebViewManager() {
        mWebViewManager = new WebviewManager(this, mWebView, mUrl, 2, true);
        mWebViewManager.setOnReceivedTitleListener(this::onTitleReceived);
        mWebViewManager.setOnReceivedTitleListener(this::onTitleReceivedFiltered);
        mWebViewManager.setProgressBar(progressBar);
        mWebViewManager.setShowProgress(true);
    }

    public void onTitleReceived(String title) {
        mToolBarTitle.setText(title);
    }

    public void onTitleReceivedFiltered(String title) {
        // Keeps the current toolbar title when the page reports the "cannot open page" title, so
        // an error page does not replace it.
        if (!TextUtils.equals(title, "网页无法打开")) {
            mToolBarTitle.setText(title);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return this::onStatusRetry;
    }

    public void onStatusRetry(View v) {
        // Reloads through the manager, which holds the URL given at construction.
        mWebViewManager.reloadUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on setUpView having created the manager.
        mWebViewManager.destory();
    }

    /**
     * Clears the session, last mobile number and car-binding state before routing, so the login
     * page starts with no prior user data.
     */
    public void logout() {
        mLoginService.clearLoginUserInfo();
        //清空上一次
        mLoginService.setLastMobile("");
        //change hasBind car message
        mCarService.setHasBindCarList(false);
        mCarService.clearAllExecutingRemoteCommand();

        // Posts a MessageEvent carrying 131072, so EventBus subscribers elsewhere can react to the
        // sign-out.
        EventBus.getDefault().post(new MessageEvent<>(131072));
        Bundle b = new Bundle();
        // Tells the login page that it was reached from the settings route.
        b.putString("from_activity", "/mgProfile/settingMainPage");
        RouterManager.navigation("/mgLogin/loginPage", b);

        GIOTrackUtils.onEvent("mine_settingpitclick", new HashMap<String, String>() {{
            put("ba_btn_name", "登出");
        }});
        // Closes this screen, so going back from login does not return to the cancellation page.
        finish();
    }

    private String getPath() {
        return "/saic-mall/cancelAccount/#/";
    }
}
