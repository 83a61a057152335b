/*
 * Runs the login screen in two modes. Quick mode takes a phone number, asks for a verification
 * code and opens SetVerifyCodeFragment for it. Account mode takes a number and a password, plus an
 * image captcha after certain errors. RxTextView streams check input as it changes and enable or
 * disable each mode's button, and clicks go to the injected presenter, which answers through the
 * ILoginView callbacks below. mPhoneNumber is state shared by both number fields and by the code
 * requests. A full-screen video sits behind the layout from setUpView until onDestroy releases it.
 */
package com.obnonex.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.rm.lib.WatchManSpUtils;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoterequest.account.VerifyCodeRequestBean;
import com.obnonex.bean.remoteresponse.account.LoginResponseBean;
import com.obnonex.bean.remoteresponse.account.QuickLoginResponseBean;
import com.obnonex.bean.remoteresponse.account.VCode2MobileResponseBean;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.ErrorCodeUtils;
import com.obnonex.common.widget.FullScreenVideo;
import com.obnonex.login.R;
import com.obnonex.login.di.component.DaggerLoginComponent;
import com.obnonex.login.fragment.SetVerifyCodeFragment;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.utils.LoginSpHelper;
import com.obnonex.login.utils.LoginUtils;
import com.obnonex.login.widget.PrivacyProtocolDialog;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.textview.PowerEditText;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.Objects;

import javax.inject.Inject;

/**
 * 登录页
 */
@Route(path = "/mgLogin/loginPage")
public class LoginActivity extends BaseMVPActivity implements LoginContract.ILoginView {

    /**
     * Filled by injectComponent; onCreate attaches this activity as its view and onDestroy
     * destroys it.
     */
    @Inject
    LoginContract.AbstractLoginPresenter mPresenter;

    /**
     * Request code for the forgot-password page; onActivityResult only accepts results that carry
     * this same value.
     */
    private static final int REQUEST_CODE_PHONE_NUMBER = 0b11001010;
    /**
     * Tab index sent to the main page when login was opened from the profile settings page.
     */
    public static final String MINE_TAB_INDEX = "4";

    /**
     * mCodeRoot is the captcha row, made visible by showError for the two error codes it handles;
     * onError checks its visibility to decide where a message goes.
     */
    private ConstraintLayout mRootView, mQuickLayout, mAccountLayout, mCodeRoot;
    /**
     * Password field; its right-hand icon toggles plain-text display and its error view shows most
     * account-login errors.
     */
    PowerEditText mPetPassword;
    /**
     * mPetPhoneNumber belongs to quick mode and mPetAccount to account mode; switching modes
     * copies the number from one to the other.
     */
    private PowerEditText mPetPhoneNumber, mPetAccount;
    private ImageView mIvClear, mIvCode, ivClose;
    private Button mBtnLogin, mBtnLoginAndRegister;
    private EditText mEtCode;
    private TextView mTvError;
    private AppCompatCheckBox ckTermsService;

    /**
     * 登录 - 注册视频播放入口
     */
    private FullScreenVideo mFullScreenVideo;

    /**
     * 当前界面是否是快速登录界面
     * 若是快速登录界面，为true，否则为false
     */
    private boolean isQuick = true;
    /**
     * Starts as the last saved mobile and prefills both fields; each number field's watcher then
     * overwrites it, so it holds whichever field changed last.
     */
    String mPhoneNumber = LoginSpHelper.getInstance().getLastMobile();
    /**
     * Both come from the launching intent in setUpData and only steer where loginFinishAndJump
     * goes.
     */
    private String mInterceptedPath;
    private String mFromActivity;
    /**
     * Code stored by quickLoginSuccessAndUnRegister and sent when the privacy dialog is confirmed.
     */
    String mRegisterCode;

    private PrivacyProtocolDialog mPrivacyProtocolDialog;
    /**
     * Non-null only while the code-entry step is open; the back key and the code callbacks branch
     * on it.
     */
    private SetVerifyCodeFragment mSetVerifyCodeFragment;

