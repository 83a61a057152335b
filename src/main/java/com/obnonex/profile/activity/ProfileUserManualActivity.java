/*
 * User manual screen on the /mgProfile/userManualPage route, built on the MVP base activity with a
 * presenter injected through the shared profile Dagger component. It asks the presenter to load
 * data once at creation and again whenever the retry listener supplied to the base class is
 * tapped. The presenter answers through showFragment. The title bar sits under a transparent
 * status bar, and both the back icon and the back key close the screen through onBackPressed.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.profile.R;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.di.component.DaggerProfileCommonComponent;
import com.obnonex.profile.di.module.ProfileCommonModule;
import com.obnonex.profile.mvp.contract.ProfileUserManualContract;

import javax.inject.Inject;

@Route(path = "/mgProfile/userManualPage")
public class ProfileUserManualActivity extends BaseMVPActivity implements ProfileUserManualContract.View {
    public NBSTraceUnit _nbs_trace;
    
    @Inject
    ProfileUserManualContract.Presenter mPresenter;
    
    public ProfileUserManualActivity() {
        super();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, since mPresenter is null until inject(this) has run.
        mPresenter.loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }
    
    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_user_manual_activity;
    }
    
    @Override
    protected void injectComponent() {
        // Uses the common profile component and module rather than a screen-specific one. The
        // module gets this activity as the view and a ProfileDataManager wrapping mDataManager.
        DaggerProfileCommonComponent.builder()
            .activityComponent(getActivityComponent())
            .profileCommonModule(new ProfileCommonModule(this, new ProfileDataManager(mDataManager)))
            .build()
            .inject(this);
    }
    
    @Override
    protected int setLayoutContentID() {
        return R.id.fl_container;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpView() {
        // Offsets the title bar by the status bar height, because setStatusBar makes that bar
        // transparent.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_title));
        
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the same loadData call made in onCreate, after the clicked view is passed
        // to VdsAgent.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.loadData();
        };
    }

    @Override
    public void showFragment(boolean hasError) {
        getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so the default back handling is skipped and one press
        // always closes the activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Here the presenter is destroyed after super.onDestroy, the reverse of the settings
        // screen's order.
        super.onDestroy();
        mPresenter.destroy();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
