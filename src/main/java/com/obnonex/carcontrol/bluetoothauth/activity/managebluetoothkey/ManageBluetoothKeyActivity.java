/*
 * Screen for granting a phone number a key to a vehicle, or for managing an existing grant. With
 * no key record in the intent it collects a phone number, an end time and a privilege level. With
 * a record it shows that grant and offers update, disable, enable, delete and sending a
 * verification code. Each action sets mClick and goes through dealWithBluetoothKey, which
 * validates the input and builds mRequestBean. Adding a key passes a confirmation dialog and a PIN
 * chain (random code, PIN check, grant request), while the other actions call the presenter
 * directly. Times are held in the views as "yyyy.MM.dd HH:mm" text and parsed back to epoch
 * milliseconds when a request is built.
 */
package com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.AntiShakeUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.remoterequest.carcontrol.ble.AuthCodeRequestBean;
import com.obnonex.bean.remoterequest.mine.ManageBluetoothKeyRequestBean;
import com.obnonex.bean.remoteresponse.carcontrol.ble.AuthCodeResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean.BluetoothKeyData;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.bluetoothauth.utils.DateUtils;
import com.obnonex.carcontrol.bluetoothauth.utils.ServiceUtils;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.data.CarStatusData;
import com.obnonex.carcontrol.home.dialog.InputPinCodeDialog;
import com.obnonex.carcontrol.home.dialog.SetPinCodeDialog;
import com.obnonex.carcontrol.utils.VehicleMainGioTrackUtils;
import com.obnonex.carcontrol.widget.PickerView;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.ErrorCodeUtils;
import com.obnonex.common.util.StringUtils;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.VerificationCodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/mgCarControl/bluetooth/ManageBluetoothKeyActivity")
public class ManageBluetoothKeyActivity extends ManageBluetoothKeyContract.View implements OnItemClickListener {

    /**
     * Passed with the VIN to ServiceUtils.isPinCodeTimeOut in checkPinCode to decide whether the
     * PIN must be typed again.
     */
    private static final int PIN_INPUT_INTERVAL_TIME = 10;
    /**
     * Distinct action codes stored in mClick. ADD routes dealWithBluetoothKey to
     * addGrantKeyRequest; the other four route to modifyGrantKeyRequest.
     */
    public static final int ADD = 0x00000011;
    public static final int DISABLE = 0x00000012;
    public static final int UPDATE = 0x00000013;
    public static final int ENABLE = 0x00000014;
    public static final int DELETE = 0x00000015;
    public NBSTraceUnit _nbs_trace;
    @BindView(6129)
    TextView mIvStatus;
    @BindView(6130)
    ImageView mIvStatusIcon;
    @BindView(6206)
    ImageView mLegaldate;
    @BindView(5399)
    ImageView authority;
    @BindView(6119)
    ImageView mIvStartIcon;
    @BindView(5436)
    Button mBtAuth;
    @BindView(7124)
    TextView mPhoneStatus;
    @BindView(6438)
    TextView mPermissions;
    @BindView(7074)
    TextView mTvKeyPrivilege;
    @BindView(7024)
    TextView mTvEndTime;
    @BindView(7271)
    TextView mValidity;
    @BindView(6372)
    Button mModify;
    @BindView(6587)
    RelativeLayout mRlPhoneContact;
    @BindView(6598)
    LinearLayout mRlValidity;
    @BindView(6231)
    LinearLayout mLlAuthority;
    @BindView(5734)
    RelativeLayout errorRelayout;
    @BindView(5747)
    EditText mEtPhoneNumber;
    @BindView(6987)
    TextView mTvDisable;
    @BindView(6307)
    LinearLayout mLlUser;
    @BindView(7181)
    TextView mTvStart;
    @BindView(7112)
    TextView mTvNumber;
    @BindView(7183)
    TextView mTvStartTime;
    @BindView(6306)
    LinearLayout mLlUnlock;
    @BindView(6271)
    LinearLayout mLlModify;
    @BindView(6849)
    TextView mTvTitle;
    @BindView(5926)
    TextView mInputPhone;
    @BindView(6440)
    ImageView mPhoneClear;
    /**
     * Receives its value from injectComponent, which the activity base class must call before
     * initBeforeViewCreated uses the presenter.
     */
    @Inject
    protected ManageBluetoothKeyContract.Presenter presenter;

    @Override
    public ManageBluetoothKeyContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void injectComponent(CarControlComponent carControlComponent) {
        carControlComponent.inject(this);
    }

