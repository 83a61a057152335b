/*
 * Shows the outcome of an OBU replacement, read from the launching intent, and offers the next
 * step. onCreate reads the success and activate flags, the error text, the OBU number and the
 * vehicle id, then takes plate number and bank name from SessionManager. It then fills in either
 * the failure layout, which adds a resubmit button and an error description, or the success
 * description, and records an operation entry in both cases. Clicks either restart the replacement
 * screen with the same OBU number and vehicle id or return to AppSdkEtcReplaceResultActivity's
 * home activity.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.databinding.AppSdkEtcReplaceResultBinding;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.valtafen.etclibrary.utils.SessionManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class AppSdkEtcReplaceResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Not shown on screen; kept only so a resubmit can hand it back to AppSdkEtcReplaceActivity.
     */
    private String obuNumber;
    private String vehicleId;

    /**
     * 是否替换成功
     */
    private boolean success;
    /**
     * Used only on success: when true the description becomes one fixed text instead of the text
     * built from plate and bank.
     */
    private boolean activate;
    /**
     * Shown and recorded only on failure; string concatenation turns a missing extra into the text
     * "null".
     */
    private String errorMessage;
    /**
     * Filled in onCreate from the session, from the per-vehicle record or from the logged-in
     * user's vehicle depending on SDK type.
     */
    private String plateNo;
    private String bankName;

    private AppSdkEtcReplaceResultBinding activityAppSdkEtcReplaceResultBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceResultBinding = AppSdkEtcReplaceResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcReplaceResultBinding.getRoot());
        // Both boolean extras default to false, so an intent without them is treated as a failed,
        // non-activating replacement.
        success = getIntent().getBooleanExtra(StringResolver.b(""), false);
        errorMessage = getIntent().getStringExtra(StringResolver.b(""));
        obuNumber = getIntent().getStringExtra(StringResolver.b(""));
        vehicleId = getIntent().getStringExtra(StringResolver.b(""));
        activate = getIntent().getBooleanExtra(StringResolver.b(""), false);
        initTitleBar();
        setListeners();

        // The SDK type picks the source: one type looks the vehicle up by
        // AppConstants.currentVehicleId, others use the vehicle attached to the user info.
        if (StringResolver.b("").equals(AppConstants.getSdkType())) {
            plateNo = SessionManager.getInstance().getVehicleInfo(AppConstants.currentVehicleId).getPlateNo();
            bankName = SessionManager.getInstance().getVehicleInfo(AppConstants.currentVehicleId).getBankName();
        } else {
            plateNo = SessionManager.getInstance().getUserInfo().getVehicle().getPlateNo();
            bankName = SessionManager.getInstance().getUserInfo().getVehicle().getBankName();
        }

        if (!success) {
            activityAppSdkEtcReplaceResultBinding.ivReplaceResult.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkEtcReplaceResultBinding.tvReplaceResult.setText(StringResolver.b(""));
            // The bank part of the description is appended only when bankName is non-empty;
            // otherwise the text ends after the plate number.
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcReplaceResultBinding.tvReplaceResultDesc.setText(errorMessage + StringResolver.b("") + plateNo + StringResolver.b(""));
            } else {
                activityAppSdkEtcReplaceResultBinding.tvReplaceResultDesc.setText(errorMessage + StringResolver.b("") + plateNo + StringResolver.b("") + bankName + StringResolver.b(""));
            }
            // The resubmit button is shown only on this path, and the visibility change is also
            // reported to VdsAgent.
            activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace, View.VISIBLE);
            activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace.setEnabled(true);
            activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setText(StringResolver.b(""));

            //操作记录
            LoginInfoEntity loginInfoEntity = new LoginInfoEntity(
                    StringResolver.b(""), StringResolver.b(""),
                    "", errorMessage,
                    SessionManager.getInstance().getUserId(), "", SessionManager.getInstance().getAccount(),
                    "", "", "");
            OperationRecorder.getInstance().record(loginInfoEntity);
        } else {
            if (TextUtils.isEmpty(bankName)) {
                // With activate false the layout's existing description text is kept and plate
                // (and bank) are appended to it, so running this twice would append twice.
                activityAppSdkEtcReplaceResultBinding.tvReplaceResultDesc.setText(activate ? StringResolver.b("") : activityAppSdkEtcReplaceResultBinding.tvReplaceResultDesc.getText().toString() + StringResolver.b("") + plateNo + StringResolver.b(""));
            } else {
                activityAppSdkEtcReplaceResultBinding.tvReplaceResultDesc.setText(activate ? StringResolver.b("") : activityAppSdkEtcReplaceResultBinding.tvReplaceResultDesc.getText().toString() + StringResolver.b("") + plateNo + StringResolver.b("") + bankName + StringResolver.b(""));
            }

            // Same record as the failure path but with an empty message field instead of
            // errorMessage.
            LoginInfoEntity loginInfoEntity = new LoginInfoEntity(
                    StringResolver.b(""), StringResolver.b(""),
                    "", "",
                    SessionManager.getInstance().getUserId(), "", SessionManager.getInstance().getAccount(),
                    "", "", "");
            OperationRecorder.getInstance().record(loginInfoEntity);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setListeners() {
        activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setOnClickListener(this);
        // The finish button is enabled here, before the result is known, so it works on both
        // success and failure.
        activityAppSdkEtcReplaceResultBinding.btnFinishReplaceObu.setEnabled(true);
        activityAppSdkEtcReplaceResultBinding.btnResubmitToReplace.setOnClickListener(this);
    }

    private void initTitleBar() {
        // The cast requires the title bar's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcReplaceResultBinding.titleBar.getLayoutParams();
        // Pushes the title bar below the status bar by its measured height.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcReplaceResultBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkEtcReplaceResultBinding.titleBar.getTitleButton().setText(StringResolver.b(""));
    }

    /**
     * Overrides the click hook of AppSdkBaseActivity; the button id selects the action.
     */
    @Override
    public void onViewClick(final View v) {
        if (v.getId() == R.id.btn_resubmit_to_replace) {
            startActivity(new Intent(this, AppSdkEtcReplaceActivity.class).
                    putExtra(StringResolver.b(""), obuNumber).
                    putExtra(StringResolver.b(""), vehicleId));
            // Finishing here keeps this result screen out of the back stack once the new attempt
            // starts.
            finish();
        } else if (v.getId() == R.id.btn_finish_replace_obu) {
            //进入首页
            AppConstants.backToActivity(AppSdkBaseFragmentActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only delegates, so key handling is the same as in the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Tracing begin/end calls bracket the super call so the recorded span covers it.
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
        // Reports the stop before the super call.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
