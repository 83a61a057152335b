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
import com.valtafen.etclibrary.utilcode.util.e;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullCheckHelper;

public class AppSdkVehicleSellSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActivityAppSdkVehicleSellSuccessBinding activityAppSdkVehicleSellSuccessBinding;
    private boolean isSuccess;
    private String responseMessage;
    private String bankName;
    private String plateNo;

    public AppSdkVehicleSellSuccessActivity() {
        super();
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellSuccessBinding = ActivityAppSdkVehicleSellSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellSuccessBinding.getRoot());

        isSuccess = getIntent().getBooleanExtra(StringResolver.resolve(""), true);
        responseMessage = getIntent().getStringExtra(StringResolver.resolve(""));
        bankName = getIntent().getStringExtra(StringResolver.resolve(""));
        plateNo = getIntent().getStringExtra(StringResolver.resolve(""));

        initTitleBar();
        bindClickListeners();

        if (!isSuccess) {
            activityAppSdkVehicleSellSuccessBinding.statusImage.setImageResource(R.mipmap.svw_sell_icon_vehicle_failed);
            activityAppSdkVehicleSellSuccessBinding.titleText.setText(StringResolver.resolve(""));
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                if (TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + responseMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
                } else {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + responseMessage + StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
                }
            } else {
                activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + responseMessage + StringResolver.resolve(""));
            }
            Button resubmitButton = activityAppSdkVehicleSellSuccessBinding.resubmitButton;
            resubmitButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(resubmitButton, View.VISIBLE);
            activityAppSdkVehicleSellSuccessBinding.resubmitButton.setOnClickListener(this);
            activityAppSdkVehicleSellSuccessBinding.finishButton.setText(StringResolver.resolve(""));
        } else {
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                if (TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + plateNo + StringResolver.resolve(""));
                } else {
                    activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve("") + plateNo + StringResolver.resolve("") + bankName + StringResolver.resolve(""));
                }
            } else {
                activityAppSdkVehicleSellSuccessBinding.messageText.setText(StringResolver.resolve(""));
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkVehicleSellSuccessBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = e.a();
        activityAppSdkVehicleSellSuccessBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellSuccessBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    private void bindClickListeners() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        activityAppSdkVehicleSellSuccessBinding.finishButton.setOnClickListener(this);
        activityAppSdkVehicleSellSuccessBinding.finishButton.setEnabled(true);
    }

    @Override
    public void onViewClick(View v) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (v.getId() == R.id.btn_vehicle_finish) {
            if (StringResolver.resolve("").equals(AppConstants.getUserType())) {
                startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
                AppConstants.clearSession();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.btn_resubmit_to_sell) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            NullCheckHelper.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