    private PopupWindow legalDatePopupWindow;
    private PopupWindow authorityPopupWindow;
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    private String selectedHour;
    private String selectedMinute;
    /**
     * Epoch milliseconds of the chosen end time. It is recomputed from mTvEndTime by checkTime
     * before every request, and set to -1 when the end text is the "always" string.
     */
    private long mEndTime = 0;
    /**
     * Epoch milliseconds the grant starts. Set to the current time in add mode or to the record's
     * start time in detail mode, and used as the lower bound when an end time is validated.
     */
    private long mStartTime = 0;
    /**
     * Privilege level sent as key_privilege: 0 maps to the full, 1 to the half and 2 to the min
     * auth-type label, as in setPrivilege and closeAuth.
     */
    private int mPrivilege = 0;
    /**
     * Permission flags read from the vehicle's permission map. Only the value "1" counts as
     * enabled, and they decide which privilege choices add mode and the authority popup offer.
     */
    private String mHalfAuthType;
    private String minAuthType;
    /**
     * Last action chosen (one of the action codes). It is read later by dealWithBluetoothKey,
     * showBluetoothKeyHint and modifyGrantKeyRequest, so it must be set before those run.
     */
    private int mClick = 0;
    private String mVinCode;
    /**
     * Existing grants passed in by the caller. checkPhoneNumber uses them to refuse a number that
     * already holds a key whose status is not 6.
     */
    private ArrayList<BluetoothKeyData> mBluetoothKeyList;
    /**
     * Existing grant being viewed. Null means add mode, which decides both setUpView's branch and
     * whether vin, mobile and key_reference come from this record in dealWithBluetoothKey.
     */
    private BluetoothKeyData mInfoDetail;
    /**
     * Request built by dealWithBluetoothKey and kept across the asynchronous PIN chain, so
     * getCheckPinResult can add the auth code and send it.
     */
    private ManageBluetoothKeyRequestBean mRequestBean;
    /**
     * PIN typed in the input dialog during this session. It is null when the stored PIN is to be
     * used, and reset to null after a wrong-PIN result.
     */
    private String mPinCode;
    private VerificationCodeUtils verificationCodeUtils;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_manage_bluetooth_key;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        VehicleMainGioTrackUtils.onVehiclePageTrack(this, 1006);
        GIOTrackUtils.onEvent("carcontrol_mycar_friend_show", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // initAuthType reads the permission map by VIN, so mVinCode must be set first.
        mVinCode = getIntent().getStringExtra("string_vin");
        // Reads the cached permission flags right away; the function request below refreshes them
        // later through onRequestCarFunctionListSuccess.
        initAuthType();
        presenter.requestFunctionByVin(mVinCode);
        mBluetoothKeyList = (ArrayList<BluetoothKeyData>) getIntent().getSerializableExtra("serializable_BluetoothKeyList");
        // A non-null record here switches setUpView into detail mode.
        mInfoDetail = (BluetoothKeyData) getIntent().getSerializableExtra("serializable_BluetoothKeyData");
    }

    private void initAuthType() {
        Map<String, String> map = CarStatusData.getInstance(mVinCode).getPermissionMap();
        mHalfAuthType = map.get("3-5-3-1-0");
        minAuthType = map.get("3-5-3-2-0");
    }


    @Override
    protected void setUpView() {
        if (mInfoDetail == null) {
            mClick = ADD;
            addGrantKey();
        } else {
            modifyGrantKey();
        }
    }

    @Override
    public void onEventBusMessageEvent(MessageEvent event) {
        int messageCode = event.getCode();
        // Only this event code is handled. Its data is a phone number string picked from the
        // contact screen opened by tv_phone_contact.
        if (messageCode == 262149) {
            // Strips whitespace, a "+86" prefix, hyphens and parentheses, so "+86 (100) 0000-0000"
            // becomes "10000000000" before it fills the phone field.
            String phoneNumber = ((String) event.getData()).replaceAll("\\s|\\+86|-|[()]", "");
            mEtPhoneNumber.setText(phoneNumber);
        }
    }

