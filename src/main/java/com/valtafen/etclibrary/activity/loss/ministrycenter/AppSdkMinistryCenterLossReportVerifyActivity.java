/*
 * Verifies the user by SMS code before a card loss report or its reversal, then either submits the
 * report here or hands the code and phone number to an ID upload screen, chosen by a boolean
 * intent extra. The phone number starts as the session user's number and can be replaced after the
 * code request if the reply offers another one. requestSmsCode and submitLossReport each set
 * requestCode before sending an ApiRequest with this activity as listener. onResponse and
 * onRequestResult branch on that field to start the countdown or open the result screen. A text
 * watcher enables the next button, and a focus listener clears the code error.
 */
package com.valtafen.etclibrary.activity.loss.ministrycenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityAppSdkMinistryCenterLossReportBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.RegexUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 部中心 - 挂失/解除挂失 - 验证身份界面
 */
public class AppSdkMinistryCenterLossReportVerifyActivity extends AppSdkBaseActivity implements TextWatcher, View.OnFocusChangeListener, ResponseListener {

    /**
     * Countdown bound to the get-code text view; created in initViews, started only after a parsed
     * code reply, and cancelled and cleared in onDestroy.
     */
    private SmsCountDownTimer timeCountDown;

    /**
     * Number the code is sent to; it may be replaced from the confirm dialog and is then used by
     * both requests and forwarded to the upload screen.
     */
    private String sendMinistryCenterPhoneNumber;

    /**
     * Read once from the intent and false when the extra is absent; it chooses direct submission
     * versus the upload screen, and the button and tip texts.
     */
    private boolean loss;

    /**
     * Set to 1 before the code request and 2 before the submission; the callbacks read it, so a
     * reply is handled according to whichever request was sent last.
     */
    private int requestCode;