    /**
     * android.resource URI for the bundled raw login video, played by goPlay.
     */
    private final Uri VIDEO_URI = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.welreria.mg/" + R.raw.login_login_video);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets presenter results come back through the ILoginView methods of this activity.
        mPresenter.attachView(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_activity_login;
    }

    @Override
    protected boolean isUseDefaultResources() {
        return true;
    }

    /**
     * Left empty, so this screen adds no status-bar styling of its own.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void setUpData() {
        super.setUpData();
        Intent intent = getIntent();
        // Missing extras leave these fields null; loginFinishAndJump uses TextUtils.isEmpty and a
        // literal-first equals, so null is handled there.
        mInterceptedPath = intent.getStringExtra("intercepted_path");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mFromActivity = extras.getString("from_activity", "");
        }
        // Only warns when offline; each request button checks the network again before sending.
        if (!NetworkUtils.isConnected()) {
            MGToast.showLongToast(this, getString(R.string.no_net_info));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String value = extras.getString("key_login_type", "value_type_quick");
            if (value.equals("value_type_quick")) {
                // 默认为快速登录
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mRootView = $(R.id.cl_root);
        // mRootView must already be looked up, because createMediaPlayer inserts the video view
        // into it.
        createMediaPlayer();
        mQuickLayout = $(R.id.quick_layout);
        mAccountLayout = $(R.id.account_layout);
        mBtnLoginAndRegister = $(R.id.login_register);
        mPetPhoneNumber = $(R.id.et_phone_number);
        mPetAccount = $(R.id.et_account);
        mPetPassword = $(R.id.et_password);
        mCodeRoot = $(R.id.et_v_code);
        mEtCode = $(R.id.et_code);
        mIvCode = $(R.id.iv_right);
        mTvError = $(R.id.tv_error);
        mIvClear = $(R.id.iv_clear);
        mBtnLogin = $(R.id.login);
        ivClose = $(R.id.iv_close);
        ckTermsService = $(R.id.ck_terms_service);
        $(R.id.go_quick_login).setOnClickListener(v -> switchToQuickLogin());
        $(R.id.go_account_login).setOnClickListener(v -> switchToAccountLogin());
        $(R.id.tv_protocol).setOnClickListener(v -> goProtocol());
        $(R.id.tv_privacy).setOnClickListener(v -> goPrivacy());
        $(R.id.iv_close).setOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
        $(R.id.iv_clear).setOnClickListener(view -> {
            mEtCode.setText("");
        });

        // Prefills both modes with the same saved number so switching between them starts
        // consistent.
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            mPetPhoneNumber.setText(mPhoneNumber);
            mPetAccount.setText(mPhoneNumber);
        }

        // 默认不可编辑
        mPetPhoneNumber.setUserNameEditable(false);
        // The phone field stays read-only until tapped; a tap while unfocused makes it editable,
        // puts the cursor at the end and opens the keyboard.
        mPetPhoneNumber.getEditText().setOnClickListener(view -> {
            if (mPetPhoneNumber.getEditText().getText() != null && !mPetPhoneNumber.getEditText().hasFocus()) {
                mPetPhoneNumber.setUserNameEditable(true);
                mPetPhoneNumber.getEditText().setSelection(mPetPhoneNumber.getEditText().getText().length());
                KeyboardUtils.showSoftInput(mPetPhoneNumber.getEditText());
            }
        });

        initListener();
        goPlay();

        LoginUtils.adaptiveSpecialShapedScreen(ivClose);
        // Agreement state is kept in LoginSpHelper: restored here and saved on every change, so it
        // lasts across launches.
        ckTermsService.setChecked(LoginSpHelper.getInstance().getConsentAgreement());
        ckTermsService.setOnCheckedChangeListener((compoundButton, checked) -> {
            LoginSpHelper.getInstance().setConsentAgreement(checked);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        // Opens the forgot-password page for a result, passing the current number;
        // onActivityResult takes back the number it returns.
        RxUtils.clicks($(R.id.tv_forgot_password), 500, (id) -> {
            //忘记密码
            Bundle bundle = new Bundle();
            bundle.putString("from_activity", "LoginActivity");
            bundle.putString("phoneNumber", mPhoneNumber);
            RouterManager.navigationForResult(this, "/mgLogin/forgetPasswordPage", REQUEST_CODE_PHONE_NUMBER, bundle);
        });
        // The clear icon shows only while the captcha field has text; INVISIBLE keeps its space in
        // the layout.
        RxTextView.afterTextChangeEvents(mEtCode).subscribe(textViewAfterTextChangeEvent -> {
            //验证码输入
            Editable inputText = textViewAfterTextChangeEvent.getEditable();
            if (inputText != null && !TextUtils.isEmpty(inputText.toString())) {
                mIvClear.setVisibility(View.VISIBLE);
            } else {
                mIvClear.setVisibility(View.INVISIBLE);
            }
        });
        // The quick-mode button is enabled only while LoginUtils.checkPhone accepts the field; the
        // raw text, spaces and all, is kept in mPhoneNumber.
        RxTextView.afterTextChangeEvents(mPetPhoneNumber.getEditText()).subscribe(textViewAfterTextChangeEvent -> {
            //手机号码
            if (LoginUtils.checkPhone(mPetPhoneNumber.getEditText())) {
                mBtnLoginAndRegister.setEnabled(true);
            } else {
                mBtnLoginAndRegister.setEnabled(false);
            }
            mPhoneNumber = textViewAfterTextChangeEvent.getEditable().toString();
        });
        // Both account-mode fields re-run canLogin, and the number field also updates
        // mPhoneNumber.
        RxTextView.afterTextChangeEvents(mPetAccount.getEditText()).subscribe(textViewAfterTextChangeEvent -> {
            mPhoneNumber = textViewAfterTextChangeEvent.getEditable().toString();
            canLogin();
        });
        RxTextView.afterTextChangeEvents(mPetPassword.getEditText()).subscribe(textViewAfterTextChangeEvent -> canLogin());
        // Account login clears the captcha message and sends account, password and captcha text,
        // with the captcha as "" when its text is null.
        RxUtils.clicks(mBtnLogin, 1000, (id) -> {
            //账号密码登录
            hideSoftInput();
            mTvError.setVisibility(View.GONE);
            if (NetworkUtils.isConnected()) {
                mPresenter.loginWithAcc(Objects.requireNonNull(mPetAccount.getEditText().getText()).toString(), Objects.requireNonNull(mPetPassword.getEditText().getText()).toString(), mEtCode.getText() == null ? "" : mEtCode.getText().toString());
            } else {
                MGToast.showLongToast(this, getString(R.string.no_net_info));
            }
        });
        // Checks run in order: terms accepted, then a valid number, then network; only when all
        // pass is a code requested.
        RxUtils.clicks(mBtnLoginAndRegister, 1000, (id) -> {
            //注册/登录
            hideSoftInput();

            if(!ckTermsService.isChecked()) {
                MGToast.showLongToast(this, getString(R.string.login_please_agree_to_the_terms_of_service));
                return;
            }

            if (LoginUtils.checkPhone(mPetPhoneNumber.getEditText())) {
                if (NetworkUtils.isConnected()) {
                    // The number is saved, then mPhoneNumber is reset from the field so getVCode
                    // and the fragment get the same value.
                    WatchManSpUtils.saveMobile(LoginUtils.getRealPhoneNumber(mPhoneNumber));
                    mPhoneNumber = Objects.requireNonNull(mPetPhoneNumber.getEditText().getText()).toString();
                    mPresenter.getVCode(mPhoneNumber);
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", mPhoneNumber);
                    mSetVerifyCodeFragment = SetVerifyCodeFragment.newInstance(bundle);
                    // The code step opens at once into R.id.container; vCode2Mobile later resets
                    // it once the server reports the code was sent.
                    mSetVerifyCodeFragment.enterFragment(getSupportFragmentManager(), R.id.container);
                } else {
                    MGToast.showLongToast(this, getString(R.string.no_net_info));
                }
            } else {
                mPetPhoneNumber.setError(StringUtils.getString(R.string.login_input_correct_number_pls));
            }
        });
        // Tapping the captcha image loads a fresh one for the current account.
        RxUtils.clicks(mIvCode, 200, id -> {
            //验证码刷新
            getVerifyCode();
        });

        // Confirming sends mRegisterCode, the code kept from the unregistered-number callback,
        // then closes the dialog.
        mPrivacyProtocolDialog = new PrivacyProtocolDialog(this);
        mPrivacyProtocolDialog.setOnClickListener(new PrivacyProtocolDialog.OnClickListener() {
            @Override
            public void onCancel(PrivacyProtocolDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(PrivacyProtocolDialog dialog) {
                quickLoginByCode(mRegisterCode);
                dialog.dismiss();
            }
        });

        //密码可见/不可见
        mPetPassword.setOnPowerEditTextRightClickListener(v -> {
            // Selected means the password is shown in plain text; the cursor is put back at the
            // end after the display switch.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                mPetPassword.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPetPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mPetPassword.getEditText().setSelection(mPetPassword.getEditText().getText().length());
        });

        // A second listener on the account field that also re-runs canLogin; the other callbacks
        // do nothing.
        mPetAccount.setOnPowerEditTextChangeListener(new PowerEditText.OnPowerEditTextChangeListener() {
            @Override
            public void onAfterTextChanged(Editable charSequence) {
                canLogin();
            }

            @Override
            public void onAfterPhoneInputComplete() {
            }

            public void onBeforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onFocusChange(View view, boolean b) {

            }
        });
    }

    /**
     * 判断是否可以可以登录
     */
    private void canLogin() {
        //账号密码登录按钮切换
        if (LoginUtils.checkPhone(mPetAccount.getEditText()) && LoginUtils.checkPassword(mPetPassword.getEditText())) {
            // Enabled only when both the number and the password pass LoginUtils checks.
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    /**
     * 切换到账号密码登录页面
     */
    private void switchToAccountLogin() {
        //切换到账号密码登录
        KeyboardUtils.hideSoftInput(mPetPhoneNumber.getEditText());
        // Hides quick mode and shows account mode, each with its own slide animation.
        mQuickLayout.setVisibility(View.GONE);
        mQuickLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_out));
        mAccountLayout.setVisibility(View.VISIBLE);
        mAccountLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_in));

        // isQuick tells hideSoftInput which field holds the keyboard.
        isQuick = false;
        // Copies the quick-mode number into the account field when they differ, then puts the
        // cursor at the end if the field is non-empty.
        if (mPetPhoneNumber.getEditText().getText() != null &&
            !mPetPhoneNumber.getEditText().getText().equals(mPetAccount.getEditText().getText())) {
            mPetAccount.setText(mPetPhoneNumber.getEditText().getText().toString());
            if (!TextUtils.isEmpty(mPetAccount.getEditText().getText().toString())) {
                mPetAccount.getEditText().setSelection(mPetAccount.getEditText().getText().length());
            }
        }
    }

    /**
     * 切换到快速登录页面
     */
    private void switchToQuickLogin() {
        //切换到快速登录
        KeyboardUtils.hideSoftInput(mPetAccount.getEditText());
        // Mirror of switchToAccountLogin: shows quick mode and copies the account number back into
        // the phone field.
        mQuickLayout.setVisibility(View.VISIBLE);
        mQuickLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));
        mAccountLayout.setVisibility(View.GONE);
        mAccountLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_right_out));

        isQuick = true;
        if (mPetAccount.getEditText().getText() != null &&
            !mPetAccount.getEditText().getText().equals(mPetPhoneNumber.getEditText().getText())) {
            mPetPhoneNumber.setText(mPetAccount.getEditText().getText().toString());
            if (!TextUtils.isEmpty(mPetPhoneNumber.getEditText().getText().toString())) {
                mPetPhoneNumber.getEditText().setSelection(mPetPhoneNumber.getEditText().getText().length());
            }
        }
    }

    /**
     * 播放视频
     */
    private void goPlay() {
        // Plays the bundled video in the view added by createMediaPlayer.
        mFullScreenVideo.play(VIDEO_URI);
    }

    @Override
    protected void onRestart() {
        // Starts the video again when the activity returns from being stopped.
        goPlay();
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Closes the keyboard of whichever mode is showing before the activity leaves the
        // foreground.
        hideSoftInput();
        super.onPause();
    }

    @Override
    protected void injectComponent() {
        // Builds the login Dagger component on the base activity component and injects mPresenter.
        DaggerLoginComponent.builder()
                            .activityComponent(getActivityComponent())
                            .build()
                            .inject(this);
    }

    @Override
    protected void onDestroy() {
        //停止播放
        mFullScreenVideo.release();
        // Releases the video player first, then destroys the presenter only if injection set it.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String errorCode, String msg) {
        // For error codes 14033 and 14032 the captcha row appears with a new image, and the
        // message moves from the password field to mTvError; any other code is shown on the
        // password field.
        if (String.valueOf(14033).equals(errorCode) || String.valueOf(14032).equals(errorCode)) {
            getVerifyCode();
            mPetPassword.getErrorView().setVisibility(View.GONE);
            mCodeRoot.setVisibility(View.VISIBLE);
            mTvError.setText(ErrorCodeUtils.getErrorContentByCode(errorCode));
            mTvError.setVisibility(View.VISIBLE);
        } else {
            mPetPassword.setError(ErrorCodeUtils.getErrorContentByCode(errorCode));
        }
    }

    /**
     * Clears the captcha message and builds the username from the account text, trimmed with every
     * space removed, e.g. " 138 0000 1111 " becomes "13800001111".
     */
    private void getVerifyCode() {
        mTvError.setVisibility(View.GONE);
        String username = Objects.requireNonNull(mPetAccount.getEditText().getText()).toString().trim().replace(" ", "");
        VerifyCodeRequestBean requestBean = new VerifyCodeRequestBean(username);
        // The request bean goes out as JSON in the data query parameter, and the returned image is
        // loaded as a bitmap into mIvCode.
        String json = GsonUtils.obj2Json(requestBean);
        String url = "https://api.carapp.example/app-mp/user/1.0/humanIdentify?data=" + json;
        GlideManager.get(this).asBitmap().load(url).downLoad(bitmap -> mIvCode.setImageBitmap(bitmap));
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onError(String errorMsg) {
        // With the captcha row showing, messages go to mTvError and the password error is cleared;
        // otherwise they go on the password field.
        if (mCodeRoot.getVisibility() == View.VISIBLE) {
            mPetPassword.setError(null);
            mTvError.setText(errorMsg);
            mTvError.setVisibility(View.VISIBLE);
        } else {
            mPetPassword.setError(errorMsg);
        }
    }

    @Override
    public void vCode2Mobile(VCode2MobileResponseBean responseBean) {
        // Resets the code step for mPhoneNumber only if the server reports the code was sent and
        // the fragment is still open.
        if (responseBean.getData().getSend() && mSetVerifyCodeFragment != null) {
            mSetVerifyCodeFragment.resetState(mPhoneNumber);
        }
    }

    @Override
    public void vCode2MobileFailed(VCode2MobileResponseBean responseBean) {
        // Passes the server's error message to the open code step; if the step is closed, nothing
        // is shown.
        if (mSetVerifyCodeFragment != null) {
            mSetVerifyCodeFragment.showError(responseBean.getData().getErrMsg());
        }
    }

    @Override
    public void accountLoginSuccess(LoginResponseBean responseBean) {
        // Only closes the keyboard and shows a toast; leaving the screen is left to
        // loginFinishAndJump.
        KeyboardUtils.hideSoftInput(this);
        showShortToast(StringUtils.getString(R.string.login_login_success));
    }

    @Override
    public void loginFinishAndJump() {
        hideSoftInput();
        // An intercepted path wins and gets the original extras; otherwise a login from the
        // settings page opens the main page on tab "4"; in every case the activity finishes.
        if (!TextUtils.isEmpty(mInterceptedPath)) {
            RouterManager.navigation(mInterceptedPath, getIntent().getExtras());
        } else if("/mgProfile/settingMainPage".equals(mFromActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("selected_tab_index", MINE_TAB_INDEX);
            RouterManager.navigation("/mgMain/MainPage", bundle);
        }

        finish();
    }

    @Override
    public void quickLoginSuccessAndRegister(QuickLoginResponseBean responseBean) {
        // Only shows a toast; leaving the screen is left to loginFinishAndJump.
        showShortToast(StringUtils.getString(R.string.login_login_success));
    }

    @Override
    public void quickLoginFailure(String errorMsg) {
        // Shows the error in the open code step; if the step is closed, nothing is shown.
        if (mSetVerifyCodeFragment != null) {
            mSetVerifyCodeFragment.showError(errorMsg);
        }
    }

    @Override
    public void quickLoginSuccessAndUnRegister(String code) {
        // Keeps the code and shows the privacy dialog unless it is already showing, so repeat
        // callbacks don't stack dialogs.
        mRegisterCode = code;
        if (!getPrivacyProtocolDialog().isShowing()) {
            getPrivacyProtocolDialog().show();
        }
    }

    /**
     * Opens the terms page in the web bridge page, with a navigation bar and the HTML title.
     */
    final void goProtocol() {
        hideSoftInput();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", "https://h5.carapp.example/portal/general_utility/setting/content-info-17.html");
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    /**
     * Same as goProtocol, but for the privacy page.
     */
    final void goPrivacy(){
        hideSoftInput();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_ds_navigation_bar", true);
        bundle.putBoolean("key_ds_use_html_title", true);
        bundle.putString("key_ds_url", "https://h5.carapp.example/portal/general_utility/setting/content-info-18.html");
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    final PrivacyProtocolDialog getPrivacyProtocolDialog() {
        // Creates the dialog only if initListener has not already done so.
        if (mPrivacyProtocolDialog == null) {
            mPrivacyProtocolDialog = new PrivacyProtocolDialog(this);
        }
        return mPrivacyProtocolDialog;
    }

    /**
     * 生成播放器
     */
    private void createMediaPlayer() {
        // Built with the application context, sized to match the parent (-1) and pinned to all
        // four parent edges.
        mFullScreenVideo = new FullScreenVideo(Utils.getApp());
        ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(-1, -1);
        clp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        clp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        clp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        clp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Index 0 puts the video behind every other child of the root layout.
        mRootView.addView(mFullScreenVideo, 0, clp);
    }

    public void quickLoginByCode(String code) {
        // Turns mPhoneNumber into the bare number with LoginUtils.getRealPhoneNumber before
        // sending it with the code.
        mPresenter.quickLoginByVCode(LoginUtils.getRealPhoneNumber(mPhoneNumber), code);
    }

    public void resendCode() {
        // Requests another code for mPhoneNumber, the number fixed when the code step was opened.
        mPresenter.getVCode(mPhoneNumber);
    }

    public void clearSetVerifyCodeFragment() {
        // After this, the back key finishes the activity again and the code callbacks no longer
        // reach the fragment.
        mSetVerifyCodeFragment = null;
    }

    private void hideSoftInput() {
        // Targets the field of the mode that is showing, tracked by isQuick.
        if (isQuick) {
            KeyboardUtils.hideSoftInput(mPetPhoneNumber.getEditText());
        } else {
            KeyboardUtils.hideSoftInput(mPetAccount.getEditText());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the forgot-password page that carries a non-empty number.
        if (requestCode == REQUEST_CODE_PHONE_NUMBER
            && resultCode == RESULT_OK
            && data != null && !TextUtils.isEmpty(data.getStringExtra("phoneNumber"))) {
            // Setting both fields fires their text watchers, which update mPhoneNumber and the
            // enabled state of both buttons.
            mPetAccount.setText(data.getStringExtra("phoneNumber"));
            mPetAccount.getEditText().setSelection(mPetAccount.getEditText().getText().length());
            mPetPhoneNumber.setText(data.getStringExtra("phoneNumber"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops the fragment back stack while the code step is open, otherwise finishes; the
        // event is consumed either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mSetVerifyCodeFragment != null) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
                KeyboardUtils.hideSoftInput(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is off for this screen, so the back key is the way to leave it.
        return false;
    }

    @Override
    public BaseActivity activity() {
        return this;
    }

    @Override
    public void showLoading(CharSequence message) {
        // Both overrides just call the ILoginView default methods.
        LoginContract.ILoginView.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        LoginContract.ILoginView.super.showMessage(message);
    }
}
