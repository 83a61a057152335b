/*
 * Collects an SMS code to enable a device. The session user's phone number is shown,
 * requestSmsCode sends a request through ApiRequest, and the reply arrives in onSmsResponse or
 * onError because the activity registers itself as the ResponseListener. A reply can return a
 * different phone number, which a confirm dialog lets the user adopt for later requests. The next
 * button is enabled while the input is non-empty; on click, the code is checked against a pattern
 * before the flow moves to AppSdkMinistryCenterEnableDisableUploadIdActivity with the code
 * attached.
 */
package com.valtafen.etclibrary.activity.disable;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.AppSdkMinistryCenterEnableVerifyBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.RegexUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 启用设备页面
 */
public class AppSdkMinistryCenterEnableVerifyActivity extends AppSdkBaseActivity implements TextWatcher,
                                                             View.OnFocusChangeListener,
                                                             ResponseListener {
    public NBSTraceUnit _nbs_trace;
    private AppSdkMinistryCenterEnableVerifyBinding activityAppSdkMinistryCenterEnableVerifyBinding;
    /**
     * Number sent with each SMS request. It starts as the session user's number in setupListeners
     * and is changed only by updatePhoneNumber after the user confirms the dialog.
     */
    private String sendMinistryCenterPhoneNumber;

    /**
     * 60,000 ms in 1,000 ms steps gives 60 ticks shown on getSmsCodeText. The timer is started on
     * each SMS reply and is cancelled and cleared in onDestroy.
     */
    private SmsCountDownTimer timeCountDown;

    public AppSdkMinistryCenterEnableVerifyActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Inflated before setupTitleBar and setupListeners, which both dereference the binding.
        activityAppSdkMinistryCenterEnableVerifyBinding = AppSdkMinistryCenterEnableVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterEnableVerifyBinding.getRoot());

        setupTitleBar();
        setupListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void setupTitleBar() {
        // The cast requires titleBar's parent to be a LinearLayout; the status-bar-high top margin
        // keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterEnableVerifyBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = (BarUtils.getStatusBarHeight());
        activityAppSdkMinistryCenterEnableVerifyBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterEnableVerifyBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        activityAppSdkMinistryCenterEnableVerifyBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button shares the activity's click listener; onViewClick matches its id and
        // finishes.
        activityAppSdkMinistryCenterEnableVerifyBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    private void setupListeners() {
        // The number is read once here; later replies can replace it through the confirm dialog.
        sendMinistryCenterPhoneNumber = SessionManager.getInstance().getUser().getPhoneNumber();
        timeCountDown = new SmsCountDownTimer(60000L, 1000L,
                activityAppSdkMinistryCenterEnableVerifyBinding.getSmsCodeText,
                this);
        activityAppSdkMinistryCenterEnableVerifyBinding.phoneNumberText.setText(PhoneFormatter.format(sendMinistryCenterPhoneNumber));
        activityAppSdkMinistryCenterEnableVerifyBinding.getSmsCodeText.setOnClickListener(this);
        // The text watcher keeps the next button's enabled state in step with the input; the focus
        // listener clears the error styling.
        activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeInput.addTextChangedListener(this);
        activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeInput.setOnFocusChangeListener(this);
        activityAppSdkMinistryCenterEnableVerifyBinding.nextButton.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.tv_etc_ministry_center_enable_get_sms_code) {
            requestSmsCode();
        } else if (viewId == R.id.etclibrary_btn_next) {
            // Focus is cleared first so that the next tap into the input fires onFocusChange with
            // hasFocus true. That call hides the error tip this branch may show.
            activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeInput.clearFocus();
            String smsCode = activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeInput.getText().toString().trim();
            String regex = StringResolver.resolve("");
            // The trimmed code is matched against the resolved pattern. A mismatch shows the tip,
            // recolors the underline and returns without navigating.
            boolean isMatch = RegexUtils.isMatch(regex, smsCode);
            if (!isMatch) {
                activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorTip.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorTip, View.VISIBLE);
                activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeUnderline.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
                return;
            }

            // This activity is not finished, so back from the upload page returns here with the
            // entered code intact.
            Intent intent0 = new Intent(this, AppSdkMinistryCenterEnableDisableUploadIdActivity.class)
                    .putExtra(StringResolver.resolve(""), true)
                    .putExtra(StringResolver.resolve(""), smsCode);
            startActivity(intent0);
        }
    }

    private void requestSmsCode() {
        // Each request gets a fresh token: a random UUID with a resolved substring removed and the
        // ends trimmed.
        String randomToken = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        // Milliseconds are converted to whole seconds by integer division; for example, 12,345,678
        // ms becomes 12,345.
        long timestamp = TimeUtils.getNowMills() / 1000L;

        // Six entries: channel code, user id, user token, the current
        // sendMinistryCenterPhoneNumber and two fixed values. A number adopted through the dialog
        // is therefore sent from the next request on.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringResolver.resolve(""), AppConstants.getChannelCode());
        hashMap.put(StringResolver.resolve(""), SessionManager.getInstance().getUser().getUserId());
        hashMap.put(StringResolver.resolve(""), SessionManager.getInstance().getUser().getToken());
        hashMap.put(StringResolver.resolve(""), StringResolver.resolve(""));
        hashMap.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);
        hashMap.put(StringResolver.resolve(""), StringResolver.resolve(""));

        JSONObject jsonObject = new JSONObject(hashMap);
        ApiRequest smsRequest = new ApiRequest(jsonObject,
                StringResolver.resolve(""), this,
                randomToken, timestamp);
        // The listener is attached before execute so that the reply is delivered to onError or
        // onSmsResponse on this activity.
        smsRequest.setResponseListener(this);
        smsRequest.execute();
    }

    @Override
    public void onError(int code, String message) {
        MessageHelper.getInstance().show(message, this);
    }

    @Override
    public void onSmsResponse(String result) {
        IsNewUserEntity isNewUserEntity = GsonUtils.fromJson(result, IsNewUserEntity.class);
        String validPhoneNumber = isNewUserEntity.getPhoneNumber();
        // The countdown starts before the status switch, so it runs for every parsed reply.
        // Statuses other than 1 and 2 cause nothing beyond the countdown.
        timeCountDown.start();
        switch (isNewUserEntity.getStatus()) {
            case 1:
                MessageHelper.getInstance().show(StringResolver.resolve(""), this);
                break;
            // Status 2 carries a phone number. The formatted copy is for display, and the raw
            // value is what would be sent if the user accepts.
            case 2:
                String formatPhoneNumber = PhoneFormatter.format(validPhoneNumber);
                showConfirmDialog(formatPhoneNumber, validPhoneNumber);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to getSmsCodeText after the activity is
        // gone. The null check covers a destroy that happens before setupListeners ran.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    private void showConfirmDialog(String formatPhoneNumber, String phoneNumber) {
        AppSdkEtcCustomAlertDialogCopy confirmDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        confirmDialog.setTitle(StringResolver.resolve(""));
        // With back and outside touch disabled, the dialog closes only through one of its two
        // buttons.
        confirmDialog.setDialogCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setMessage(StringResolver.resolve("") + formatPhoneNumber + StringResolver.resolve(""));
        confirmDialog.setNegativeButton(StringResolver.resolve(""), () -> confirmDialog.dismiss());
        confirmDialog.setPositiveButton(StringResolver.resolve(""), () -> updatePhoneNumber(formatPhoneNumber, phoneNumber, confirmDialog));
        confirmDialog.show();
        VdsAgent.showDialog((Dialog) confirmDialog);
    }

    private void updatePhoneNumber(String formatPhoneNumber, String phoneNumber, AppSdkEtcCustomAlertDialogCopy confirmDialog) {
        activityAppSdkMinistryCenterEnableVerifyBinding.phoneNumberText.setText(formatPhoneNumber);
        // The running countdown is left untouched; the new number takes effect only on the next
        // requestSmsCode call.
        sendMinistryCenterPhoneNumber = phoneNumber;
        confirmDialog.dismiss();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        // The error styling is reset only when the input gains focus. INVISIBLE, unlike GONE,
        // keeps the tip's space, so the layout does not shift.
        if (v.getId() == R.id.et_etc_ministry_center_enable_sms_code) {
            if (hasFocus) {
                activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorTip.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorTip, View.INVISIBLE);
                activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeUnderline.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so the button state follows each keystroke or paste.
        updateNextButton();
    }

    private void updateNextButton() {
        String smsCode = activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeInput.getText().toString().trim();
        // The input is trimmed before the emptiness check; for example, "   " gives an empty
        // string and disables the button.
        activityAppSdkMinistryCenterEnableVerifyBinding.nextButton.setEnabled(!TextUtils.isEmpty(smsCode));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket the super call so the tracing agent times only the
        // restart itself.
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
