/*
 * Shows the outcome of an OBU activation step in the ETC registration flow and routes the user
 * onward. onCreate reads an error message and a success flag from the launching Intent, then
 * showActivationResult records a log entry and fills the status icon, title, message and buttons
 * for either outcome. The success field it sets is read later by onViewClick to pick the next
 * screen. Success leads to the base fragment activity and ends registration; failure also offers a
 * resubmit button that reopens the activation screen. The lifecycle overrides bracket each
 * callback with NBS instrumentation calls.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstant;
import com.valtafen.etclibrary.databinding.ActivityAppSdkRegisterEtcActivationResultBinding;
import com.valtafen.etclibrary.entity.AppSdkLogEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utils.ClickableMovementMethod;
import com.valtafen.etclibrary.utils.LogRecorder;
import com.valtafen.etclibrary.utils.ResultRecorder;
import com.valtafen.etclibrary.utils.UserInfoManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class AppSdkRegisterEtcActivationResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    /**
     * Public trace handle declared for the NBS instrumentation; nothing in this class reads or
     * assigns it.
     */
    public NBSTraceUnit _nbs_trace;
    private ActivityAppSdkRegisterEtcActivationResultBinding activityAppSdkRegisterEtcActivationResultBinding;
    /**
     * Set only in showActivationResult from the Intent; a missing extra defaults to false, so it
     * is treated as a failure.
     */
    private boolean success;
    /**
     * May be null when the extra is absent; every use goes through TextUtils.isEmpty, which treats
     * null and "" alike.
     */
    private String errorMessage;

    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
        }
    };

    public AppSdkRegisterEtcActivationResultActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns closes it at the end of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcActivationResultBinding = ActivityAppSdkRegisterEtcActivationResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcActivationResultBinding.getRoot());
        // Must run before showActivationResult, because both log entities and the failure message
        // read errorMessage.
        errorMessage = getIntent().getStringExtra(StringResolver.resolve(""));
        showActivationResult();
        setupTitleBar();
        // Runs after showActivationResult, so btnNext is always wired and enabled, whichever label
        // that method gave it.
        bindButtons();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindButtons() {
        activityAppSdkRegisterEtcActivationResultBinding.btnNext.setOnClickListener(this);
        activityAppSdkRegisterEtcActivationResultBinding.btnNext.setEnabled(true);
    }

    private void setupTitleBar() {
        // The cast assumes the title bar's parent is a RelativeLayout; any other parent would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityAppSdkRegisterEtcActivationResultBinding.titleBar.getLayoutParams();
        // Offsets the title bar downward by exactly the status bar height, so it starts below the
        // status bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcActivationResultBinding.titleBar.setLayoutParams(params);
        activityAppSdkRegisterEtcActivationResultBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
    }

    private void showActivationResult() {
        Intent intent = getIntent();
        // Sets the shared success flag; onViewClick relies on it, so it must not be reassigned
        // after the buttons are bound.
        success = intent.getBooleanExtra(StringResolver.resolve(""), false);
        AppSdkLogEntity loginInfo;
        if (success) {
            loginInfo = new AppSdkLogEntity(
                    StringResolver.resolve(""),
                    StringResolver.resolve(""),
                    StringResolver.resolve(""),
                    errorMessage,
                    UserInfoManager.getInstance().getPhone(),
                    "",
                    UserInfoManager.getInstance().getUserId(),
                    "",
                    "",
                    "");
            LogRecorder.getInstance().record(loginInfo);
            // A movement method is required for a ClickableSpan in tvMessage to receive touch
            // events at all.
            activityAppSdkRegisterEtcActivationResultBinding.tvMessage.setMovementMethod(ClickableMovementMethod.getInstance());
            activityAppSdkRegisterEtcActivationResultBinding.ivStatus.setImageResource(R.mipmap.svw_register_icon_obu_activation_succeeded);
            activityAppSdkRegisterEtcActivationResultBinding.tvTitle.setText(StringResolver.resolve(""));
            activityAppSdkRegisterEtcActivationResultBinding.btnNext.setText(StringResolver.resolve(""));
            //处理可点击文字的字体变化
            String str_info = activityAppSdkRegisterEtcActivationResultBinding.tvMessage.getText().toString().trim();
            SpannableString spannableString = new SpannableString(str_info);
            //设置部分文字字体颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color));
            // Colours exactly one character, the range [i, i+1) where i is the first index of the
            // resolved marker; for example, i = 5 covers index 5 only.
            spannableString.setSpan(foregroundColorSpan, str_info.indexOf(StringResolver.resolve("")),
                    str_info.indexOf(StringResolver.resolve("")) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //设置部分文字点击事件
            spannableString.setSpan(clickableSpan, str_info.indexOf(StringResolver.resolve("")),
                    str_info.indexOf(StringResolver.resolve("")) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activityAppSdkRegisterEtcActivationResultBinding.tvMessage.setText(spannableString);
        } else {
            // Both stay empty unless a stored vehicle is found, and the message branches below
            // depend on that.
            String vehicleName = "";
            String plateNumber = "";
            // The vehicle lookup runs only for one user type; other users always get the plain
            // error message.
            if (StringResolver.resolve("").equals(AppSdkConstant.getUserType())) {
                // The last selected vehicle id comes from SharedPreferences via SPUtils; an empty
                // or missing id skips the lookup.
                String lastSelectedVehicleId = SPUtils.getInstance().getString(StringResolver.resolve(""));
                if (!TextUtils.isEmpty(lastSelectedVehicleId)) {
                    AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = UserInfoManager.getInstance().findVehicle(lastSelectedVehicleId);
                    if (null != vehiclesBean) {
                        vehicleName = vehiclesBean.getVehicleName();
                        plateNumber = vehiclesBean.getPlateNumber();
                    }
                }
            }
            loginInfo = new AppSdkLogEntity(
                    StringResolver.resolve(""),
                    StringResolver.resolve(""),
                    StringResolver.resolve(""),
                    errorMessage,
                    UserInfoManager.getInstance().getPhone(),
                    "",
                    UserInfoManager.getInstance().getUserId(),
                    "",
                    "",
                    "");
            LogRecorder.getInstance().record(loginInfo);
            // A failed result is recorded only on this path; the success branch writes the log
            // entry alone.
            ResultRecorder.recordResult(false, StringResolver.resolve(""));
            activityAppSdkRegisterEtcActivationResultBinding.ivStatus.setImageResource(R.mipmap.svw_register_icon_obu_activation_fails);
            activityAppSdkRegisterEtcActivationResultBinding.tvTitle.setText(StringResolver.resolve(""));
            // When errorMessage is empty, all three branches show the same fallback text and
            // ignore the vehicle. Otherwise, a plate-only vehicle gives error, separator, plate
            // and suffix; a named vehicle also appends its name. A name with an empty plate
            // reaches the last branch with an empty plate.
            if (TextUtils.isEmpty(vehicleName) && TextUtils.isEmpty(plateNumber)) {
                activityAppSdkRegisterEtcActivationResultBinding.tvMessage.setText(TextUtils.isEmpty(errorMessage) ? StringResolver.resolve("") : errorMessage);
            } else if (TextUtils.isEmpty(vehicleName)) {
                activityAppSdkRegisterEtcActivationResultBinding.tvMessage.setText(TextUtils.isEmpty(errorMessage) ? StringResolver.resolve("") : errorMessage + StringResolver.resolve("") + plateNumber + StringResolver.resolve(""));
            } else {
                activityAppSdkRegisterEtcActivationResultBinding.tvMessage.setText(TextUtils.isEmpty(errorMessage) ? StringResolver.resolve("") : errorMessage + StringResolver.resolve("") + plateNumber + StringResolver.resolve("") + vehicleName + StringResolver.resolve(""));
            }
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmit.setText(StringResolver.resolve(""));
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmit.setVisibility(View.VISIBLE);
            // Reports the visibility change to the VdsAgent hook, mirroring the setVisibility call
            // just above.
            VdsAgent.onSetViewVisibility(activityAppSdkRegisterEtcActivationResultBinding.btnResubmit, View.VISIBLE);
            // The resubmit button gets this activity as its listener only on failure, so only then
            // can its id reach onViewClick.
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmit.setOnClickListener(this);
            activityAppSdkRegisterEtcActivationResultBinding.btnResubmit.setEnabled(true);
            activityAppSdkRegisterEtcActivationResultBinding.btnNext.setText(StringResolver.resolve(""));
        }
    }

    @Override
    public void onViewClick(View v) {
        // On success, any tapped view is handled the same way, whatever its id.
        if (success) {
            // Opens the base fragment activity and ends registration without calling finish();
            // this activity is left on the back stack.
            Intent app_sdkbase_finished_app_sdkintent = new Intent(this, AppSdkBaseFragmentActivity.class);
            startActivity(app_sdkbase_finished_app_sdkintent);
            AppSdkConstant.onRegisterDone();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            Intent app_sdkbase_finished_app_sdkintent = new Intent(this, AppSdkBaseFragmentActivity.class);
            startActivity(app_sdkbase_finished_app_sdkintent);
            AppSdkConstant.onRegisterDone();
        } else if (v.getId() == R.id.btn_resubmit_to_activation) {
            // Resubmitting reopens the activation screen, and finish() removes this result screen,
            // so Back does not return to it.
            Intent intent = new Intent(this, AppSdkRegisterEtcActivationActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override below wraps the super call with NBS begin and end or
        // state-monitor calls, keeping the same order relative to super.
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
