/*
 * Displays the result screen that follows AppSdkVehicleSellEtcCleanActivity. onCreate reads a
 * success flag, error message, plate number and bank name from the launching Intent, then picks
 * one of four layouts by crossing that flag with whether AppConstants.getUserType() matches a
 * resolved key. For the matching user type it also records the attempt through OperationRecorder,
 * using the user id and token from SessionManager. onViewClick either leaves the flow, clearing
 * the session for that user type, or relaunches the clean activity with the same plate and bank.
 */
package com.valtafen.etclibrary.activity.sell;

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
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellEtcCleanResultBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.LoginInfoEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.OperationRecorder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class AppSdkVehicleSellEtcCleanResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActivityAppSdkVehicleSellEtcCleanResultBinding activityAppSdkVehicleSellEtcCleanResultBinding;
    private String errorMessage;
    private String plateNo;
    private String bankName;

    public AppSdkVehicleSellEtcCleanResultActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole creation, layout inflation included,
        // falls inside the span that activityCreateEndIns closes at the end of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellEtcCleanResultBinding = ActivityAppSdkVehicleSellEtcCleanResultBinding.inflate(LayoutInflater.from(this));
        // The binding must be inflated and set before any of the view writes below, since they all
        // go through it.
        setContentView(activityAppSdkVehicleSellEtcCleanResultBinding.getRoot());

        // A missing flag defaults to true, so an Intent without it shows the success layout. The
        // three strings stay null when absent.
        success = getIntent().getBooleanExtra(StringResolver.resolve(""), true);
        errorMessage = getIntent().getStringExtra(StringResolver.resolve(""));
        plateNo = getIntent().getStringExtra(StringResolver.resolve(""));
        bankName = getIntent().getStringExtra(StringResolver.resolve(""));

        initTitleBar();
        bindClickListeners();

        // Only the matching user type gets messages naming the plate and bank and an operation
        // record. Other types get a plain message and no record.
        if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
            if (!success) {
                activityAppSdkVehicleSellEtcCleanResultBinding.statusImage.setImageResource(R.mipmap.svw_sell_icon_clear_obu_failed);
                activityAppSdkVehicleSellEtcCleanResultBinding.titleText.setText(StringResolver.resolve(""));
                // Bank and plate are checked together. Only when both are empty does the message
                // fall back to the error text alone.
                if (TextUtils.isEmpty(bankName) && TextUtils.isEmpty(plateNo)) {
                    activityAppSdkVehicleSellEtcCleanResultBinding.messageText.setText(TextUtils.isEmpty(errorMessage) ? StringResolver.resolve("") : errorMessage);
                } else {
                    // The ternary covers the whole concatenation. An empty errorMessage shows only
                    // the resolved default, with no plate or bank. A non-empty one is followed by
                    // the plate and bank pieces.
                    activityAppSdkVehicleSellEtcCleanResultBinding.messageText.setText(TextUtils.isEmpty(errorMessage) ? StringResolver.resolve("") : errorMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
                }
                Button resubmitButton = activityAppSdkVehicleSellEtcCleanResultBinding.resubmitButton;
                resubmitButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(resubmitButton, View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.resubmitButton.setEnabled(true);
                activityAppSdkVehicleSellEtcCleanResultBinding.nextButton.setText(StringResolver.resolve(""));
                // The record carries errorMessage, which may be null, along with the current user
                // id and token. The success branch below builds the same record.
                LoginInfoEntity submitClearance = new LoginInfoEntity(StringResolver.resolve(""),StringResolver.resolve(""),"",errorMessage,SessionManager.getInstance().getUserId(),"",SessionManager.getInstance().getToken(),"","","");
                OperationRecorder.getInstance().record(submitClearance);
            } else {
                if (TextUtils.isEmpty(bankName)) {
                    // Success keeps the layout's own image and title and appends to the text
                    // already in messageText. The plate is always added, and the bank only when
                    // bankName is non-empty.
                    activityAppSdkVehicleSellEtcCleanResultBinding.messageText.setText(activityAppSdkVehicleSellEtcCleanResultBinding.messageText.getText() + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
                } else {
                    activityAppSdkVehicleSellEtcCleanResultBinding.messageText.setText(activityAppSdkVehicleSellEtcCleanResultBinding.messageText.getText() + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
                }
                LoginInfoEntity submitClearance = new LoginInfoEntity(StringResolver.resolve(""),StringResolver.resolve(""),"",errorMessage,SessionManager.getInstance().getUserId(),"",SessionManager.getInstance().getToken(),"","","");
                OperationRecorder.getInstance().record(submitClearance);
            }
        } else {
            if (!success) {
                activityAppSdkVehicleSellEtcCleanResultBinding.statusImage.setImageResource(R.mipmap.svw_sell_icon_clear_obu_failed);
                activityAppSdkVehicleSellEtcCleanResultBinding.titleText.setText(StringResolver.resolve(""));
                // Non-matching users see the error text, or a resolved default when it is empty,
                // and never the plate or bank.
                activityAppSdkVehicleSellEtcCleanResultBinding.messageText.setText(TextUtils.isEmpty(errorMessage) ? StringResolver.resolve("") : errorMessage);
                Button resubmitButton = activityAppSdkVehicleSellEtcCleanResultBinding.resubmitButton;
                resubmitButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(resubmitButton, View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.resubmitButton.setEnabled(true);
            } else {
                activityAppSdkVehicleSellEtcCleanResultBinding.messageText.setText(StringResolver.resolve(""));
            }
            // For this user type the next-button label is set on both outcomes, whereas the
            // matching type relabels it only on failure.
            activityAppSdkVehicleSellEtcCleanResultBinding.nextButton.setText(StringResolver.resolve(""));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private boolean success;

    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkVehicleSellEtcCleanResultBinding.titleBar.getLayoutParams();
        // Pushes the title bar down by the status-bar height. The cast requires the title bar's
        // parent to be a RelativeLayout.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellEtcCleanResultBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellEtcCleanResultBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    private void bindClickListeners() {
        // Both buttons share this activity as listener, and onViewClick tells them apart by view
        // id.
        activityAppSdkVehicleSellEtcCleanResultBinding.nextButton.setOnClickListener(this);
        activityAppSdkVehicleSellEtcCleanResultBinding.resubmitButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        // For the matching user type, the next button opens AppSdkBaseFragmentActivity before
        // clearing AppConstants' session. Other types just close this screen.
        if (v.getId() == R.id.etclibrary_btn_next) {
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                AppConstants.clearSession();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.btn_resubmit_to_clear) {
            // Plate and bank are passed back so the clean activity starts again with the same
            // vehicle. finish then removes this result screen from the back stack.
            startActivity(new Intent(this, AppSdkVehicleSellEtcCleanActivity.class).putExtra(StringResolver.resolve(""), plateNo).putExtra(StringResolver.resolve(""), bankName));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with begin and end tracing hooks. onStop
        // reports the stop before calling super.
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
