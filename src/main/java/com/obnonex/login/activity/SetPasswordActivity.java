/*
 * Collects a new password, either to finish registering or to reset a forgotten password,
 * depending on the route stored in the "from_activity" extra. setUpData copies the intent extras
 * into fields, and setUpView uses the stored route to label the button. The next button checks the
 * password format, saves the phone number and calls the injected presenter's register or
 * retrievePwd. The presenter is attached in onCreate and destroyed in onDestroy, and it reports
 * back through the IRegisterView callbacks; loginFinishAndJump opens the profile editor and closes
 * this page.
 */
package com.obnonex.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.blankj.utilcode.util.KeyboardUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.WatchManSpUtils;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.login.R;
import com.obnonex.login.R2;
import com.obnonex.login.di.component.DaggerLoginComponent;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.utils.LoginUtils;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.textview.PowerEditText;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.Objects;

import javax.inject.Inject;

/** 设置密码页面 */
@Route(path = "/mgLogin/setPasswordPage")
public class SetPasswordActivity extends BaseMVPActivity implements LoginContract.IRegisterView {
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled by injectComponent through the Dagger login component, and used without a null check
     * in onCreate and onNextClick.
     */
    @Inject LoginContract.AbstractRegisterPresenter mPresenter;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.et_password)
    PowerEditText mEtPassword;
    @BindView(R2.id.btn_next)
    Button mBtnNext;
    @BindView(R2.id.tv_error)
    TextView mTvError;
    /**
     * The four fields below stay null when the intent has no extras bundle; mRegisterCode is sent
     * only by register, and mVCode only by retrievePwd.
     */
    private String mRegisterCode;
    private String mPhoneNumber;
    private String mFromRouter;
    private String mVCode;

    public SetPasswordActivity() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_activity_set_password;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .addTag(TAG)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Relies on mPresenter having been injected during super.onCreate, because it is
        // dereferenced here without the null check that onDestroy uses.
        mPresenter.attachView(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mTvTitle.setText(R.string.login_set_password);
        mIvBack.setOnClickListener(this::onBackClick);
        // If mFromRouter is null or matches neither route, the button keeps the label from the
        // layout.
        if ("/mgLogin/forgetPasswordPage".equals(mFromRouter)) {
            mBtnNext.setText(R.string.login_next);
        } else if ("/mgLogin/loginPage".equals(mFromRouter)) {
            mBtnNext.setText(R.string.login_finish_register);
        }
        // Posting to the field's queue with a 200 delay runs autoShowSoftInput later, after the
        // view has been attached, rather than during setup.
        mEtPassword.postDelayed(this::focusPasswordInput, 200);
        mEtPassword.setOnPowerEditTextRightClickListener(this::onPasswordVisibilityToggle);
        // Each edit re-checks the password and turns the next button on or off, so the button
        // state always follows the current text.
        RxTextView.afterTextChangeEvents(mEtPassword.getEditText())
                .subscribe(this::onPasswordTextChanged);
        // The 1000L argument goes to RxUtils.clicks together with the next-button handler.
        RxUtils.clicks(mBtnNext, 1000L, this::onNextClick);
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        finish();
    }

    private void focusPasswordInput() {
        mEtPassword.autoShowSoftInput();
    }

    /**
     * The selected state of the right-side icon means the text is shown as plain text. Each tap
     * flips it: unselected uses PasswordTransformationMethod, and selected uses
     * HideReturnsTransformationMethod.
     */
    private void onPasswordVisibilityToggle(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            mEtPassword.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEtPassword.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of the text after the transformation method has been
        // swapped.
        mEtPassword.getEditText().setSelection(mEtPassword.getEditText().getText().length());
    }

    private void onPasswordTextChanged(TextViewAfterTextChangeEvent event) throws Throwable {
        // Only enables or disables the button and never shows mTvError. The format message comes
        // from checkRgPassword in onNextClick, which is a separate check.
        if (LoginUtils.checkPassword(mEtPassword.getEditText())) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    private void onNextClick(Object o) throws Throwable {
        Editable text = mEtPassword.getEditText().getText();
        // Throws NullPointerException before any request is sent if the field returns no Editable.
        Objects.requireNonNull(text);
        String password = text.toString();
        // On a valid format, the phone number is saved and any earlier error is hidden before the
        // request is sent. If mFromRouter matches neither route, no request is made.
        if (LoginUtils.checkRgPassword(password)) {
            // 手机号存本地
            WatchManSpUtils.saveMobile(LoginUtils.getRealPhoneNumber(mPhoneNumber));
            mTvError.setVisibility(View.GONE);
            // Reports the same visibility change to VdsAgent, because the plain setVisibility call
            // alone does not reach it.
            VdsAgent.onSetViewVisibility((View) mTvError, View.GONE);
            if ("/mgLogin/forgetPasswordPage".equals(mFromRouter)) {
                mPresenter.retrievePwd(mVCode, password);
            } else if ("/mgLogin/loginPage".equals(mFromRouter)) {
                mPresenter.register(mPhoneNumber, password, mRegisterCode);
            }
        } else {
            // Shows the fixed format message in mTvError, and the user stays on the page to
            // correct the password.
            mTvError.setText(getString(R.string.login_error_msg_wrong_password_format));
            mTvError.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) mTvError, View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the page goes into the background, so it does not stay open
        // over the next screen.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Missing keys leave their fields null. The extras must be read before setUpView checks
        // mFromRouter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRegisterCode = bundle.getString("key_register_code");
            mPhoneNumber = bundle.getString("phoneNumber");
            mFromRouter = bundle.getString("from_activity");
            mVCode = bundle.getString("key_v_code");
        }
    }

    @Override
    protected void injectComponent() {
        DaggerLoginComponent.builder()
                .activityComponent(getActivityComponent())
                .build()
                .inject(this);
    }

    /**
     * Called by the presenter when the flow is done. The bundle tells the profile editor that it
     * was opened from this page and sets the profile flag to true.
     */
    @Override
    public void loginFinishAndJump() {
        Bundle bundle = new Bundle();
        bundle.putString("from_activity", "/mgLogin/setPasswordPage");
        bundle.putBoolean("key_profile_need_go_profile", true);
        // Every navigation callback is empty, so a lost or interrupted route is ignored and finish
        // still runs.
        RouterManager.navigation("/mgProfile/editProfileInfoPage", bundle, new NavigationCallback() {
            @Override public void onFound(Postcard postcard) {

            }

            @Override public void onLost(Postcard postcard) {

            }

            @Override public void onArrival(Postcard postcard) {

            }

            @Override public void onInterrupt(Postcard postcard) {

            }
        });
        // Removes this page from the back stack, so pressing back in the profile editor does not
        // return to the password form.
        finish();
    }

    @Override
    public void registerSuccess() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void showValidateCodeError(String existStatus, String validCode) {
        // Shows validCode as the field's own error; existStatus is not used.
        mEtPassword.setError(validCode);
    }

    @Override
    public void showRetrievePasswordResult(int resId) {
        // Hides the keyboard owned by the password field, then shows the text for resId as a short
        // toast.
        KeyboardUtils.hideSoftInput(mEtPassword);
        MGToast.showShortToast(this, getString(resId));
    }

    @Override
    public void showError(String status, String message) {
        // Server-side errors reuse the same mTvError view as the format error, and it stays
        // visible until a later valid click hides it.
        mTvError.setText(message);
        mTvError.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) mTvError, View.VISIBLE);
    }

    @Override
    public void showRequestCodeError(String existState, String msg) {
    }

    @Override
    public void showRequestCodeSuccess() {
    }

    @Override
    public BaseActivity activity() {
        return this;
    }

    @Override
    public void hideLoading() {
        // Passes on to the IRegisterView default; the overrides below do the same for loading,
        // errors and messages.
        LoginContract.IRegisterView.super.hideLoading();
    }

    @Override
    public void onError(String message) {
        LoginContract.IRegisterView.super.onError(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
        // Informs the NBS state monitor before super.onStart, while onStop informs it before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void showLoading() {
        LoginContract.IRegisterView.super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        LoginContract.IRegisterView.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        LoginContract.IRegisterView.super.showMessage(message);
    }
}
