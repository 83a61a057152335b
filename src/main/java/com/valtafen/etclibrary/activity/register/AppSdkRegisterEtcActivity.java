/*
 * Drives a registration screen where the user enters identity-document details, photographs both
 * sides of the document, and submits them. A second mode handles a vehicle owner who is not the
 * document holder. onCreate reads the mode flag from the launching Intent, wires the views and
 * posts an initial request. onViewClick dispatches by view id and validates fields before calling
 * one of several request builders. Each builder writes the shared requestCode field and posts an
 * ApiRequest with this activity as listener, and onFailure reads that field to choose how to show
 * errors. Text watchers and camera results both call updateButtonState, which enables Next from
 * the current inputs and OCR entities.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.databinding.ActivityRegisterEtcBinding;
import com.valtafen.etclibrary.StringResolver;
import com.valtafen.etclibrary.activity.adapter.IdCardTypeAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.register.ocr.CameraActivity;
import com.valtafen.etclibrary.state.ApiRequest;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseBack;
import com.valtafen.etclibrary.entity.AppSdkOCRDrivingLicenseFront;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleOcrEntity;
import com.valtafen.etclibrary.entity.IdentityType;
import com.valtafen.etclibrary.entity.IsNewUserEntity;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardBack;
import com.valtafen.etclibrary.entity.AppSdkOCRIDCardFront;
import com.valtafen.etclibrary.listener.OnViewClickListener;
import com.valtafen.etclibrary.listener.ResponseListener;
import com.valtafen.etclibrary.constant.AppConstants;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.KeyboardUtils;
import com.valtafen.etclibrary.utilcode.util.LogUtils;
import com.valtafen.etclibrary.utilcode.util.PathUtils;
import com.valtafen.etclibrary.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.utilcode.util.RegexUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.PhoneFormatter;
import com.valtafen.etclibrary.utils.SmsCountDownTimer;
import com.valtafen.etclibrary.utils.RsaUtils;
import com.valtafen.etclibrary.utils.SessionManager;
import com.valtafen.etclibrary.utils.EditTextUtils;
import com.valtafen.etclibrary.utils.FontManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.BottomSelectDialog;
import com.loopj.android.http.RequestParams;
import com.security.inner.enhance.x;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ETC注册页面
 */
public class AppSdkRegisterEtcActivity extends AppSdkBaseActivity implements Handler.Callback, TextWatcher, View.OnClickListener, View.OnFocusChangeListener, OnViewClickListener, ResponseListener {
    /**
     * View binding inflated and assigned in onCreate. Every view access below goes through it, so
     * no view-touching method may run before onCreate has set it.
     */
    ActivityRegisterEtcBinding activityAppSdkRegisterEtcBinding;
    /**
     * Replaced by onItemClick with the chosen IdentityType's id. It is sent by
     * requestRegisterAccount and requestIdCardVerify and nested by buildIdCardJson, so until the
     * user picks a type those requests carry this initial value.
     */
    private String identityTypeNo = StringResolver.resolve("");// 证件类型编号
    /**
     * Countdown of 60000 ms in 1000 ms ticks, bound to the SMS button. requestSmsVerification
     * starts it, while cancelPhoneDialog and onDestroy cancel it.
     */
    private SmsCountDownTimer timeCountDown;// 【验证码】倒计时时间器
    /**
     * Backing list handed to idCardTypeSelectAdapter in initViews; onItemClick reads entries back
     * through the adapter's getData by position.
     */
    private ArrayList<IdentityType> appSdkIdentityTypesEntities;
    private IdCardTypeAdapter idCardTypeSelectAdapter;// 证件类型adapter
    BottomSelectDialog appSdkBottomSelectDialog;
    /**
     * Read by the same-name branch of Next, which refuses to continue while it is null.
     * requestIdCardVerify and requestSmsVerification dereference it, so both need it set first.
     */
    private IsNewUserEntity appSdkIsNewUserEntity;
    /**
     * Created in onCreate with this activity as its callback, so messages land in handleMessage.
     * It is handed to MessageHelper only for a code-6 failure with error 6000, and handleMessage
     * sets it to null.
     */
    private Handler handler;
    AppSdkOCRIDCardFront appSdkOCRIDCardFront;// 身份证正面OCR识别返回的数据实体类
    private AppSdkOCRIDCardBack appSdkOCRIDCardBack;// 身份证反面OCR识别返回的数据实体类
    /**
     * Filled from Intent extras only when isSameName is false. submitVehicleInfo reads it, and
     * handleMessage forwards it to the next screen.
     */
    private AppSdkVehicleOcrEntity appSdkVehicleOcrEntity;
    AppSdkOCRDrivingLicenseFront appSdkOCRDrivingLicenseFront;// 行驶证正面OCR识别返回的数据实体类
    private AppSdkOCRDrivingLicenseBack appSdkOCRDrivingLicenseBack;// 行驶证反面OCR识别返回的数据实体类
    /**
     * Set per captured side in onActivityResult just before the upload, which receives it as its
     * second argument.
     */
    private String side;
    /**
     * Destination chosen in openIdCardCamera when permission is granted; its path goes to
     * CameraActivity. onActivityResult uploads this same File, so the upload uses the most
     * recently requested capture target.
     */
    private File file;
    /**
     * Full, unmasked number that is sent in requests. The screen shows a masked form from
     * initViews, or the raw number after updatePhoneNumber.
     */
    private String phoneNumberAll;
    /**
     * Read from the Intent with a default of true, so a caller that omits the extra gets the flow
     * with the SMS code.
     */
    boolean isSameName;// 车主是否与证件一致
    /**
     * Code of the request most recently started: -1 SMS, 0 upload, 1 verify, 2 register, 3 init, 4
     * public key, 5 user status, 6 vehicle submit. Only the latest value is kept, and onFailure
     * compares it with 6.
     */
    private int requestCode;
    private String keyCesrPhone;
    /**
     * Replaced by a freshly generated pair on each requestEncrypted call.
     */
    private KeyPair keyPair;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and stores the binding in the same expression, so initViews and
        // initTitleBar below can use it.
        setContentView((activityAppSdkRegisterEtcBinding = ActivityRegisterEtcBinding.inflate(LayoutInflater.from(this))).getRoot());
        // Must be read before initViews and initTitleBar, because both branch on it to choose the
        // visible fields and the title.
        isSameName = getIntent().getBooleanExtra(StringResolver.resolve(""), true);
        // Passing this as the callback routes messages posted to this handler into handleMessage.
        handler = new Handler(this);