    private void addGrantKey() {

        // The start time is always "now" for a new grant. Only the end time can be changed,
        // through the date popup.
        mStartTime = System.currentTimeMillis();
        mTvStartTime.setText(formatDate(System.currentTimeMillis()));
        // Default end time is one day after now: 1 * 60 * 60 * 24 * 1000 = 86,400,000 ms.
        mTvEndTime.setText(formatDate(System.currentTimeMillis() + 1 * 60 * 60 * 24 * 1000));
        mPhoneStatus.setVisibility(View.VISIBLE);
        // Full privilege (0) is the default only when both half and min flags are "1"; otherwise
        // the one enabled level is preselected. If neither is "1", mPrivilege keeps its initial 0
        // and the label is left unchanged.
        if ("1".equals(mHalfAuthType) && "1".equals(minAuthType)) {
            mTvKeyPrivilege.setText(R.string.carcontrol_full_auth_type);
            mPrivilege = 0;
        } else if ("1".equals(mHalfAuthType)) {
            mTvKeyPrivilege.setText(R.string.carcontrol_half_auth_type);
            mPrivilege = 1;
        } else if ("1".equals(minAuthType)) {
            mTvKeyPrivilege.setText(R.string.carcontrol_min_auth_type);
            mPrivilege = 2;
        }

        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are removed before counting, so "100 0000 0000" counts as 11 characters
                // and clears the error. Any other length sets an error with an empty message.
                String s = editable.toString().trim().replace(" ", "");
                if (s.length() == 11) {
                    mInputPhone.setVisibility(View.GONE);
                    mEtPhoneNumber.setError(null);
                } else {
                    mEtPhoneNumber.setError("");
                }

            }
        });
        // Returning false lets the touch continue to the EditText, so focus and the keyboard still
        // work; the listener only records the tap.
        mEtPhoneNumber.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                GIOTrackUtils.onEvent("carcontrol_mycar_friend_phone_input", null);
            }
            return false;
        });
    }

    /**
     * Detail mode: the phone field and the auth button are hidden, and the key's phone number,
     * times and privilege are shown read-only until an action is chosen.
     */
    private void modifyGrantKey() {
        mTvTitle.setText(R.string.carcontrol_auth_detail);
        mModify.setVisibility(View.VISIBLE);
        mTvDisable.setVisibility(View.VISIBLE);
        mBtAuth.setVisibility(View.GONE);
        mEtPhoneNumber.setVisibility(View.GONE);
        mLlUser.setVisibility(View.VISIBLE);
        mTvStartTime.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        // Seeds mPrivilege from the record, so an update keeps the stored level unless the
        // authority popup changes it.
        mPrivilege = mInfoDetail.getKey_privilege();
        setAuthTime();
        setPrivilege();
        setUserStatus();
    }

    /**
     * Status 6 is shown with the expired hint and exposes no action rows. An enabled key shows the
     * modify row. A disabled key shows the unlock row only when status is 3. Every disabled case
     * is greyed out through setBackGary.
     */
    private void setUserStatus() {
        mTvNumber.setText(mInfoDetail.getMobile());
        int status = mInfoDetail.getStatus();
        boolean isEnable = mInfoDetail.getIs_enable();
        if (status == 6) {
            mIvStatus.setTextColor(getResources().getColor(R.color.carcontrol_vehicle_bluetooth_manage_grey));
            mIvStatus.setText(getResources().getString(R.string.carcontrol_vehicle_key_expired_hint));
        } else if (isEnable) {
            mIvStatus.setTextColor(getResources().getColor(R.color.carcontrol_vehicle_bluetooth_manage_gree));
            mIvStatus.setText(getResources().getString(R.string.carcontrol_vehicle_key_enable_hint));
            mLlModify.setVisibility(View.VISIBLE);
        } else {
            if (status == 3) {
                mIvStatus.setTextColor(getResources().getColor(R.color.carcontrol_vehicle_bluetooth_manage_grey));
                mIvStatus.setText(getResources().getString(R.string.carcontrol_vehicle_key_disable_hint));
                mLlUnlock.setVisibility(View.VISIBLE);
            } else {
                mIvStatus.setTextColor(getResources().getColor(R.color.carcontrol_vehicle_bluetooth_manage_grey));
                mIvStatus.setText(getResources().getString(R.string.carcontrol_vehicle_key_disableing_hint));
                mLlUnlock.setVisibility(View.GONE);
            }
            setBackGary();
        }


    }

    /**
     * Hides the edit icons and the modify/disable buttons, recolours the labels, and disables the
     * date and authority rows so their clicks are no longer delivered to onClick.
     */
    private void setBackGary() {
        mIvStartIcon.setVisibility(View.GONE);
        mLegaldate.setVisibility(View.GONE);
        authority.setVisibility(View.GONE);
        mIvStatusIcon.setVisibility(View.GONE);
        mTvDisable.setVisibility(View.GONE);
        mModify.setVisibility(View.GONE);
        mTvNumber.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        mTvKeyPrivilege.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        mTvEndTime.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        mValidity.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        mPermissions.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        mTvStart.setTextColor(getResources().getColor(R.color.carcontrol_bule_jinyong_item));
        authority.setImageResource(R.drawable.carcontrol_smart_key_icon_front_press);
        mLegaldate.setImageResource(R.drawable.carcontrol_smart_key_icon_front_press);
        mRlPhoneContact.setEnabled(false);
        mRlValidity.setEnabled(false);
        mLlAuthority.setEnabled(false);

    }

    private void setAuthTime() {
        // With no start time in the record, both time labels keep their layout text.
        if (!StringUtils.isNull(mInfoDetail.getKey_start_time())) {
            mStartTime = Long.valueOf(mInfoDetail.getKey_start_time());
            mTvStartTime.setText(formatDate(Long.valueOf(mInfoDetail.getKey_start_time())));
            String end_time;
            if (!StringUtils.isNull(mInfoDetail.getKey_end_time())) {
                // An end time of "0" or a missing end time is shown as the "always" string.
                end_time = Long.valueOf(mInfoDetail.getKey_end_time()) == 0 ?
                        getResources().getString(R.string.carcontrol_always) : formatDate(Long.valueOf(mInfoDetail.getKey_end_time()));
            } else {
                end_time = getResources().getString(R.string.carcontrol_always);
            }
            mTvEndTime.setText(end_time);
        }
    }

    private void setPrivilege() {
        int privilege = mInfoDetail.getKey_privilege();
        if (privilege == 0) {
            mTvKeyPrivilege.setText(R.string.carcontrol_full_auth_type);
        } else if (privilege == 1) {
            mTvKeyPrivilege.setText(R.string.carcontrol_half_auth_type);
        } else if (privilege == 2) {
            mTvKeyPrivilege.setText(R.string.carcontrol_min_auth_type);

        }
    }

    @OnClick({6598, 5960, 6231, 5436, 6372, 7124, 6987, 5449, 6979, 6440, 6914})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Clicks rejected by AntiShakeUtils as too rapid return early, but still close the
        // instrumentation bracket opened above.
        if (!AntiShakeUtils.isValid(view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = view.getId();
        if (id == 5960) { // iv_back
            GIOTrackUtils.onEvent("carcontrol_mycar_friend_back_click", null);
            finish();
        } else if (id == 6598) { // rl_select_date
            setInputMode();
            showLegalDatePopupWindow();
        } else if (id == 6231) { // ll_authority
            showAuthorityPopupWindow();
        } else if (id == 5436) { // bt_auth
            GIOTrackUtils.onEvent("carcontrol_mycar_friend_save_click", null);
            // With no PIN stored for this VIN, the user is sent to set one first; the grant flow
            // starts only on a later tap once a PIN exists.
            if (!LoginUserUtil.getIfHavePin(mVinCode)) {
                LoginUserUtil.setVin(mVinCode);
                showSetPin(mVinCode);
            } else {
                mClick = ADD;
                dealWithBluetoothKey();
            }

        } else if (id == 6372) { // modify_bluetooth_key
            mClick = UPDATE;
            dealWithBluetoothKey();

        } else if (id == 7124) { // tv_phone_contact
            GIOTrackUtils.onEvent("carcontrol_mycar_friend_addressbook_click", null);
            startActivity("/mgCarControl/bluetooth/BluetoothContactActivity");
        } else if (id == 6987) { // tv_disable
            mClick = DISABLE;
            showBluetoothKeyHint();
        } else if (id == 5449) { // bt_unlock
            mClick = ENABLE;
            showBluetoothKeyHint();
        } else if (id == 6979) { // tv_delete
            mClick = DELETE;
            showBluetoothKeyHint();
        } else if (id == 6440) { // phone_clear
            mInputPhone.setVisibility(View.GONE);
            mEtPhoneNumber.setText("");
            mEtPhoneNumber.setBackgroundColor(getResources().getColor(R.color.carcontrol_white));
            errorRelayout.setBackgroundColor(getResources().getColor(R.color.carcontrol_white));
        } else if (id == 6914) { // tv_auth_code
            // 验证码
            getVerificationCodeUtils().setCheckoutResultListener(new VerificationCodeUtils.CheckoutResultListener() {
                @Override
                public void onSuccess(String neCaptchaValidate) {
                    // The code is sent only in detail mode; in add mode a successful captcha does
                    // nothing here.
                    if (mInfoDetail != null) {
                        showProgress();
                        String userPhoneNumber = LoginUserUtil.getUserName();
                        AuthCodeRequestBean authCodeRequestBean = new AuthCodeRequestBean();
                        authCodeRequestBean.setCaptchaId("YOUR_CAPTCHA_ID");
                        authCodeRequestBean.setNeCaptchaValidate(neCaptchaValidate);
                        authCodeRequestBean.setVin(mInfoDetail.getVin());
                        // The mobile field joins the logged-in user's name and the key holder's
                        // number with a colon.
                        authCodeRequestBean.setMobile(userPhoneNumber + ":" + mInfoDetail.getMobile());
                        presenter.sendAuthCode(authCodeRequestBean);
                    }
                }

                @Override
                public void onFailed(String code) {
                    showToast(code);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onClose() {

                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the confirmation text from the number shown in mTvNumber, picking the disable, enable
     * or delete message by mClick. Any other code keeps the enable message. On confirm it runs
     * dealWithBluetoothKey with that same mClick.
     */
    private void showBluetoothKeyHint() {
        String mobile = mTvNumber.getText().toString().trim();
        Spanned text = Html.fromHtml(String.format(getResources().getString(R.string.carcontrol_bluetooth_issure_qiyong), mobile));
        String unlockTextBtn = getResources().getString(R.string.carcontrol_yes);
        if (mClick == DISABLE) {
            text = Html.fromHtml(String.format(getResources().getString(R.string.carcontrol_bluetooth_issure_jinyong), mobile));
        }
        if (mClick == ENABLE) {
            text = Html.fromHtml(String.format(getResources().getString(R.string.carcontrol_bluetooth_issure_qiyong), mobile));
        }
        if (mClick == DELETE) {
            text = Html.fromHtml(String.format(getResources().getString(R.string.carcontrol_bluetooth_issure_delete), mobile));
        }
        showAddBtDialog(text, unlockTextBtn, new DialogCallBack() {
            @Override
            public void onSubmit() {
                dealWithBluetoothKey();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Writes the label for the current mPrivilege before dismissing. Values other than 0, 1 and 2
     * leave the label as it was.
     */
    private void closeAuth(PopupWindow popupWindow) {
        if (mPrivilege == 0) {
            mTvKeyPrivilege.setText(R.string.carcontrol_full_auth_type);
        } else if (mPrivilege == 1) {
            mTvKeyPrivilege.setText(R.string.carcontrol_half_auth_type);
        } else if (mPrivilege == 2) {
            mTvKeyPrivilege.setText(R.string.carcontrol_min_auth_type);
        }
        popupWindow.dismiss();
    }

    /**
     * This pattern must match dateToTimestamp's, because the labels it fills are parsed back with
     * that method. Seconds are dropped, so a round trip truncates to the minute.
     */
    private String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return formatter.format(new Date(time));
    }

    /**
     * Returns 0 when the text does not parse, for example when the label holds the "always"
     * string; callers treat 0 as "no end time" in checkTime's range check.
     */
    private long dateToTimestamp(String value) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date mDate;
        long longDate = 0;
        try {
            mDate = formatter.parse(value);
            longDate = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }

    @Override
    void onFailure(int code, String msg) {
        // Failure from any presenter call ends the progress shown by the request paths.
        hideProgress();
        ErrorCodeUtils.showErrorHint(String.valueOf(code), msg);
    }

    @Override
    void onRequestCarFunctionListSuccess(String success) {
        // Re-reads the permission flags once the VIN's function list has been fetched, replacing
        // the values read in initBeforeViewCreated.
        initAuthType();
    }

    @Override
    void getGrantBluetoothKeyResult() {
        hideProgress();
        showToast(R.string.carcontrol_auth_seccuss);
        finish();
    }

    /**
     * Step three of the add chain. A correct PIN stores the input time and, when one was typed,
     * the PIN itself, then sends mRequestBean with the returned pvCode as auth_code.
     */
    @Override
    void getCheckPinResult(CheckPinCodeResponseBean.DataBean data) {
        // A null result ends the chain and only hides progress; the request is not sent.
        if (data == null) {
            hideProgress();
            return;
        }
        if (data.isIsRight()) {
            LoginUserUtil.savePinCodeInputTime(mVinCode, System.currentTimeMillis());
            if (mPinCode != null) {
                LoginUserUtil.savePinCode(mVinCode, mPinCode);
            }
            if (mRequestBean != null) {
                mRequestBean.setAuth_code(data.getPvCode());
                presenter.setGrantBluetoothKey(mRequestBean);
            }
        } else {
            // Clearing mPinCode makes the next attempt fall back to the stored PIN unless a new
            // one is typed.
            mPinCode = null;
            hideProgress();
            ErrorCodeUtils.showErrorHint(data.getErrorCode());
        }
    }

    /**
     * Step two of the add chain: the random code from the presenter is checked together with the
     * PIN typed in this session, or else the stored one.
     */
    @Override
    void getRandomCodeResult(RandomResponseBean.RandomData data) {
        if (data == null) {
            hideProgress();
            return;
        }
        String pin = mPinCode;
        if (pin == null) {
            pin = LoginUserUtil.getPinCode(mVinCode);
        }
        presenter.checkPinCode(pin, mVinCode, data.getRav_code());
    }

    @Override
    void updateBluetoothKey() {
        hideProgress();
        showToast(R.string.carcontrol_modify_seccuss);
        finish();
    }

    @Override
    void disableBluetoothKey() {
        hideProgress();
        showToast(R.string.carcontrol_disable_seccuss);
        finish();
    }

    @Override
    void enableBluetoothKey() {
        hideProgress();
        showToast(R.string.carcontrol_enable_seccuss);
        finish();
    }

    @Override
    void removeBluetoothKey() {
        hideProgress();
        showToast(R.string.carcontrol_remove_seccuss);
        finish();
    }

    @Override
    void sendAuthCode(AuthCodeResponseBean.AuthCodeData success) {
        hideProgress();
        showToast(R.string.carcontrol_send_auth_code_success);
        finish();
    }

    /**
     * Step one of the add chain. Once the PIN interval has run out the PIN dialog is shown, and
     * its submit triggers getRandomCode; otherwise the random code is requested at once with the
     * stored PIN.
     */
    final void checkPinCode() {
        if (ServiceUtils.isPinCodeTimeOut(mVinCode, PIN_INPUT_INTERVAL_TIME)) {
            inputPinCode();
        } else {
            showProgress();
            presenter.getRandomCode();
        }
    }

    /**
     * The dialog's only action opens the authentication screen with this VIN under "string_vin".
     */
    private void showSetPin(final String vin) {
        SetPinCodeDialog setPinCodeDialog = new SetPinCodeDialog(this);
        setPinCodeDialog.setOnClickListener(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("string_vin", vin);
            startActivityWithExtras("/mgCarControl/bluetooth/AuthenticationActivity", bundle);
        });
        setPinCodeDialog.show();
    }

    private InputPinCodeDialog showInputPinCodeDialog;

    /**
     * The dialog is built once and reshown afterwards. The cancel listener is re-attached on every
     * call, and back-press dismissal is disabled so only its buttons close it.
     */
    private void inputPinCode() {
        if (showInputPinCodeDialog == null) {
            showInputPinCodeDialog = InputPinCodeDialog.showInputPinCodeDialog(this, pinCodeInput -> {
                // Keeps the typed PIN for getRandomCodeResult and getCheckPinResult, which save it
                // only after it checks out.
                mPinCode = pinCodeInput;
                showProgress();
                presenter.getRandomCode();
                showInputPinCodeDialog.dismiss();
            });
        } else {
            showInputPinCodeDialog.show();
        }
        showInputPinCodeDialog.getCancel().setOnClickListener(v -> showInputPinCodeDialog.dismiss());
        showInputPinCodeDialog.setCancelable(false);
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the reused PIN dialog when the screen closes, which each success callback does
        // through finish.
        if (showInputPinCodeDialog != null) {
            showInputPinCodeDialog.destroy();
        }


    }

    /**
     * Validates the input and builds the request for whatever action mClick holds. The phone
     * number is only checked in add mode, but the time check runs for every action.
     */
    final void dealWithBluetoothKey() {
        String phoneNumber = mEtPhoneNumber.getText().toString().trim().replace(" ", "");
        // Start time is parsed from the label, so it is minute-precise, while mStartTime keeps the
        // exact milliseconds.
        long startTime = dateToTimestamp(mTvStartTime.getText().toString().trim());
        if (ADD == mClick) {
            if (!checkPhoneNumber(phoneNumber)) {
                return;
            }
        }
        if (!checkTime()) {
            return;
        }
        mRequestBean = new ManageBluetoothKeyRequestBean();
        mRequestBean.setKey_start_time(String.valueOf(startTime));
        mRequestBean.setKey_end_time(String.valueOf(mEndTime));
        mRequestBean.setKey_privilege(String.valueOf(mPrivilege));
        // Every request built here carries auth_type "2".
        mRequestBean.setAuth_type("2");
        if (ADD == mClick) {
            mRequestBean.setMobile(phoneNumber);
            mRequestBean.setVin(mVinCode);
            addGrantKeyRequest(phoneNumber);
        } else {
            // For update, disable, enable and delete, the identity fields come from the viewed
            // record rather than from the input field.
            mRequestBean.setVin(mInfoDetail.getVin());
            mRequestBean.setMobile(mInfoDetail.getMobile());
            mRequestBean.setKey_reference(mInfoDetail.getKey_reference());
            modifyGrantKeyRequest();
        }
    }

    /**
     * Reads the end label into mEndTime, or sets -1 for the "always" string. With a start of 10:00
     * and an end of 09:00 the same day, end <= start and the request is refused. A -1 or 0 end
     * always passes.
     */
    private boolean checkTime() {
        if (!getResources().getString(R.string.carcontrol_always).equals(mTvEndTime.getText().toString().trim())) {
            mEndTime = dateToTimestamp(mTvEndTime.getText().toString().trim());
        } else {
            mEndTime = -1;
        }
        if (mEndTime > 0 && mEndTime <= mStartTime) {
            showToast(R.string.carcontrol_bluetooth_date_toast);
            return false;
        }
        return true;
    }

    /**
     * Rejects, in order: an empty number, a number that already has a grant not in status 6, the
     * user's own login name, and anything failing the 11-digit pattern. Only the last case
     * highlights the field.
     */
    private boolean checkPhoneNumber(String number) {
        if (mInfoDetail == null) {
            if (TextUtils.isEmpty(number) || mPrivilege == -1) {
                showToast(R.string.carcontrol_empty_info);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(mInfoDetail.getMobile()) || mPrivilege == -1) {
                showToast(R.string.carcontrol_empty_info);
                return false;
            }
        }
        if (mBluetoothKeyList != null) {
            for (BluetoothKeyData data : mBluetoothKeyList) {
                if (number.equals(data.getMobile())) {
                    if (6 != data.getStatus()) {
                        showToast(R.string.carcontrol_areadly_status);
                        return false;
                    }
                }
            }
        }

        String mobile = LoginUserUtil.getUserName();
        if (number.equals(mobile)) {
            showToast(R.string.error_car_no_authorization);
            return false;
        }
        // The pattern needs a non-zero first digit and ten more digits, so "10000000000" passes
        // and "01000000000" fails.
        boolean tel = number.matches("^[1-9]\\d{10}");
        if (!(number.length() == 11) || !tel) {
            mInputPhone.setVisibility(View.VISIBLE);
            showToast(R.string.carcontrol_error_phone_num);
            errorRelayout.setBackgroundColor(getResources().getColor(R.color.carcontrol_edt_hightlight));
            mEtPhoneNumber.setBackgroundColor(getResources().getColor(R.color.carcontrol_edt_hightlight));
            return false;
        }
        mInputPhone.setVisibility(View.GONE);
        return true;
    }


    /**
     * Dispatches on mClick after progress is shown. ADD never reaches here, and an unknown code
     * leaves the progress indicator showing.
     */
    private void modifyGrantKeyRequest() {
        showProgress();
        switch (mClick) {
            case DISABLE:
                presenter.disableBluetoothKey(mRequestBean);
                break;
            case DELETE:
                presenter.removeBluetoothKey(mRequestBean);
                break;
            case UPDATE:
                presenter.updateBluetoothKey(mRequestBean);
                break;
            case ENABLE:
                presenter.enableBluetoothKey(mRequestBean);
                break;
            default:
                break;
        }
    }

    public interface DialogCallBack {
        void onSubmit();

        void onCancel();
    }

    /**
     * Shows the full-privilege warning for level 0, or for other levels a notice naming the number
     * and the chosen privilege label; confirming starts the PIN chain through checkPinCode.
     */
    private void addGrantKeyRequest(String phone) {
        String auth_type = mTvKeyPrivilege.getText().toString().trim();
        Spanned html;
        if (mPrivilege == 0) {
            html = Html.fromHtml(String.format(getResources().getString(R.string.carcontrol_full_auth_type_hint_text), phone));
        } else {
            html = Html.fromHtml(String.format(getResources().getString(R.string.carcontrol_bluetooth_notice_user), phone, auth_type));
        }
        showAddBtDialog(html, getResources().getString(R.string.carcontrol_yes), new DialogCallBack() {
            @Override
            public void onSubmit() {
                checkPinCode();
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Non-cancelable dialog that dismisses itself before calling the callback, so the callback may
     * open further dialogs.
     */
    private void showAddBtDialog(Spanned spanned, String submit, DialogCallBack dialogCallBack) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent because the Dialog becomes its parent through setContentView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.carcontrol_dialog_auth_buletooth_ensure, null);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(R.string.carcontrol_notice);
        ((TextView) inflate.findViewById(R.id.tv_info)).setText(spanned);
        // Cancel only dismisses here; every callback in this class leaves onCancel empty.
        Button btCancel = (Button) inflate.findViewById(R.id.bt_cancel_bt);
        btCancel.setText(R.string.carcontrol_cancel);
        btCancel.setOnClickListener(view -> {
            dialog.dismiss();
            dialogCallBack.onCancel();
        });
        Button btSubmit = (Button) inflate.findViewById(R.id.bt_open_bt);
        btSubmit.setText(submit);
        btSubmit.setOnClickListener(view -> {
            dialog.dismiss();
            dialogCallBack.onSubmit();
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Date picker for the end time. It is preset from the current end label, or from now when the
     * label is empty or "always". Any wheel change switches the checkbox to a dated end, and OK
     * writes the label only when the date passes the checks below.
     */
    private void showLegalDatePopupWindow() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.carcontrol_popup_legal_date, null);
        PickerView year = (PickerView) popupWindowView.findViewById(R.id.year);
        PickerView month = popupWindowView.findViewById(R.id.month);
        PickerView day = popupWindowView.findViewById(R.id.day);
        PickerView hour = popupWindowView.findViewById(R.id.hour);
        PickerView minute = popupWindowView.findViewById(R.id.minute);
        CheckBox forever = (CheckBox) popupWindowView.findViewById(R.id.forever_img);
        CheckBox date_defend = (CheckBox) popupWindowView.findViewById(R.id.really_img);
        String endTime = mTvEndTime.getText().toString();
        if (endTime.equals(getResources().getString(R.string.carcontrol_always))) {
            forever.setChecked(true);
            date_defend.setChecked(false);
        } else {
            forever.setChecked(false);
            date_defend.setChecked(true);
        }
        // The two checkboxes act as a radio pair: tapping either one checks it and unchecks the
        // other.
        forever.setOnClickListener(view -> {
            forever.setChecked(true);
            date_defend.setChecked(false);
        });
        date_defend.setOnClickListener(view -> {
            forever.setChecked(false);
            date_defend.setChecked(true);
        });
        final List<String> years = new ArrayList<>();
        List<String> months = new ArrayList<>();
        final List<String> days = new ArrayList<>();
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        legalDatePopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Calendar calendar = Calendar.getInstance();
        String originEndTime = mTvEndTime.getText().toString().trim();

        if (!TextUtils.isEmpty(originEndTime)) {
            if (!getResources().getString(R.string.carcontrol_always).equals(originEndTime)) {
                long tempTime = dateToTimestamp(originEndTime);
                calendar.setTimeInMillis(tempTime);
            }
        }
        int currentYear = calendar.get(Calendar.YEAR);
        // Lists years from 1990 through nine years after the preset year: a preset year Y gives
        // 1990 to Y+9.
        for (int i = 1990; i < currentYear + 10; i++) {
            years.add(String.valueOf((i)));
        }
        selectedYear = String.valueOf(currentYear);
        year.setData(years);
        year.setSelected(selectedYear);
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add(String.valueOf(i));
            }

        }
        // Calendar months are zero-based, so one is added before padding to the two-digit form
        // used in the wheel.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (currentMonth < 10) {
            selectedMonth = "0" + currentMonth;
        } else {
            selectedMonth = String.valueOf(currentMonth);
        }
        month.setData(months);
        month.setSelected(selectedMonth);

        // The day wheel starts with the length of the preset month, for example 29 entries for a
        // leap-year February.
        int dayMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= dayMax; i++) {
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add(String.valueOf(i));
            }
        }
        day.setData(days);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay < 10) {
            selectedDay = "0" + currentDay;
        } else {
            selectedDay = String.valueOf(currentDay);
        }
        day.setSelected(selectedDay);

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(String.valueOf(i));
            }
        }
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour < 10) {
            selectedHour = "0" + currentHour;
        } else {
            selectedHour = String.valueOf(currentHour);
        }
        hour.setData(hours);
        hour.setSelected(selectedHour);

        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(String.valueOf(i));
            }
        }
        int currentMinute = calendar.get(Calendar.MINUTE);
        if (currentMinute < 10) {
            selectedMinute = "0" + currentMinute;
        } else {
            selectedMinute = currentMinute + "";
        }
        minute.setData(minutes);
        minute.setSelected(selectedMinute);
        year.setOnSelectListener(selectedYear -> {
            forever.setChecked(false);
            date_defend.setChecked(true);
            this.selectedYear = selectedYear;
            // Changing the year only matters for February, whose length depends on the year; the
            // other months' day lists are left as they are.
            if (selectedMonth.equals("02")) {
                days.clear();
                int dayOfMonth = DateUtils.getDaysByYearMonth(Integer.valueOf(this.selectedYear), 2);
                for (int i = 1; i <= dayOfMonth; i++) {
                    if (i < 10) {
                        days.add("0" + i);
                    } else {
                        days.add(String.valueOf(i));
                    }
                }
                day.setData(days);
                if (!TextUtils.isEmpty(selectedDay)) {
                    if (DateUtils.getDaysByYearMonth(Integer.valueOf(this.selectedYear), Integer.valueOf(selectedMonth)) >=
                            Integer.valueOf(selectedDay)) {
                        day.setSelected(selectedDay);
                    } else {
                        // When the kept day no longer exists, the last entry is selected, for
                        // example "29" becomes "28" in a common year.
                        day.setSelected(days.size() - 1);
                    }
                }
            }
        });
        month.setOnSelectListener(selectedMonth -> {
            forever.setChecked(false);
            date_defend.setChecked(true);
            this.selectedMonth = selectedMonth;
            int selectMonth = Integer.valueOf(selectedMonth);
            // Rebuilds the day list for the new month. If day "31" was chosen and the month
            // becomes "04" with 30 days, index 29 ("30") is selected.
            days.clear();
            int dayOfMonth = DateUtils.getDaysByYearMonth(Integer.valueOf(selectedYear), selectMonth);
            for (int i = 1; i <= dayOfMonth; i++) {
                if (i < 10) {
                    days.add("0" + i);
                } else {
                    days.add(String.valueOf(i));
                }
            }
            day.setData(days);
            if (!TextUtils.isEmpty(selectedDay)) {
                if (DateUtils.getDaysByYearMonth(Integer.valueOf(selectedYear), Integer.valueOf(this.selectedMonth)) >=
                        Integer.valueOf(selectedDay)) {
                    day.setSelected(selectedDay);
                } else {
                    day.setSelected(days.size() - 1);
                }
            }
        });
        day.setOnSelectListener(selectedDay -> {
            forever.setChecked(false);
            date_defend.setChecked(true);
            this.selectedDay = selectedDay;
        });
        hour.setOnSelectListener(selectedHour -> {
            forever.setChecked(false);
            date_defend.setChecked(true);
            this.selectedHour = selectedHour;

        });
        minute.setOnSelectListener(selectedMinute -> {
            forever.setChecked(false);
            date_defend.setChecked(true);
            this.selectedMinute = selectedMinute;
        });

        legalDatePopupWindow.setFocusable(true);
        legalDatePopupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        legalDatePopupWindow.setAnimationStyle(R.style.carcontrol_mypopwindow_anim_style);
        // The authority view only supplies a window token; the popup sits at the bottom of the
        // screen.
        legalDatePopupWindow.showAtLocation(authority, Gravity.BOTTOM, 0, 0);

        ((TextView) popupWindowView.findViewById(R.id.ok_button)).setOnClickListener(button -> {
            // Needs end > start and end minus 86,400,000 ms > start. With a start of 10:00, an end
            // at 10:00 the next day is refused and 10:01 is accepted. mEndTime is written even
            // when refused, but checkTime recomputes it from the label.
            if (date_defend.isChecked()) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                Date date;
                try {
                    date = sdf.parse(selectedYear + selectedMonth + selectedDay + selectedHour + selectedMinute);
                    mEndTime = date.getTime();
                    if (mEndTime > mStartTime) {
                        if ((mEndTime - 1 * 60 * 60 * 24 * 1000) > mStartTime) {
                            mTvEndTime.setText(formatDate(date.getTime()));
                            legalDatePopupWindow.dismiss();
                        } else {
                            showToast(R.string.carcontrol_data_feild_notice);
                        }
                    } else {
                        showToast(R.string.carcontrol_data_notice);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // With "forever" checked, the label becomes the "always" string, which checkTime turns
            // into -1.
            if (forever.isChecked()) {
                mTvEndTime.setText(R.string.carcontrol_always);
                legalDatePopupWindow.dismiss();
            }
        });
        ((TextView) popupWindowView.findViewById(R.id.cancel_button)).setOnClickListener(button -> {
            // Cancel leaves the end label and the previous choice untouched.
            legalDatePopupWindow.dismiss();
        });
    }


    /**
     * Offers the full option only when both flags are "1". Otherwise the second option is labelled
     * with whichever single level is enabled. The current mPrivilege is highlighted and enlarged,
     * and each choice updates the label through closeAuth.
     */
    private void showAuthorityPopupWindow() {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.carcontrol_popup_authority, null);
        authorityPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        authorityPopupWindow.setFocusable(true);
        authorityPopupWindow.setBackgroundDrawable(null);
        authorityPopupWindow.setAnimationStyle(R.style.carcontrol_mypopwindow_anim_style);
        authorityPopupWindow.showAtLocation(authority, Gravity.BOTTOM, 0, 0);
        TextView tvFullAuth = (TextView) popupWindowView.findViewById(R.id.tv_full_auth);
        TextView tvIncompleteAuthorization = (TextView) popupWindowView.findViewById(R.id.tv_min_auth);
        if ("1".equals(mHalfAuthType) && "1".equals(minAuthType)) {
            tvFullAuth.setVisibility(View.VISIBLE);
        } else {
            tvFullAuth.setVisibility(View.GONE);
            // Half is checked after min, so if both were "1" half would win; that branch is not
            // reached because both-"1" is handled above.
            if ("1".equals(minAuthType)) {
                tvIncompleteAuthorization.setText(R.string.carcontrol_min_auth_type);
            }
            if ("1".equals(mHalfAuthType)) {
                tvIncompleteAuthorization.setText(R.string.carcontrol_half_auth_type);
            }
        }

        if (mPrivilege == 0) {
            tvFullAuth.setTextColor(getResources().getColor(R.color.carcontrol_blue_dark_color));
            tvFullAuth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvIncompleteAuthorization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            tvIncompleteAuthorization.setTextColor(getResources().getColor(R.color.carcontrol_blue_dark_color));
            tvIncompleteAuthorization.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tvFullAuth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
        tvFullAuth.setOnClickListener(button -> {
            mPrivilege = 0;
            tvFullAuth.setTextColor(0xFF13D9C9);
            tvIncompleteAuthorization.setTextColor(0xFF333333);
            closeAuth(authorityPopupWindow);

        });
        tvIncompleteAuthorization.setOnClickListener(button -> {
            // With both flags "1" the non-full option means min (2); otherwise it means the single
            // enabled level.
            if ("1".equals(mHalfAuthType) && "1".equals(minAuthType)) {
                mPrivilege = 2;
            } else {
                if ("1".equals(mHalfAuthType)) {
                    mPrivilege = 1;
                }
                if ("1".equals(minAuthType)) {
                    mPrivilege = 2;
                }
            }
            tvFullAuth.setTextColor(0xFF333333);
            tvIncompleteAuthorization.setTextColor(0xFF13D9C9);
            closeAuth(authorityPopupWindow);
        });
        ((TextView) popupWindowView.findViewById(R.id.cancel_authority)).setOnClickListener(button -> {
            // Cancel reapplies the label for the current mPrivilege, which the option taps may
            // already have changed.
            if (mPrivilege == 0) {
                mTvKeyPrivilege.setText(R.string.carcontrol_full_auth_type);
            } else if (mPrivilege == 1) {
                mTvKeyPrivilege.setText(R.string.carcontrol_half_auth_type);
            } else if (mPrivilege == 2) {
                mTvKeyPrivilege.setText(R.string.carcontrol_min_auth_type);
            }
            authorityPopupWindow.dismiss();
        });
    }

    /**
     * Hides the keyboard opened by the phone field so it does not cover the date popup.
     */
    private void setInputMode() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPhoneNumber.getWindowToken(), 0);
    }


    /**
     * Created lazily on the first verification-code tap and released in onDestroy.
     */
    private VerificationCodeUtils getVerificationCodeUtils() {
        if (verificationCodeUtils == null) {
            verificationCodeUtils = new VerificationCodeUtils(this);
        }
        return verificationCodeUtils;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts the screen in to event bus delivery so onEventBusMessageEvent receives the picked
        // contact number.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

    @Override
    public void onDestroy() {
        // Only a utility created by a verification-code tap needs releasing, hence the null check.
        if (verificationCodeUtils != null) {
            verificationCodeUtils.destroy();
        }
        super.onDestroy();
    }
}