    private ActivityAppSdkMinistryCenterLossReportBinding activityAppSdkMinistryCenterLossReportBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView and before initTitleBar and
        // initViews, which both read its views.
        activityAppSdkMinistryCenterLossReportBinding = ActivityAppSdkMinistryCenterLossReportBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterLossReportBinding.getRoot());

        Intent intent = getIntent();
        loss = intent.getBooleanExtra(StringResolver.resolve(""), false);

        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        // Pushes the title bar below the status bar; the cast requires the bar's parent to give it
        // LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterLossReportBinding.titleBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterLossReportBinding.titleBar.setLayoutParams(params);

        activityAppSdkMinistryCenterLossReportBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        activityAppSdkMinistryCenterLossReportBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button click reaches onViewClick, which finishes the activity.
        activityAppSdkMinistryCenterLossReportBinding.titleBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * Must run after loss is read, since the button and tip texts depend on it; the countdown runs
     * 60 * 1000 ms in 1000 ms steps, giving 60 one-second ticks.
     */
    private void initViews() {
        // 发送验证码的手机号
        sendMinistryCenterPhoneNumber = SessionManager.getInstance().getUserInfo().getPhoneNumber();

        // 倒计时初始化
        timeCountDown = new SmsCountDownTimer(60 * 1000, 1000, activityAppSdkMinistryCenterLossReportBinding.tvEtcMinistryCenterEnableGetSmsCode, this);

        // The confirm dialog later overwrites this text when the number is replaced.
        activityAppSdkMinistryCenterLossReportBinding.tvPhoneNumber.setText(PhoneFormatter.format(sendMinistryCenterPhoneNumber));

        activityAppSdkMinistryCenterLossReportBinding.tvEtcMinistryCenterEnableGetSmsCode.setOnClickListener(this);
        activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.addTextChangedListener(this);
        activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.setOnFocusChangeListener(this);

        activityAppSdkMinistryCenterLossReportBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkMinistryCenterLossReportBinding.etclibraryBtnNext.setText(loss ? StringResolver.resolve("") : StringResolver.resolve(""));
        activityAppSdkMinistryCenterLossReportBinding.tvTip.setText(loss ? StringResolver.resolve("") : StringResolver.resolve(""));
    }

    /**
     * Dispatches the back button, the get-code link and the next button by view id.
     */
    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.tv_etc_ministry_center_enable_get_sms_code) {
            // 获取验证码
            requestSmsCode();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // 去掉焦点
            activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.clearFocus();
            // 下一步
            String smsCode = activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.getText().toString().trim();
            // The button is enabled for any non-empty code, so this pattern check is where a
            // malformed code is rejected; the error stays visible until the field regains focus.
            if (!RegexUtils.isMatch(StringResolver.resolve(""), smsCode)) {
                activityAppSdkMinistryCenterLossReportBinding.tvSmsCodeError.setVisibility(View.VISIBLE);
                activityAppSdkMinistryCenterLossReportBinding.smsCodeLine.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
            } else {
                // With loss set the report is submitted from here; otherwise the code and phone
                // number travel as extras and the upload screen continues the flow.
                if (loss) {
                    // 提交挂失/解除挂失
                    submitLossReport();
                } else {
                    // 进入上传证件信息界面
                    startActivity(new Intent(this, AppSdkMinistryCenterLossReportUploadIdActivity.class)
                            .putExtra(StringResolver.resolve(""),
                                    activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.getText().toString().trim())
                            .putExtra(StringResolver.resolve(""),
                                    sendMinistryCenterPhoneNumber));
                    // Finished so that going back from the upload screen skips this verification
                    // step.
                    finish();
                }
            }
        }
    }

    private void submitLossReport() {
        // requestCode must be set before sending so the callbacks route the reply here; the
        // request time is in whole seconds, so 12345678 ms becomes 12345.
        requestCode = 2;
        // 请求单号
        String reqSerialNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        // 时间戳（秒）
        long reqTime = TimeUtils.getNowMills() / 1000;

        Map<String, Object> paramsMap = new HashMap<>();
        // Each field is looked up afresh for CURRENT_VEHICLE; card number, OBU number, plate
        // number, plate color, vehicle type and account id all come from that record.
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE).getCardNo());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE).getObuNo());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE).getPlateNumber());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE).getPlateColor());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE).getVehicleType());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getVehicleInfo(AppConstants.CURRENT_VEHICLE).getAccountId());
        paramsMap.put(StringResolver.resolve(""), "");
        String reportType = StringResolver.resolve(loss ? "" : "");
        paramsMap.put(StringResolver.resolve(""), reportType);
        paramsMap.put(StringResolver.resolve(""), activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.getText().toString().trim());
        paramsMap.put(StringResolver.resolve(""), StringResolver.resolve(""));
        paramsMap.put(StringResolver.resolve(""), AppConstants.getMobileUserId());
        paramsMap.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);

        // The map is serialized into a JSONObject, and this activity is passed both as context and
        // as response listener.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap),
                StringResolver.resolve(""), this, reqSerialNo, reqTime);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    /**
     * The login mobile and user id come from the session user, while the target number is
     * sendMinistryCenterPhoneNumber, which may differ after the dialog.
     */
    private void requestSmsCode() {
        // Marks the pending request so onResponse parses an IsNewUserEntity and starts the
        // countdown.
        requestCode = 1;
        // 请求单号
        String reqSerialNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        // 时间戳（秒）
        long reqTime = TimeUtils.getNowMills() / 1000;

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringResolver.resolve(""), AppConstants.getMobileUserId());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getLoginMobile());
        paramsMap.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo().getUserId());
        paramsMap.put(StringResolver.resolve(""), StringResolver.resolve(""));
        paramsMap.put(StringResolver.resolve(""), sendMinistryCenterPhoneNumber);
        paramsMap.put(StringResolver.resolve(""), StringResolver.resolve(""));

        ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap),
                StringResolver.resolve(""), this, reqSerialNo, reqTime);
        apiRequest.setResponseListener(this);
        apiRequest.send();
    }

    /**
     * For a submission the result text goes to the result screen and this screen closes; otherwise
     * the text is only shown as a message and the screen stays open.
     */
    @Override
    public void onRequestResult(int resultCode, String result) {
        if (requestCode == 2) {
            startActivity(new Intent(this, AppSdkMinistryCenterReportResultActivity.class).putExtra(StringResolver.resolve(""), result));
            finish();
        } else {
            MessageHelper.getInstance().showMessage(result, this);
        }
    }

    @Override
    public void onResponse(String data) {
        // Status 1 shows a message, status 2 offers to switch to the returned number, and other
        // statuses do nothing beyond starting the countdown.
        if (requestCode == 1) {
            IsNewUserEntity isNewUserEntity = GsonUtils.fromJson(data, IsNewUserEntity.class);

            // 手机号码，下一步验证短信验证码可能用到这个手机号码
            String verifyPhoneNumber = isNewUserEntity.getPhoneNumber();
            // The countdown starts for every parsed reply, before the status is checked.
            timeCountDown.start();

            switch (isNewUserEntity.getStatus()) {
                case 1:
                    MessageHelper.getInstance().showMessage(StringResolver.resolve(""), this);
                    break;
                case 2:
                    showConfirmDialog(PhoneFormatter.format(verifyPhoneNumber), verifyPhoneNumber);
                    break;
                default:
            }
        } else if (requestCode == 2) {
            // A successful submission passes true to the result screen, while onRequestResult
            // passes the result text instead.
            startActivity(new Intent(this, AppSdkMinistryCenterReportResultActivity.class).putExtra(StringResolver.resolve(""), true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would update the get-code view after the activity is
        // gone.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * 确认是否更换接收验证码的手机号码
     *
     * @param displayVerifyPhoneNumber 用于展示的手机号
     * @param verifyPhoneNumber        用于接收验证码的手机号
     */
    private void showConfirmDialog(String displayVerifyPhoneNumber, String verifyPhoneNumber) {
        // The dialog cannot be closed by back or an outside touch, so the user must choose one of
        // its two buttons.
        AppSdkEtcCustomAlertDialogCopy confirmDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        confirmDialog.setTitle(StringResolver.resolve(""));
        confirmDialog.setCancelableByBack(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setMessage(StringResolver.resolve("") + displayVerifyPhoneNumber + StringResolver.resolve(""));
        confirmDialog.addButton(StringResolver.resolve(""), confirmDialog::dismiss);
        // Accepting replaces both the shown number and the number used by the next code request,
        // the submission and the upload screen extras; the other button keeps the old number.
        confirmDialog.addButton(StringResolver.resolve(""), () -> {
            activityAppSdkMinistryCenterLossReportBinding.tvPhoneNumber.setText(displayVerifyPhoneNumber);
            // 更新验证码手机号码
            sendMinistryCenterPhoneNumber = verifyPhoneNumber;
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    /**
     * Gaining focus on the code field resets the error label and line color set by a failed check
     * in onViewClick.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.et_etc_ministry_center_enable_sms_code && hasFocus) {
            activityAppSdkMinistryCenterLossReportBinding.tvSmsCodeError.setVisibility(View.INVISIBLE);
            activityAppSdkMinistryCenterLossReportBinding.smsCodeLine.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Enables next only while the trimmed code is non-empty: "  " keeps it disabled, while " 1"
     * enables it.
     */
    private void updateNextButtonState() {
        String smsCode = activityAppSdkMinistryCenterLossReportBinding.etEtcMinistryCenterEnableSmsCode.getText().toString().trim();
        activityAppSdkMinistryCenterLossReportBinding.etclibraryBtnNext.setEnabled(!TextUtils.isEmpty(smsCode));
    }
}
