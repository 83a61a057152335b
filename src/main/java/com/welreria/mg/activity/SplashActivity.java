/*
 * Entry screen that decides where the app goes next. A launch that only brings an existing task to
 * the front handles any pending deep link and closes. Otherwise it shows a full-screen layout,
 * starts a download request check and walks the consent chain. That chain is the privacy policy
 * dialog (skipped for returning users who already agreed), then READ_PHONE_STATE with its own
 * explanatory dialog, then jumpHandle, which sends a first run to the guide page and later runs to
 * a splash ad or the main page. Rejecting a dialog or denying the permission finishes the activity
 * without navigating.
 */
package com.welreria.mg.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.constant.GlobalConfig;
import com.welreria.mg.R;
import com.welreria.mg.dialog.PrivacyPolicyDialog;
import com.welreria.mg.dialog.PrivacyRightsDialog;
import com.welreria.mgbase.gio.GIOManager;
import com.welreria.mgbase.provider.DownloadServiceProvider;
import com.welreria.mgbase.provider.SplashAdProvider;
import com.welreria.mgbase.util.RouterManager;

import java.util.Map;

/**
 * 应用进入的第一页
 */
@Route(path = "/mgtoc/splashPage")
public class SplashActivity extends AndroidPopupActivity {

    public NBSTraceUnit _nbs_trace;

    private ImmersionBar mImmersionBar;

    /**
     * Looked up lazily in videoPlayCompletionJumpPage and reused afterwards; it stays null if no
     * provider is registered.
     */
    private SplashAdProvider splashAdProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Tracing starts before super.onCreate, and both exit paths below call
        // activityCreateEndIns, so the trace is closed either way.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Activity 被带到前台时，直接处理 Deeplink 并关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // GlobalConfig holds the pending deep link; it is routed and cleared, and the activity
            // finishes without building any splash UI.
            navigateDeeplink();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        
        setContentView(R.layout.app_activity_splash);
        initView();
        startSplashAdService();
        accessRequestDialog();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 权限弹窗检测
     */
    private void accessRequestDialog(){
        // Only a returning user who already agreed goes straight to the permission step; otherwise
        // the policy dialog is shown and told whether this is the first run.
        boolean alreadyAgree = clickedAgreePrivacy();
        if (!isFirstOpenApp() && alreadyAgree){
            getPermission();
        }else {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, isFirstOpenApp());
            dialog.setOnClickListener(new PrivacyPolicyDialog.DialogClickListener() {
                @Override
                public void agree() {
                    SplashActivity.this.getPermission();
                }

                @Override
                public void reject() {
                    SplashActivity.this.finish();
                }
            });
            dialog.show();
        }
    }



    /**
     * 申请权限
     */
    final void getPermission(){
        // READ_PHONE_STATE is the only permission checked; if it is already granted, no dialog is
        // shown.
        boolean hasPermission = PermissionsUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission){
            jumpHandle();
        }else {
            PrivacyRightsDialog dialog = new PrivacyRightsDialog(this);
            dialog.setOnClickListener(new PrivacyRightsDialog.DialogClickListener() {
                @Override
                public void reject() {
                    SplashActivity.this.finish();
                }

                @Override
                public void agree() {
                    // The system request is made only after the user agrees in the explanatory
                    // dialog.
                    PermissionsUtil.requestPermission(SplashActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permission) {
                            SplashActivity.this.jumpHandle();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permission) {
                            SplashActivity.this.finish();

                        }
                    }, Manifest.permission.READ_PHONE_STATE);
                }
            });
            dialog.show();
        }
    }

    /**
     * 跳转逻辑
     */
    final void jumpHandle(){
        // The first-open preference defaults to true, so with no stored value the user lands on
        // the guide page.
        if(!isFirstOpenApp()) {
            videoPlayCompletionJumpPage(false);
        }else{
            // greenChannel routes without running ARouter interceptors.
            ARouter.getInstance().build("/mgtoc/guidePage").greenChannel().navigation(SplashActivity.this);
            SplashActivity.this.finish();
        }
    }

    /**
     * 跳转Ad 或者 Main
     *
     * @param isModuleTest 是否是模块测试页
     */
    private void videoPlayCompletionJumpPage(boolean isModuleTest) {
        // The provider is fetched once and cached in the field.
        if (splashAdProvider == null) {
            splashAdProvider = ARouter.getInstance().navigation(SplashAdProvider.class);
        }

        // Falls back to direct navigation when there is no ad provider or isAdValidWithNavigation
        // returns false; a true result leaves navigation to the provider. jumpHandle always passes
        // false, so its fallback is the main page.
        if (splashAdProvider == null || !splashAdProvider.isAdValidWithNavigation(isModuleTest, this)) {
            if (isModuleTest) {
                ARouter.getInstance().build("/app/ModuleTestPage").
                        greenChannel().navigation(this);
            } else {
                ARouter.getInstance().build("/mgMain/MainPage").
                        greenChannel().navigation(this);
            }
        }
        // Finishes in every case, so the splash does not stay on the back stack.
        this.finish();
    }

    /**
     * 处理Deeplink跳转
     */
    private void navigateDeeplink() {
        // Nothing is routed for an empty or null path, but both globals are cleared regardless, so
        // a deep link is handled at most once.
        if (!TextUtils.isEmpty(GlobalConfig.path)) {
            Bundle bundle = GIOManager.getBundle(GlobalConfig.params);
            RouterManager.navigation(GlobalConfig.path, bundle);
        }
        GlobalConfig.path = null;
        GlobalConfig.params = null;
    }

    private boolean isFirstOpenApp() {
        // Defaults to true when the key has never been written.
        return ((BaseApplication) getApplication()).getAppComponent().getDataManager().getSharePreferenceHelper()
                .getBoolean("is_first_open_app", true);
    }
    private boolean clickedAgreePrivacy(){
        return ((BaseApplication)getApplication()).getClickedAgreePrivacy();
    }

    //处理OnMiPushSysNoticeOpened消息，用户点击了通知,
    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extMap) {
        Log.d("阿里推送", "OnMiPushSysNoticeOpened, title: " + title
                + ", content: " + content + ", extMap: " + extMap);
        // Only the notification content is kept, in a shared global; the title and extras are only
        // logged.
        GlobalConfig.PUSH_EXTEND_DATA = content;
    }

    private void initView() {
        // Created once per activity and released in onDestroy.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        mImmersionBar.navigationBarColorTransform(android.R.color.transparent)
                //需设置这个才能隐藏状态栏
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }

    private void startSplashAdService() {
        // The check starts only if a DownloadServiceProvider is registered with ARouter; otherwise
        // nothing happens.
        DownloadServiceProvider downloadServiceProvider = ARouter.getInstance().navigation(DownloadServiceProvider.class);
        if (downloadServiceProvider != null) {
            downloadServiceProvider.startDownloadRequestCheck();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // These lifecycle overrides only wrap the super calls with instrumentation begin/end or
        // start/stop markers.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
