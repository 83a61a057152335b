/*
 * Shows the outcome of the vehicle-sell step. onCreate reads a success flag, response message,
 * bank name and plate number from the launching Intent and fills the status image, title and
 * message accordingly. The wording depends on both the flag and whether AppConstants.getUserType()
 * matches a resolved key, and the plate and bank appear only in the matching case. On failure a
 * resubmit button is shown. onViewClick handles it and the finish button, either closing the
 * screen or, for the matching user type, opening AppSdkBaseFragmentActivity and clearing the
 * session.
 */
package com.valtafen.etclibrary.activity.sell;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkVehicleSellSuccessBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class AppSdkVehicleSellSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActivityAppSdkVehicleSellSuccessBinding activityAppSdkVehicleSellSuccessBinding;
    private boolean isSuccess;
    private String responseMessage;
    private String bankName;
    private String plateNo;

    public AppSdkVehicleSellSuccessActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellSuccessBinding = ActivityAppSdkVehicleSellSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellSuccessBinding.getRoot());

        // A missing flag defaults to true, so the success message is shown. Missing strings stay
        // null.
        isSuccess = getIntent().getBooleanExtra(StringResolver.resolve(""), true);
        responseMessage = getIntent().getStringExtra(StringResolver.resolve(""));
        bankName = getIntent().getStringExtra(StringResolver.resolve(""));
        plateNo = getIntent().getStringExtra(StringResolver.resolve(""));

        initTitleBar();
        bindClickListeners();

        if (!isSuccess) {
            activityAppSdkVehicleSellSuccessBinding.statusImage.setImageResource(R.mipmap.svw_sell_icon_vehicle_failed);
            activityAppSdkVehicleSellSuccessBinding.titleText.setText(StringResolver.resolve(""));
            // For the matching user type the plate is always included, and the bank name only when
            // bankName is non-empty.
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                if (TextUtils.isEmpty(bankName)) {
                    // responseMessage is concatenated without an empty check, so whatever the
                    // Intent carried appears between the resolved pieces.
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + responseMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
                } else {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + responseMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
                }
            } else {
                // Other user types see only the response message between resolved pieces.
                activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + responseMessage + StringResolver.resolve(""));
            }
            Button resubmitButton = activityAppSdkVehicleSellSuccessBinding.resubmitButton;
            resubmitButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resubmitButton, View.VISIBLE);
            // The resubmit listener is registered only on failure, unlike the finish button, which
            // bindClickListeners always wires.
            activityAppSdkVehicleSellSuccessBinding.resubmitButton.setOnClickListener(this);
            // The finish button is relabelled only on failure. Success keeps the label from the
            // layout.
            activityAppSdkVehicleSellSuccessBinding.finishButton.setText(StringResolver.resolve(""));
        } else {
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                if (TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
                } else {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
                }
            } else {
                // Non-matching users on success get a fixed resolved message with no plate or
                // bank.
                activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve(""));
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        // Offsets the title bar by the status-bar height. This cast needs a LinearLayout parent,
        // whereas the clean result screen casts to RelativeLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkVehicleSellSuccessBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellSuccessBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellSuccessBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    private void bindClickListeners() {
        activityAppSdkVehicleSellSuccessBinding.finishButton.setOnClickListener(this);
        activityAppSdkVehicleSellSuccessBinding.finishButton.setEnabled(true);
    }

    @Override
    public void onViewClick(View v) {
        // For the matching user type, finish opens AppSdkBaseFragmentActivity before clearing the
        // session. Other types simply close this screen.
        if (v.getId() == R.id.btn_vehicle_finish) {
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                AppConstants.clearSession();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.btn_resubmit_to_sell) {
            // Resubmit starts nothing new. It only closes this screen, returning to whatever
            // activity lies beneath it on the back stack.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override brackets its super call with tracing hooks. onStop reports the
        // stop before calling super.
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
