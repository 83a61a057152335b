/*
 * Shows the outcome of an OBU make-up submission and lets the user either resubmit or leave the
 * flow. onCreate reads the result flag, error message, OBU number and vehicle id from the
 * launching Intent, then takes the bank name and plate number from SessionManager. The source
 * depends on the entry mode. It then fills the icon, title and message for failure, or appends to
 * the layout's existing message on success. Clicks are dispatched by view id in onViewClick. The
 * lifecycle overrides wrap their super calls in tracing hooks.
 */
package com.valtafen.etclibrary.activity.loss.makeup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkEtcMakeUpResultBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.SessionManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class AppSdkEtcMakeUpResultActivity extends AppSdkBaseActivity
        implements View.OnClickListener {
    /**
     * Set in onCreate before setupTitleBar, initClickListeners or any text update, all of which
     * read views from it.
     */
    private ActivityAppSdkEtcMakeUpResultBinding activityAppSdkEtcMakeUpResultBinding;

    /**
     * May be null or empty; that case selects the shorter message that leaves out the bank part.
     */
    private String bankName;
    private String errorMessage;
    /**
     * Chooses between the failure layout changes and the success message; the other Intent extras
     * only feed the message and the resubmit Intent.
     */
    private boolean success;
    /**
     * 上一页面传递过来的 需要提交的OBU号
     */
    private String obuNumber;

    /**
     * 上一页面传递过来的 需要提交的车辆编号
     */
    private String vehicleId;

    /**
     * Joined into the message with plain string concatenation, so a null value would be shown as
     * the text "null".
     */
    private String plateNo;

    public AppSdkEtcMakeUpResultActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        activityAppSdkEtcMakeUpResultBinding = ActivityAppSdkEtcMakeUpResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcMakeUpResultBinding.getRoot());

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, so a missing flag shows the failure layout.
        success = intent.getBooleanExtra(StringResolver.resolve(""), false);
        errorMessage = intent.getStringExtra(StringResolver.resolve(""));
        obuNumber = intent.getStringExtra(StringResolver.resolve(""));
        vehicleId = intent.getStringExtra(StringResolver.resolve(""));

        // Must follow setContentView, because both helpers reach into the inflated binding.
        setupTitleBar();
        initClickListeners();

        // One entry mode reads the vehicle stored under AppConstants.currentVehicleKey; any other
        // mode reads the vehicle of the current user info.
        if (StringResolver.resolve("").equals(AppConstants.getEntryMode())) {
            bankName = SessionManager.getInstance().getVehicleInfo(AppConstants.currentVehicleKey).getBankName();
            plateNo = SessionManager.getInstance().getVehicleInfo(AppConstants.currentVehicleKey).getPlateNo();
        } else {
            bankName = SessionManager.getInstance().getUserInfo().getVehicle().getBankName();
            plateNo = SessionManager.getInstance().getUserInfo().getVehicle().getPlateNo();
        }

        // 失败返回信息
        if (!success) {
            activityAppSdkEtcMakeUpResultBinding.resultIcon.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkEtcMakeUpResultBinding.resultTitle.setText(StringResolver.resolve(""));
            // TextUtils.isEmpty is true for both null and "", so either value drops the bank part.
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcMakeUpResultBinding.resultMessage.setText(errorMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                activityAppSdkEtcMakeUpResultBinding.resultMessage.setText(errorMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
            }

            // The resubmit button is only made visible and enabled on failure, so a success result
            // offers only the finish button.
            Button resubmitButton = activityAppSdkEtcMakeUpResultBinding.btnResubmitToMakeUp;
            resubmitButton.setVisibility(View.VISIBLE);
            // Reports the visibility change to the analytics agent alongside the real
            // setVisibility call.
            VdsAgent.onSetViewVisibility(resubmitButton, View.VISIBLE);
            activityAppSdkEtcMakeUpResultBinding.btnResubmitToMakeUp.setEnabled(true);

            activityAppSdkEtcMakeUpResultBinding.btnFinishMakeUpObu.setText(StringResolver.resolve(""));
        }
        // 成功返回信息
        else {
            // Success keeps the layout's default text and appends plate and, when present, bank
            // details rather than replacing it.
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcMakeUpResultBinding.resultMessage.setText(activityAppSdkEtcMakeUpResultBinding.resultMessage.getText().toString() + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
            } else {
                activityAppSdkEtcMakeUpResultBinding.resultMessage.setText(activityAppSdkEtcMakeUpResultBinding.resultMessage.getText().toString() + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName
                        + StringResolver.resolve(""));
            }
        }
        // Closes the creation trace opened at the top of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Both buttons share this activity as listener; onViewClick tells them apart by id.
     */
    private void initClickListeners() {
        activityAppSdkEtcMakeUpResultBinding.btnFinishMakeUpObu.setOnClickListener(this);
        activityAppSdkEtcMakeUpResultBinding.btnFinishMakeUpObu.setEnabled(true);
        activityAppSdkEtcMakeUpResultBinding.btnResubmitToMakeUp.setOnClickListener(this);
    }

    /**
     * Moves the title bar down by the status bar height so it is not drawn underneath the status
     * bar.
     */
    private void setupTitleBar() {
        RelativeLayout.LayoutParams trafficTitleParams = (RelativeLayout.LayoutParams) activityAppSdkEtcMakeUpResultBinding.trafficTitle.getLayoutParams();
        trafficTitleParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcMakeUpResultBinding.trafficTitle.setLayoutParams(trafficTitleParams);
        activityAppSdkEtcMakeUpResultBinding.trafficTitle.getTitleButton().setText(StringResolver.resolve(""));
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_resubmit_to_make_up) {
            // Carries the same OBU number and vehicle id back so the make-up form can be submitted
            // again; finish drops this result page from the back stack.
            startActivity(new Intent(this, AppSdkEtcMakeUpActivity.class).putExtra(StringResolver.resolve(""), obuNumber).putExtra(StringResolver.resolve(""), vehicleId));
            this.finish();
        } else if (v.getId() == R.id.btn_finish_make_up_obu) {
            // Starts AppSdkBaseFragmentActivity first, then calls AppConstants.finishActivities.
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            AppConstants.finishActivities();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates; back-key handling is whatever the base activity does.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Trace unit field kept for the instrumentation library.
     */
    public NBSTraceUnit _nbs_trace;
}
