/*
 * Shows the outcome of an OBU check. onCreate reads a success flag from the launching intent,
 * takes the plate number and bank name from SessionManager (from the vehicle stored under a key in
 * one business mode, otherwise from the logged-in user's vehicle), and builds the result text. On
 * success it extends the text already in the layout. On failure it switches the icon, title and
 * buttons to a failed state and puts the intent's error message at the front of the text. Both
 * paths hand a LoginInfoEntity with the user id and channel code to OperationRecorder, and
 * onViewClick either closes this screen or returns to AppSdkBaseFragmentActivity.
 */
package com.valtafen.etclibrary.activity.device.check;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.AppSdkEtcCheckResultBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.valtafen.etclibrary.utils.SessionManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * OBU查询结果界面
 *
 */
public class AppSdkEtcCheckResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Set in onCreate before initTitleBar and initListeners run; both of them, and every later
     * view access, read it.
     */
    private AppSdkEtcCheckResultBinding activityAppSdkEtcCheckResultBinding;
    private String plateNo;
    private String bankName;
    private boolean success;
    private String errorMessage;

    public AppSdkEtcCheckResultActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens the tracing span that activityCreateEndIns closes at the end of onCreate, so the
        // span covers both result branches.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        activityAppSdkEtcCheckResultBinding = AppSdkEtcCheckResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckResultBinding.getRoot());
        // The flag defaults to false when the extra is absent, so a launch without it shows the
        // failure layout.
        success = getIntent().getBooleanExtra(StringResolver.resolve(""), false);
        initTitleBar();
        initListeners();
        // The resolved string is the receiver of equals, so a null business mode simply takes the
        // user-vehicle branch.
        if (StringResolver.resolve("").equals(AppConstants.getBusinessMode())) {
            this.bankName = SessionManager.getInstance().getVehicleInfo(AppConstants.vehicleInfoKey).getBankName();
            this.plateNo = SessionManager.getInstance().getVehicleInfo(AppConstants.vehicleInfoKey).getPlateNo();
        } else {
            this.bankName = SessionManager.getInstance().getUserInfo().getVehicle().getBankName();
            this.plateNo = SessionManager.getInstance().getUserInfo().getVehicle().getPlateNo();
        }
        if (success) {
            // The bank name is included only when it is non-empty; a null or empty name drops that
            // segment and its surrounding text.
            if (TextUtils.isEmpty(bankName)) {
                // Appends to the text the layout already defines rather than replacing it, so the
                // success message keeps the layout's lead-in.
                activityAppSdkEtcCheckResultBinding.resultMessage.setText(activityAppSdkEtcCheckResultBinding.resultMessage.getText().
                        toString() + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                activityAppSdkEtcCheckResultBinding.resultMessage.setText(activityAppSdkEtcCheckResultBinding.resultMessage.getText().
                        toString() + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
            }
            // Records the successful outcome; the fourth argument is empty here, while the failure
            // record below carries errorMessage in that position.
            LoginInfoEntity entity = new LoginInfoEntity(StringResolver.resolve(""), StringResolver.resolve(""),
                    "", "", SessionManager.getInstance().getUserId(), "",
                    SessionManager.getInstance().getChannelCode(), "", "", "");
            OperationRecorder.getInstance().record(entity);
        } else {
            // The error text is read from the intent only on failure; it becomes the start of the
            // message instead of the layout's default text.
            errorMessage = getIntent().getStringExtra(StringResolver.resolve(""));
            activityAppSdkEtcCheckResultBinding.resultIcon.setImageResource(R.mipmap.svw_check_icon_obu_failed);
            activityAppSdkEtcCheckResultBinding.resultTitle.setText(StringResolver.resolve(""));
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcCheckResultBinding.resultMessage.setText(errorMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                activityAppSdkEtcCheckResultBinding.resultMessage.setText(errorMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
            }
            activityAppSdkEtcCheckResultBinding.finishButton.setText(StringResolver.resolve(""));
            activityAppSdkEtcCheckResultBinding.retryButton.setVisibility(View.VISIBLE);
            // Reports the visibility change to the analytics agent right after setVisibility, so
            // the two calls stay paired.
            VdsAgent.onSetViewVisibility(activityAppSdkEtcCheckResultBinding.retryButton, View.VISIBLE);
            // The retry button is made visible and enabled only on failure, and initListeners has
            // already attached this activity as its listener.
            activityAppSdkEtcCheckResultBinding.retryButton.setEnabled(true);
            activityAppSdkEtcCheckResultBinding.finishButton.setText(StringResolver.resolve(""));
            LoginInfoEntity entity = new LoginInfoEntity(StringResolver.resolve(""), StringResolver.resolve(""),
                    "", errorMessage, SessionManager.getInstance().getUserId(), "",
                    SessionManager.getInstance().getChannelCode(), "", "", "");
            OperationRecorder.getInstance().record(entity);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onViewClick(View view) {
        // The view with id btn_resubmit_to_check just finishes this activity, returning to
        // whatever launched it in the back stack.
        if (view.getId() == R.id.btn_resubmit_to_check) {
            finish();
        } else if (view.getId() == R.id.btn_finish_check_obu) {
            // Starts AppSdkBaseFragmentActivity first and only then calls
            // AppConstants.finishActivities, so the new screen is already requested before the
            // others close.
            Intent intent = new Intent(this, AppSdkBaseFragmentActivity.class);
            startActivity(intent);
            AppConstants.finishActivities();
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        activityAppSdkEtcCheckResultBinding.finishButton.setOnClickListener(this);
        activityAppSdkEtcCheckResultBinding.finishButton.setEnabled(true);
        activityAppSdkEtcCheckResultBinding.retryButton.setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        // The cast requires the title bar's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                activityAppSdkEtcCheckResultBinding.titleBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the title bar from drawing under the
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckResultBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkEtcCheckResultBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only bracket the super call with tracing hooks and add no screen
     * behaviour.
     */
    @Override
    protected void onRestart() {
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