        // Sets up filters and listeners, reads the phone number from the session, and in the
        // owner-differs mode loads the vehicle extras.
        initViews();
        initTitleBar();
        // Posts the first request (code 3) once the views are ready.
        requestInitToken();
        // Loaded after initViews. updateButtonState applies these fonts, and it is called only on
        // later text changes or camera results, so they are set before first use.
        qihei = FontManager.getInstance().getQiheiTypeface();
        inputTypeface = FontManager.getInstance().getVwTypeface();
    }


    private Typeface qihei;
    private Typeface inputTypeface;
    /**
     * 应用输入框样式
     */
    private void applyInputStyles() {
        // 为证件号码、姓名、地址输入框设置输入规则
        EditText[] fullWidthEditTexts = {
                activityAppSdkRegisterEtcBinding.etUserIdCardNumber,
                activityAppSdkRegisterEtcBinding.etUserIdCardName,
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress
        };
        // Applies the same filter to the number, name and address fields; the phone view gets it
        // separately in initViews.
        for (EditText editText : fullWidthEditTexts) {
            EditTextUtils.applyInputFilter(editText);
        }
    }

    private void initViews() {
            // Input filters go on before any listener is attached, so text entered later passes
            // through them.
            applyInputStyles();
            // 【证件类型】集合
            appSdkIdentityTypesEntities = new ArrayList<>();
            // 【手机号码】赋值
            AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = SessionManager.getInstance().getUserInfo();
            // With no session user the number is empty, and the masked view shows whatever
            // PhoneFormatter.mask returns for an empty string.
            if (appSdkUserInfoFullEntity == null) {
                phoneNumberAll = "";
            } else {
                // 使用已认证的手机号
                if (appSdkUserInfoFullEntity.isCertified()) {
                    phoneNumberAll = appSdkUserInfoFullEntity.getCertifiedPhone();
                } else {
                    phoneNumberAll = appSdkUserInfoFullEntity.getPhone();
                }
            }
            // All click listeners point at this activity, and onViewClick tells the views apart by
            // id.
            activityAppSdkRegisterEtcBinding.btnNext.setOnClickListener(this);// 下一步
            activityAppSdkRegisterEtcBinding.frameIdCardFront.setOnClickListener(this);
            activityAppSdkRegisterEtcBinding.frameIdCardBack.setOnClickListener(this);
            activityAppSdkRegisterEtcBinding.tvPhoneNumber.setTypeface(FontManager.getInstance().getVwTypeface());
            activityAppSdkRegisterEtcBinding.tvPhoneNumber.setText(PhoneFormatter.mask(phoneNumberAll));
            EditTextUtils.applyInputFilter(activityAppSdkRegisterEtcBinding.tvPhoneNumber);
            activityAppSdkRegisterEtcBinding.btnGetSmsCode.setOnClickListener(this);// 获取验证码
            // The label, the arrow and the row all open the same type dialog, so a tap anywhere on
            // the row works.
            activityAppSdkRegisterEtcBinding.tvIdCardType.setOnClickListener(this);
            activityAppSdkRegisterEtcBinding.imgIdCardType.setOnClickListener(this);
            activityAppSdkRegisterEtcBinding.llIdCardType.setOnClickListener(this);
            // 【验证码】输入框
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.addTextChangedListener(this);
            // 【证件号码】输入框
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.addTextChangedListener(this);
            // 【用户名】输入框
            activityAppSdkRegisterEtcBinding.etUserIdCardName.addTextChangedListener(this);
            // 【地址】输入框
            activityAppSdkRegisterEtcBinding.etUserIdCardAddress.addTextChangedListener(this);
            // The focus listener resets each field's error text and border; see onFocusChange.
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.setOnFocusChangeListener(this);
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setOnFocusChangeListener(this);
            activityAppSdkRegisterEtcBinding.etUserIdCardName.setOnFocusChangeListener(this);
            activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setOnFocusChangeListener(this);
            // 设置【发送按钮】的倒计时时间
            timeCountDown = new SmsCountDownTimer(60000, 1000, activityAppSdkRegisterEtcBinding.btnGetSmsCode, this);
            // Sets the verification field's hint with a text size of 14.
            EditTextUtils.setHintText(activityAppSdkRegisterEtcBinding.etInputVerificationCode, StringResolver.resolve(""), 14);

            LogUtils.e(isSameName);
            // 当车主与证件不是同一人时，读取车牌、行驶证正、副页数据
            if (!isSameName) {
                // These three extras are read only in this mode, so in the same-name flow they
                // stay null.
                appSdkVehicleOcrEntity = getIntent().getParcelableExtra(StringResolver.resolve(""));
                appSdkOCRDrivingLicenseFront = getIntent().getParcelableExtra(StringResolver.resolve(""));
                appSdkOCRDrivingLicenseBack = getIntent().getParcelableExtra(StringResolver.resolve(""));

                activityAppSdkRegisterEtcBinding.tvInfoTip.setText(StringResolver.resolve(""));
                // Hides the SMS rows. In this mode Next does not check the code, and
                // updateButtonState leaves it out of the enable rule.
                activityAppSdkRegisterEtcBinding.tvTip.setVisibility(View.GONE);
                activityAppSdkRegisterEtcBinding.llVerificationCode.setVisibility(View.GONE);
                activityAppSdkRegisterEtcBinding.llSendVerificationCode.setVisibility(View.GONE);
                // Moves the step bar to step two: step one is disabled and step two shows its
                // selected icon.
                activityAppSdkRegisterEtcBinding.stepBar.tvStepOne.setEnabled(false);
                activityAppSdkRegisterEtcBinding.stepBar.imgStepTwo.setImageResource(R.drawable.icon_etc_real_check_step_selected);
                activityAppSdkRegisterEtcBinding.stepBar.tvStepTwo.setEnabled(true);
            }

            // The adapter wraps the list created above, and item taps go to onItemClick.
            idCardTypeSelectAdapter = new IdCardTypeAdapter(this, appSdkIdentityTypesEntities);
            idCardTypeSelectAdapter.setOnItemClickListener(this);
    }

    /**
     * 底部输入框获取焦点事件
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reports the focus event to VdsAgent before the id-based handling below.
        VdsAgent.onFocusChange(this, v, hasFocus);
        int id = v.getId();
        // Except for the address field, the branches ignore hasFocus, so errors are cleared both
        // when a field gains focus and when it loses it.
        if (id == R.id.et_input_verification_code) {
            // 输入验证码时，将错误提示框清空
            activityAppSdkRegisterEtcBinding.tvVerificationCodeError.setText("");
            // Restores the underline colour and makes sure the underline is visible.
            activityAppSdkRegisterEtcBinding.viewVerificationCodeLine.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
            activityAppSdkRegisterEtcBinding.viewVerificationCodeLine.setVisibility(View.VISIBLE);
        } else if (id == R.id.etclibrary_et_user_id_card_number) {
            // 当【证件号码】输入框获取光标时，清空错误提示并恢复默认背景
            activityAppSdkRegisterEtcBinding.tvIdCardNumberError.setText("");
            // Swaps back to the default border, undoing the error border set by onViewClick.
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setBackground(
                    getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (id == R.id.etclibrary_et_user_id_card_name) {
            activityAppSdkRegisterEtcBinding.tvIdCardNameError.setText("");
            activityAppSdkRegisterEtcBinding.etUserIdCardName.setBackground(
                    getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
        } else if (id == R.id.etclibrary_et_user_id_card_address) {
            // The address field is editable only while focused: gaining focus attaches a key
            // listener and shows the full text, and losing focus removes the listener and
            // ellipsizes at the end.
            if (hasFocus) {
                // 获取焦点时，显示完整地址
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setEllipsize(null);
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                // The cursor goes to the trimmed length. For "abc  " (length 5) it lands at 3,
                // before the trailing spaces.
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setSelection(activityAppSdkRegisterEtcBinding.etUserIdCardAddress.getText().toString().trim().length());
                KeyboardUtils.showSoftInput(this);
            } else {
                // 失去焦点时，显示省略号
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setEllipsize(TextUtils.TruncateAt.END);
                // A null key listener stops key input, so the field acts as read-only while it has
                // no focus.
                activityAppSdkRegisterEtcBinding.etUserIdCardAddress.setKeyListener(null);
            }
        }
    }

    private void initTitleBar() {
        // The cast requires the title bar's parent to be a LinearLayout. The top margin equals the
        // status bar height, so the bar sits below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkRegisterEtcBinding.titleBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcBinding.titleBar.setLayoutParams(layoutParams);

        //如果车主与证件不是同一人
        if (!isSameName) {
            // The title text depends on the mode chosen by isSameName.
            activityAppSdkRegisterEtcBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        } else {
            activityAppSdkRegisterEtcBinding.titleBar.getTitleButton().setText(StringResolver.resolve(""));
        }
        activityAppSdkRegisterEtcBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back icon uses this listener, and onViewClick's leftButton branch finishes the
        // activity.
        activityAppSdkRegisterEtcBinding.titleBar.getLeftButton().setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after destroy. Setting the field
        // to null makes a repeat call skip the block.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public void onViewClick(View v) {
        // Number and name are read up front because both the Next and the SMS branches validate
        // them.
        String cardNumber = activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim();
        String userIDCardName = activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim();

        if (v.getId() == R.id.leftButton) {// 点击返回键
            finish();
        } else if (v.getId() == R.id.etclibrary_btn_next) {// 点击底部下一步
            // 点击【下一步】，输入框设置失去焦点
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.clearFocus();
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.clearFocus();
            activityAppSdkRegisterEtcBinding.etUserIdCardName.clearFocus();
            activityAppSdkRegisterEtcBinding.etUserIdCardAddress.clearFocus();
            // 【验证码】校验
            String smsCode = activityAppSdkRegisterEtcBinding.etInputVerificationCode.getText().toString().trim();
            // The SMS code and the new-user entity are required only in the same-name flow, where
            // the code row is visible.
            if (isSameName) {
                if (!RegexUtils.isMatch(StringResolver.resolve(""), smsCode)) {
                    activityAppSdkRegisterEtcBinding.tvVerificationCodeError.setText(StringResolver.resolve(""));
                    activityAppSdkRegisterEtcBinding.viewVerificationCodeLine.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
                    activityAppSdkRegisterEtcBinding.viewVerificationCodeLine.setVisibility(View.VISIBLE);
                    return;
                }

                // requestIdCardVerify reads userNo and the new-user flag from this entity, so
                // submission stops while it is null.
                if (appSdkIsNewUserEntity == null) {
                    MessageHelper.getInstance().show(StringResolver.resolve(""), AppSdkRegisterEtcActivity.this);
                    return;
                }
            }
            // The checks run in a fixed order (number, name, front OCR, back OCR), and each
            // failure returns, so at most one error shows per tap.
            if (!RegexUtils.isMatch(StringResolver.resolve(""), cardNumber)) {
                activityAppSdkRegisterEtcBinding.tvIdCardNumberError.setText(StringResolver.resolve(""));
                activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setBackground(
                        getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            if (!RegexUtils.isMatch(StringResolver.resolve(""), userIDCardName)) {
                activityAppSdkRegisterEtcBinding.tvIdCardNameError.setText(StringResolver.resolve(""));
                activityAppSdkRegisterEtcBinding.etUserIdCardName.setBackground(
                        getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }

            // 判断身份证正、反面是否通过OCR识别
            if (appSdkOCRIDCardFront == null) {
                MessageHelper.getInstance().show(StringResolver.resolve(""), AppSdkRegisterEtcActivity.this);
                return;
            }
            if (appSdkOCRIDCardBack == null) {
                MessageHelper.getInstance().show(StringResolver.resolve(""), AppSdkRegisterEtcActivity.this);
                return;
            }

            // Nothing is sent here; the request starts only when the dialog's confirm button is
            // tapped.
            showConfirmDialog();

        } else if (v.getId() == R.id.etclibrary_frame_id_card_front) {// 拍摄身份证正面
            // Code 999 means front and 888 means back. The same codes come back in
            // onActivityResult to pick which preview to fill.
            openIdCardCamera(999);
        } else if (v.getId() == R.id.etclibrary_frame_id_card_back) {// 点击拍照身份证反面
            openIdCardCamera(888);
        } else if (v.getId() == R.id.btn_get_sms_code) {// 点击【获取验证码】按钮
            // With number and name valid, this branch posts the register request (code 2).
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.clearFocus();
            if (!RegexUtils.isMatch(StringResolver.resolve(""), cardNumber)) {
                activityAppSdkRegisterEtcBinding.tvIdCardNumberError.setText(StringResolver.resolve(""));
                activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setBackground(
                        getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            if (!RegexUtils.isMatch(StringResolver.resolve(""), userIDCardName)) {
                activityAppSdkRegisterEtcBinding.tvIdCardNameError.setText(StringResolver.resolve(""));
                activityAppSdkRegisterEtcBinding.etUserIdCardName.setBackground(
                        getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
                return;
            }
            requestRegisterAccount();
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            // Dismisses the type dialog and turns the arrow back down.
            appSdkBottomSelectDialog.dismiss();
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
        } else if (v.getId() == R.id.tv_id_card_type || v.getId() == R.id.img_id_card_type
                || v.getId() == R.id.ll_id_card_type) {// 证件类型
            // The arrow points up while the dialog is open. The cancel listener, this branch's
            // cancel id, and onItemClick all turn it back down.
            showIdCardTypeDialog();
            activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_up);
        }

    }

    /**
     * 信息弹框
     */
    private void showConfirmDialog() {
        // Two buttons: the first only dismisses, and the second sends the request for the current
        // mode and then dismisses.
        AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkRegisterEtcActivity.this);
        etcCustomAlertDialog.setTitleText(StringResolver.resolve(""));
        etcCustomAlertDialog.setMessageText(StringResolver.resolve(""));
        etcCustomAlertDialog.addButton(StringResolver.resolve(""),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etcCustomAlertDialog.dismiss();
                    }
                });
        etcCustomAlertDialog.addButton(StringResolver.resolve(""),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same-name mode sends identity verification (code 1); otherwise it
                        // submits vehicle data (code 6).
                        if (isSameName) {
                            requestIdCardVerify();
                        } else {
                            try {
                                submitVehicleInfo();
                            } catch (JSONException e) {
                                // Wraps the checked JSONException so it can leave the click
                                // callback, which cannot declare it.
                                throw new RuntimeException(e);
                            }
                        }
                        etcCustomAlertDialog.dismiss();
                    }
                });
        etcCustomAlertDialog.show();
    }


    /**
     * 初始化
     */
    private void requestInitToken() {
        // Marks the init request as the one in flight before posting.
        requestCode = 3;
        // The request number is a random UUID with a resolver-supplied substring removed. The
        // timestamp is in whole seconds: 12345 ms / 1000 = 12, because integer division truncates.
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 请求体包体
        Map<String, Object> bodyParam = new HashMap<>();

        // Posts an empty JSON body.
        ApiRequest registerImpl = new ApiRequest(new JSONObject(bodyParam),
                StringResolver.resolve(""),
                this, requestNo, timestamp);
        registerImpl.setListener(this);
        registerImpl.post();
    }

    /**
     * 注册
     */
    private void requestRegisterAccount() {
        // Code 2 tells onFailure that registration is the request in flight.
        requestCode = 2;
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 请求体包体
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put(StringResolver.resolve(""), AppConstants.getAppCode());
        // Name and number are trimmed, matching what the regex checks in onViewClick tested.
        bodyParam.put(StringResolver.resolve(""), activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim());
        bodyParam.put(StringResolver.resolve(""), activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim());
        bodyParam.put(StringResolver.resolve(""), identityTypeNo);
        bodyParam.put(StringResolver.resolve(""), phoneNumberAll);
        bodyParam.put(StringResolver.resolve(""), StringResolver.resolve(""));
        ApiRequest registerImpl = new ApiRequest(new JSONObject(bodyParam),
                StringResolver.resolve(""), this, requestNo,
                timestamp);
        registerImpl.setListener(this);
        registerImpl.post();
    }

    /**
     * 请求图片上传
     */
    private void uploadIdCardImage(File fileIdCard, String idCard) throws FileNotFoundException {
        // Code 0 marks the image upload as in flight.
        requestCode = 0;
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        RequestParams uploadIdCardParams = new RequestParams();
        // Putting a File can throw FileNotFoundException, which this method passes to
        // onActivityResult.
        uploadIdCardParams.put(StringResolver.resolve(""), fileIdCard);
        // Forces the multipart content type for the request.
        uploadIdCardParams.setForceMultipartEntityContentType(true);
        uploadIdCardParams.put(StringResolver.resolve(""), idCard);
        uploadIdCardParams.put(StringResolver.resolve(""), StringResolver.resolve(""));
        uploadIdCardParams.put(StringResolver.resolve(""), StringResolver.resolve(""));
        uploadIdCardParams.put(StringResolver.resolve(""), "");

        ApiRequest uploadFileInteractor = new ApiRequest(uploadIdCardParams,
                StringResolver.resolve(""),
                this, requestNo, timestamp);
        uploadFileInteractor.setListener(this);
        // Sent with upload() rather than post(), because the body is multipart.
        uploadFileInteractor.upload();
    }


    /**
     * 证件信息登记
     */
    final void requestIdCardVerify() {
        // Precondition: both OCR entities and appSdkIsNewUserEntity are non-null, which
        // onViewClick checks before showing the dialog.
        requestCode = 1;
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 请求体包体
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put(StringResolver.resolve(""), identityTypeNo);
        // Number, name and address come from the edited fields. Validity dates and gender come
        // from the front OCR result.
        bodyParam.put(StringResolver.resolve(""), activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim());
        bodyParam.put(StringResolver.resolve(""), activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim());
        bodyParam.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getResult().getValidStartDate());
        bodyParam.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getResult().getValidEndDate());
        bodyParam.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getResult().getGender());
        bodyParam.put(StringResolver.resolve(""), activityAppSdkRegisterEtcBinding.etUserIdCardAddress.getText().toString().trim());
        bodyParam.put(StringResolver.resolve(""), phoneNumberAll);
        bodyParam.put(StringResolver.resolve(""), AppConstants.getAppCode());
        bodyParam.put(StringResolver.resolve(""), activityAppSdkRegisterEtcBinding.etInputVerificationCode.getText().toString().trim());
        // Both sides' file ids go into the request.
        bodyParam.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getFileId());
        bodyParam.put(StringResolver.resolve(""), appSdkOCRIDCardBack.getFileId());
        bodyParam.put(StringResolver.resolve(""), appSdkIsNewUserEntity.getUserNo());
        bodyParam.put(StringResolver.resolve(""), appSdkIsNewUserEntity.getNewUserFlag());
        bodyParam.put(StringResolver.resolve(""), AppConstants.getAppCode());
        bodyParam.put(StringResolver.resolve(""), StringResolver.resolve(""));

        ApiRequest idCardCertificate = new ApiRequest(new JSONObject(bodyParam),
                StringResolver.resolve(""), this, requestNo,
                timestamp);
        idCardCertificate.setListener(this);
        idCardCertificate.post();
    }


    /**
     * 请求公钥接口
     */
    private void requestEncrypted(String phoneNumber) {
        // Code 4 marks the key request as in flight.
        requestCode = 4;
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        String encryptedPhone = "";
        long timestamp = TimeUtils.getNowMills() / 1000;

        try {
            // A new key pair is made on each call. If generation or encryption throws,
            // encryptedPhone stays "" and the request still posts with it.
            keyPair = RsaUtils.generateKeyPair();
            encryptedPhone = RsaUtils.encrypt(keyPair, phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 请求体包体
        Map<String, Object> bodyParam = new HashMap<>();

        bodyParam.put(StringResolver.resolve(""), AppConstants.getAppCode());
        bodyParam.put(StringResolver.resolve(""), encryptedPhone);

        ApiRequest encryptedImpl = new ApiRequest(new JSONObject(bodyParam),
                StringResolver.resolve(""),
                this, requestNo, timestamp);
        encryptedImpl.setListener(this);
        // Posted without the loading indicator.
        encryptedImpl.setShowLoading(false);
        encryptedImpl.post();
    }

    /**
     * 用户状态查询
     */
    private void requestUserStatus() {
        // Code 5; the request posts an empty body.
        requestCode = 5;
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> requestData = new HashMap<>();

        ApiRequest request = new ApiRequest(new JSONObject(requestData),
                StringResolver.resolve(""),
                this, requestNo, timestamp);
        request.setListener(this);
        request.post();
    }

    /**
     * 证件类型
     */
    private void showIdCardTypeDialog() {
        // A new dialog is made on each open and kept in the field, so onViewClick and onItemClick
        // can dismiss the one currently showing.
        appSdkBottomSelectDialog = new BottomSelectDialog(AppSdkRegisterEtcActivity.this, 0);
        appSdkBottomSelectDialog.setAdapter(idCardTypeSelectAdapter);
        appSdkBottomSelectDialog.setTitleText(StringResolver.resolve(""));

        // Cancelling dismisses the dialog and turns the arrow back down.
        appSdkBottomSelectDialog.setOnCancelClickListener(new BottomSelectDialog.DialogCancelListener() {
            @Override
            public void onCancel(View v) {
                appSdkBottomSelectDialog.dismiss();
                activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
            }
        });
        appSdkBottomSelectDialog.show();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Casts the item at this position to IdentityType. Its name is shown in the type label and
        // its id becomes identityTypeNo.
        IdentityType appSdkIdentityTypesEntity = (IdentityType) idCardTypeSelectAdapter.getData().get(position);
        String id_card_type = appSdkIdentityTypesEntity.getTypeName();
        identityTypeNo = appSdkIdentityTypesEntity.getTypeId();
        activityAppSdkRegisterEtcBinding.tvIdCardType.setText(id_card_type);
        appSdkBottomSelectDialog.dismiss();
        activityAppSdkRegisterEtcBinding.imgIdCardType.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }


    /**
     * 在ForResult中进行逻辑处理
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled capture leaves previews, fields and the upload
        // untouched.
        if (resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decoded bitmap comes from a path in the result extras. The upload below sends
            // the field file, not this path.
            Bitmap originalBitmap = BitmapFactory.decodeFile(data.getStringExtra(StringResolver.resolve("")), options);
            // The back (888) and front (999) branches differ only in their views and the side
            // value.
            if (requestCode == 888) {
                activityAppSdkRegisterEtcBinding.tvIdCardBackHint.setText(StringResolver.resolve(""));
                activityAppSdkRegisterEtcBinding.tvIdCardBackHint.setTextColor(Color.WHITE);
                activityAppSdkRegisterEtcBinding.imgIdCardBack.setImageBitmap(originalBitmap);
                side = StringResolver.resolve("");
                try {
                    //调用身份证图片提交接口
                    uploadIdCardImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.viewIdCardBackBg.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
            } else if (requestCode == 999) {
                activityAppSdkRegisterEtcBinding.tvIdCardFrontHint.setText(StringResolver.resolve(""));
                activityAppSdkRegisterEtcBinding.tvIdCardFrontHint.setTextColor(Color.WHITE);
                activityAppSdkRegisterEtcBinding.imgIdCardFront.setImageBitmap(originalBitmap);//设置身份证正面
                side = StringResolver.resolve("");
                try {
                    uploadIdCardImage(file, side);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activityAppSdkRegisterEtcBinding.viewIdCardFrontBg.setBackgroundColor(Color.parseColor(StringResolver.resolve("")));
            }

            // Re-evaluates Next after either side is captured.
            updateButtonState();
        }

    }

    /**
     * 拍摄身份证正反面
     */
    private void openIdCardCamera(int requestCode) {
        // The camera opens only after the permission is granted; denial shows a dialog that can
        // lead to settings.
        PermissionUtils.permission(StringResolver.resolve("")).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(AppSdkRegisterEtcActivity.this, CameraActivity.class);
                // Codes other than 888 and 999 leave file unchanged and send no extras.
                switch (requestCode) {
                    case 888:
                        file = new File(PathUtils.getExternalPicturesPath() + StringResolver.resolve(""));// 反面
                        intent.putExtra(StringResolver.resolve(""), StringResolver.resolve(""));
                        intent.putExtra(StringResolver.resolve(""),
                                file.getAbsolutePath());
                        break;
                    case 999:
                        file = new File(PathUtils.getExternalPicturesPath() + StringResolver.resolve(""));// 正面
                        intent.putExtra(StringResolver.resolve(""), StringResolver.resolve(""));
                        intent.putExtra(StringResolver.resolve(""),
                                file.getAbsolutePath());
                        break;
                }
                // The same code is forwarded, so onActivityResult knows which side was captured.
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
                AppSdkEtcCustomAlertDialogCopy deniedDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkRegisterEtcActivity.this);
                deniedDialog.setMessage(getString(R.string.kamenwheel_globalToast_allow_settings_for_camera));
                deniedDialog.setNegativeButton(getString(R.string.kamenwheel_globalToast_allow_setting_cancel), deniedDialog::dismiss);
                deniedDialog.setPositiveButton(getString(R.string.kamenwheel_globalToast_allow_setting_confirm), () -> {
                    deniedDialog.dismiss();
                    // Opens this app's details page in system settings, where the user can grant
                    // the permission.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                });
                deniedDialog.show();
            }
        }).request();
    }

    /**
     * 服务器返回失败信息的处理
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Only a vehicle-submit failure (code 6) with error 6000 gets a non-cancelable message
        // tied to handler, whose callback is handleMessage. Every other failure shows a plain
        // message.
        if (requestCode == 6 && errorCode == 6000) {
            MessageHelper.getInstance().setHandler(handler).setCancelable(false).show(errorMsg, this);
        } else {
            MessageHelper.getInstance().show(errorMsg, this);
        }
    }

    /**
     * Callback interface for you to handle messages sent to
     * {@link Handler}
     *
     * @param msg the {@link Message Message} object
     * @return True if no further handling is desired
     */
    @Override
    public boolean handleMessage(Message msg) {
        // 移除消息
        handler.removeMessages(0);
        // Clears the handler and restores MessageHelper's cancelable flag and handler, so later
        // messages show as plain cancelable ones.
        handler = null;
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler((Handler) null);

        // Opens the truck-info screen with the three vehicle extras received in onCreate.
        Intent intentRegisterActivity = new Intent(AppSdkRegisterEtcActivity.this, AppSdkRegisterTruckInfoActivity.class);
        intentRegisterActivity.putExtra(StringResolver.resolve(""), appSdkVehicleOcrEntity);
        intentRegisterActivity.putExtra(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront);
        intentRegisterActivity.putExtra(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack);
        startActivity(intentRegisterActivity);
        // Returns false after starting the next screen.
        return false;
    }


    /**
     * 车主与证件不是同一人时，将数据集合上传后台
     */
    final void submitVehicleInfo() throws JSONException {
        // Code 6 lets onFailure recognise error 6000 for this request. All three vehicle extras
        // must be non-null, and this method is reached only when isSameName is false, the only
        // mode that reads them.
        requestCode = 6;
        String requestId = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;

        // Built directly as a JSONObject, so any put can throw the JSONException declared above.
        JSONObject registerInfo = new JSONObject();// 注册信息

        registerInfo.put(StringResolver.resolve(""), appSdkVehicleOcrEntity.getPlateNumber());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getPlateNumber());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNumber());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getOwner());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVehicleType());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getVin());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getFileId());// 行驶证正面文件标识
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getFileId());// 行驶证反面文件标识
        registerInfo.put(StringResolver.resolve(""), StringResolver.resolve(""));
        registerInfo.put(StringResolver.resolve(""), StringResolver.resolve(""));

        registerInfo.put(StringResolver.resolve(""), appSdkVehicleOcrEntity.getPlateColor());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getEngineNumber());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getModel());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getAddress());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getUseCharacter());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getRegisterDate());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssueDate());

        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNumber());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getRemarks());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getApprovedPassengers());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getGrossMass());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getFileNumber());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getUnladenMass());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getOverallDimension());
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getApprovedLoad());

        registerInfo.put(StringResolver.resolve(""), StringResolver.resolve(""));
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseFront.getResult().getFrontInfo().getIssuingAuthority());
        registerInfo.put(StringResolver.resolve(""), "");
        registerInfo.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getInspectionRecord());
        registerInfo.put(StringResolver.resolve(""), appSdkVehicleOcrEntity.getImageFileId());
        registerInfo.put(StringResolver.resolve(""), appSdkVehicleOcrEntity.getVehicleColor());
        registerInfo.put(StringResolver.resolve(""), appSdkVehicleOcrEntity.getVehicleClass());
        registerInfo.put(StringResolver.resolve(""), AppConstants.getBusinessCode());
        // Falls back to "" when there is no session user, and otherwise sends the certified phone.
        registerInfo.put(StringResolver.resolve(""), SessionManager.getInstance().getUserInfo() == null ? "" : SessionManager.getInstance().getUserInfo().getCertifiedPhone());
        // 个人证件信息
        registerInfo.put(StringResolver.resolve(""), buildIdCardJson());

        ApiRequest registerImpl = new ApiRequest(registerInfo,
                StringResolver.resolve(""), this, requestId, timestamp);
        registerImpl.setListener(this);
        registerImpl.post();
    }

    /**
     * 构建个人证件信息 JSON
     *
     * @return JSON对象
     */
    private JSONObject buildIdCardJson() {
        // Name, number and address come from the front OCR result rather than the edited fields,
        // unlike requestIdCardVerify.
        Map<String, Object> idCardMap = new HashMap<>();
        idCardMap.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getResult().getName());
        idCardMap.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getResult().getIdNumber());
        idCardMap.put(StringResolver.resolve(""), identityTypeNo);
        idCardMap.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getResult().getAddress());
        idCardMap.put(StringResolver.resolve(""), StringResolver.resolve(""));
        idCardMap.put(StringResolver.resolve(""), appSdkOCRIDCardFront.getFileId());
        idCardMap.put(StringResolver.resolve(""), appSdkOCRIDCardBack.getFileId());
        // Reuses the plate number from the back of the driving licence.
        idCardMap.put(StringResolver.resolve(""), appSdkOCRDrivingLicenseBack.getResult().getBackInfo().getPlateNumber());
        return new JSONObject(idCardMap);
    }

    /**
     * 修改手机号弹窗
     */
    private void showPhoneConfirmDialog(String phoneNumber, String modifyPhoneNumber) {
        // The dialog cannot be dismissed by the back key or an outside tap, so the user must pick
        // one of its two buttons.
        AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(AppSdkRegisterEtcActivity.this);
        etcCustomAlertDialog.setTitleText(StringResolver.resolve(""));
        etcCustomAlertDialog.setBackCancelable(false);
        etcCustomAlertDialog.setCanceledOnTouchOutside(false);
        // The message places the given phoneNumber between two resolved strings.
        etcCustomAlertDialog.setMessageText(StringResolver.resolve("") + phoneNumber + StringResolver.resolve(""));
        etcCustomAlertDialog.addButton(StringResolver.resolve(""), v -> cancelPhoneDialog(etcCustomAlertDialog));
        // Confirming passes modifyPhoneNumber on, which replaces the stored number and resends the
        // code.
        etcCustomAlertDialog.addButton(StringResolver.resolve(""), v -> updatePhoneNumber(modifyPhoneNumber, etcCustomAlertDialog));
        etcCustomAlertDialog.show();
    }

    private void cancelPhoneDialog(AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog) {
        etcCustomAlertDialog.dismiss();
        // Calls onFinish directly after cancel, so the end-of-countdown handling runs now instead
        // of after the remaining ticks.
        timeCountDown.cancel();
        timeCountDown.onFinish();
    }

    private void updatePhoneNumber(String modifyPhoneNumber, AppSdkEtcCustomAlertDialogCopy etcCustomAlertDialog) {
        // The number is stored before requestSmsVerification runs because that request reads
        // phoneNumberAll; unlike initViews, the new number is shown unmasked.
        phoneNumberAll = modifyPhoneNumber;
        activityAppSdkRegisterEtcBinding.tvPhoneNumber.setText(modifyPhoneNumber);
        requestSmsVerification();
        etcCustomAlertDialog.dismiss();
    }

    private void requestSmsVerification() {
        // The countdown starts before the request posts, so the button is locked at once.
        timeCountDown.start();
        requestCode = -1;// 请求验证码 code
        String requestNo = UUID.randomUUID().toString().replace(StringResolver.resolve(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        // 请求体包体
        Map<String, Object> bodyParam = new HashMap<>();
        // Needs appSdkIsNewUserEntity to be non-null.
        bodyParam.put(StringResolver.resolve(""), appSdkIsNewUserEntity.getNewUserFlag());
        bodyParam.put(StringResolver.resolve(""), phoneNumberAll);
        bodyParam.put(StringResolver.resolve(""), StringResolver.resolve(""));
        bodyParam.put(StringResolver.resolve(""), StringResolver.resolve(""));
        ApiRequest registerImpl = new ApiRequest(new JSONObject(bodyParam),
                StringResolver.resolve(""), this,
                requestNo, timestamp);
        registerImpl.setListener(this);
        // Posted without the loading indicator; the countdown button gives the feedback.
        registerImpl.setShowLoading(false);
        registerImpl.post();
    }

    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onErrorMessage(String str) {
        // Passes the error text and this activity to x.v with a fixed numeric first argument.
        x.v(167772207, this, str);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit in the four watched fields re-evaluates the Next button.
        updateButtonState();
    }

    int count;
    int before;
    int start;

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every watched field's change and checks both name and address, whichever
        // field changed.
        EditTextUtils.checkInput(activityAppSdkRegisterEtcBinding.etUserIdCardName, this);
        EditTextUtils.checkInput(activityAppSdkRegisterEtcBinding.etUserIdCardAddress, this);
    }

    /**
     * 是否禁用点击按钮
     */
    final void updateButtonState() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String smsCode = activityAppSdkRegisterEtcBinding.etInputVerificationCode.getText().toString().trim();
        String cardNumber = activityAppSdkRegisterEtcBinding.etUserIdCardNumber.getText().toString().trim();
        String idCardName = activityAppSdkRegisterEtcBinding.etUserIdCardName.getText().toString().trim();
        String idCardAddress = activityAppSdkRegisterEtcBinding.etUserIdCardAddress.getText().toString().trim();

        // Same-name mode also needs the SMS code. With number, name and address filled, both OCR
        // entities set and the code empty, Next is disabled here but enabled in the other mode.
        if (isSameName) {
            activityAppSdkRegisterEtcBinding.btnNext.setEnabled(!(TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(idCardName) || TextUtils.isEmpty(idCardAddress) || TextUtils.isEmpty(smsCode)
                    || appSdkOCRIDCardFront == null || appSdkOCRIDCardBack == null));
        } else {
            activityAppSdkRegisterEtcBinding.btnNext.setEnabled(!(TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(idCardName) || TextUtils.isEmpty(idCardAddress)
                    || appSdkOCRIDCardFront == null || appSdkOCRIDCardBack == null));
        }

        // Empty fields use the qihei face, and fields with text switch to the input face.
        if (TextUtils.isEmpty(cardNumber)) {
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.etUserIdCardNumber.setTypeface(inputTypeface);
        }
        if (TextUtils.isEmpty(smsCode)) {
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.setTypeface(qihei);
        } else {
            activityAppSdkRegisterEtcBinding.etInputVerificationCode.setTypeface(inputTypeface);
        }
    }


}
