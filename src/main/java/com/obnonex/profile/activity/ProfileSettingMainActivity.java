/*
 * Settings screen reached through the /mgProfile/settingMainPage route. It binds its rows with
 * ButterKnife, injects a presenter through a Dagger component, and turns each row tap into a
 * presenter call or, for the privacy row, a route jump. The contract's view methods let the
 * presenter push account, login, version and cache-size values into the bound views, setting text
 * and toggling the visibility of the mTaobaoContainer row and the logout button. A refresh is
 * requested on every resume, and the presenter is destroyed before the activity's own teardown.
 * The NBS calls in the lifecycle methods place begin and end markers around each super call.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.di.component.DaggerProfileSettingMainActivityComponent;
import com.obnonex.profile.di.module.ProfileSettingMainActivityModule;
import com.obnonex.profile.mvp.contract.ProfileSettingMainContract;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

@Route(path = "/mgProfile/settingMainPage")
public class ProfileSettingMainActivity extends ToolbarNewActivity implements ProfileSettingMainContract.View {
    public NBSTraceUnit _nbs_trace;
    
    @BindView(R2.id.fl_root)
    FrameLayout mRoot;
    @BindView(R2.id.rl_taobao_container)
    RelativeLayout mTaobaoContainer;
    @BindView(R2.id.rl_app_introduction)
    RelativeLayout mAppIntroduction;
    @BindView(R2.id.tv_taobao)
    TextView mTaoBao;
    @BindView(R2.id.tv_app_version)
    TextView mAppVersion;
    @BindView(R2.id.tv_cache_size)
    TextView mCacheSize;
    @BindView(R2.id.tv_logout)
    TextView mLogout;
    @BindView(R2.id.tv_phone)
    TextView mPhone;
    @BindView(R2.id.rl_clear_cache)
    RelativeLayout mCleanCache;
    @BindView(R2.id.rl_change_password)
    RelativeLayout mPassword;
    @BindView(R2.id.rl_change_pin_code)
    RelativeLayout mPinCode;
    @BindView(R2.id.rl_address_manage)
    RelativeLayout mAddressManager;
    @BindView(R2.id.rl_terms_conditions)
    RelativeLayout mTermsAndConditions;
    @BindView(R2.id.rl_privacy)
    RelativeLayout mRlPrivacy;
    
    /**
     * Filled by inject(this) in injectComponent and null until then, so every click handler and
     * onResume depend on injection having already run.
     */
    @Inject
    ProfileSettingMainContract.Presenter mPresenter;
    
    public ProfileSettingMainActivity() {
        super();
    }
    
    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_setting_main_activity;
    }
    
    @Override
    protected void injectComponent() {
        // The module receives this activity as the contract's view and a ProfileDataManager
        // wrapping the inherited mDataManager. The component's inject(this) then assigns
        // mPresenter.
        DaggerProfileSettingMainActivityComponent.builder()
            .activityComponent(getActivityComponent())
            .profileSettingMainActivityModule(new ProfileSettingMainActivityModule(this, new ProfileDataManager(mDataManager)))
            .build()
            .inject(this);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The refresh is requested on every resume, not only at creation, so the shown values are
        // asked for again each time the screen returns to the foreground.
        mPresenter.updateView();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    
    @Override
    protected void setUpView() {
        setUpClickEvent();
    }
    
    /**
     * Each row is wired through RxUtils.clicks. Every row except privacy only forwards to the
     * presenter, which decides what happens next.
     */
    private void setUpClickEvent() {
        // logout current account
        RxUtils.clicks(mLogout, v -> {
            mPresenter.logout();
        });
        // clear app cache
        RxUtils.clicks(mCleanCache, v -> {
            mPresenter.clearCache();
        });
        // change user password
        RxUtils.clicks(mPassword, v -> {
            mPresenter.goToChangePassword();
        });
        // change user pin code
        RxUtils.clicks(mPinCode, v -> {
            mPresenter.goToChangePinCode();
        });
        // manager user address
        RxUtils.clicks(mAddressManager, v -> {
            mPresenter.goToAddressManagerPage();
        });
        // terms and condition
        RxUtils.clicks(mTermsAndConditions, v -> {
            mPresenter.goToTermsAndCondition();
        });
        // privacy policy
        RxUtils.clicks(mRlPrivacy, v -> {
            RouterManager.navigation("/mgProfile/privacyPage");
            // Finishing right after the jump takes this screen off the back stack, so backing out
            // of the privacy page does not return here.
            finish();
        });
    }
    
    @Override
    protected void setStatusBar() {
        // The status bar is made transparent, and setUpToolbar makes up for it by pushing mRoot
        // down by the bar's height.
        setTransparentStatusBar();
    }
    
    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.profile_title_setting));
        // Without this top margin the content would draw under the transparent status bar set in
        // setStatusBar.
        BarUtils.addMarginTopEqualStatusBarHeight(mRoot);
        // The navigation icon goes through onBackPressed, so it behaves the same as the back key.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbar.setBackgroundColor(getResources().getColor(R.color.profile_FFFFFF));
    }
    
    @Override
    public void updateTaoBaoStatus(String accountName, boolean isLogin) {
        // When isLogin is false only the container is hidden; mTaoBao keeps whatever text it last
        // had.
        if (isLogin) {
            mTaobaoContainer.setVisibility(View.VISIBLE);
            // Each setVisibility call is followed by the matching VdsAgent call with the same
            // value, keeping the two in step.
            VdsAgent.onSetViewVisibility(mTaobaoContainer, View.VISIBLE);
            mTaoBao.setText(accountName);
        } else {
            mTaobaoContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTaobaoContainer, View.GONE);
        }
    }

    @Override
    public void updateLoginStatus(boolean isLogin, String phone, String appVersion) {
        // The phone and version text are set whatever the login state; only the logout button
        // depends on isLogin. For example, isLogin false hides it with GONE, so it takes no layout
        // space.
        mPhone.setText(phone);
        if (isLogin) {
            mLogout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLogout, View.VISIBLE);
        } else {
            mLogout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLogout, View.GONE);
        }
        mAppVersion.setText(appVersion);
    }

    @Override
    public void updateCacheStatus(String cacheStatus) {
        mCacheSize.setText(cacheStatus);
    }
    
    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy, while the activity is still intact.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The loading state maps straight onto the base class progress indicator.
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the span covers
        // the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
    
}
