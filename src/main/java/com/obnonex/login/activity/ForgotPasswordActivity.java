/*
 * Screen where a user starts a password reset by giving a phone number and a verification code. Rx
 * text watchers keep the code-request and Next buttons in step with field validity. The injected
 * presenter checks the number and code and reports back through the view callbacks. A successful
 * code request starts a countdown that hides the request button until it finishes. Leaving the
 * screen by either back path returns the typed phone number as the activity result.
 */
package com.obnonex.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.rm.kit.widget.MGToast;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.ErrorCodeUtils;
import com.obnonex.login.R;
import com.obnonex.login.R2;
import com.obnonex.login.di.component.DaggerLoginComponent;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.utils.LoginUtils;
import com.obnonex.widget.textview.AntonioTextView;
import com.obnonex.widget.textview.PowerEditText;
import com.welreria.mgbase.util.FeedbackUtils;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 描述：忘记密码
 */
@Route(path = "/mgLogin/forgetPasswordPage")
public class ForgotPasswordActivity extends BaseMVPActivity implements LoginContract.IForgotPasswordView {
    @BindView(R2.id.et_phone_number)
    PowerEditText mEtPhoneNumber;
    @BindView(R2.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R2.id.tv_timer)
    AntonioTextView mTvTimer;
    @BindView(R2.id.et_v_code)
    EditText mEtVCode;
    @BindView(R2.id.btn_next)
    Button mBtnNext;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_error)
    TextView mTvError;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.iv_clear)
    ImageView mIvClear;
    @BindView(R2.id.cl_verify_code)
    ConstraintLayout mClVerifyCode;

    /**
     * Raw text of the phone field; it is converted with LoginUtils.getRealPhoneNumber before being
     * sent to the presenter.
     */
    private String mPhoneNumber;
    private String mVerifyCode;
    /**
     * Phone number passed in by the caller, used to prefill the phone field.
     */
    private String mIntoPhoneNumber;

    /**
     * Held so release() can cancel a running countdown before a new one starts.
     */
    private Disposable mTimerDisposable;

    @Inject
    LoginContract.AbstractForgotPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it relies on mPresenter having been injected by then.
        mPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        // Hides the keyboard so it does not stay open over the next screen.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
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
    protected void setUpView() {
        super.setUpView();

        mTvTitle.setText(R.string.login_forgot_password);

        // Sets the result before finishing so the caller receives the phone number.
        mIvBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mEtPhoneNumber.getEditText());
            goBack();
            finish();
        });

        // Delayed 200 ms so the soft keyboard is requested after the field is laid out.
        mEtPhoneNumber.postDelayed(() -> mEtPhoneNumber.autoShowSoftInput(), 200);

        //验证码输入框使用 Antonio 字体
        mEtVCode.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Antonio-Regular.ttf"));

        RxTextView.afterTextChangeEvents(mEtPhoneNumber.getEditText())
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    if (LoginUtils.checkPhone(mEtPhoneNumber.getEditText())) {
                        mTvGetCode.setEnabled(true);
                    } else {
                        mTvGetCode.setEnabled(false);
                    }

                    // Both watchers call checkAccess, so editing either field re-evaluates the
                    // Next button.
                    checkAccess();

                    // Stored after the checks; the stored value is only read by click handlers and
                    // goBack.
                    mPhoneNumber = it.getEditable().toString();
                });

        RxTextView.afterTextChangeEvents(mEtVCode)
                .compose(bindToLifecycle())
                .subscribe(it -> {
                    Editable editable = it.getEditable();
                    if ((editable != null) && !TextUtils.isEmpty(editable.toString())) {
                        mIvClear.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the clear icon's layout space when the
                        // code is empty.
                        mIvClear.setVisibility(View.INVISIBLE);
                    }

                    checkAccess();

                    mVerifyCode = it.getEditable().toString();
                    LoginUtils.autoHideKeyBoard(it.getEditable().toString(), mEtPhoneNumber.getEditText(), 6);
                });

        // Clears the previous inline error before each new verification attempt.
        RxUtils.clicks(mBtnNext, 1000, o -> {
            mTvError.setVisibility(View.GONE);
            mPresenter.checkVerifyCode(mVerifyCode, LoginUtils.getRealPhoneNumber(mPhoneNumber));
        });

        RxUtils.clicks(mTvGetCode, 1500, o -> mPresenter.checkMobileDulp(LoginUtils.getRealPhoneNumber(mPhoneNumber)));

        mIvClear.setOnClickListener(v -> mEtVCode.setText(""));

        // Prefills only if setUpData has already set mIntoPhoneNumber; setting the text also fires
        // the phone watcher and enables the buttons to match.
        if (!TextUtils.isEmpty(mIntoPhoneNumber)) {
            mEtPhoneNumber.setText(mIntoPhoneNumber);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.login_activity_forgot_password;
    }

    @Override
    protected void setUpData() {
        super.setUpData();

        //读取传入的手机号，用于预填手机号输入框
        final Bundle bundle = getIntent().getExtras();
        // Ignores a missing or empty "phoneNumber" extra, so no prefill happens.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("phoneNumber"))) {
            mIntoPhoneNumber = bundle.getString("phoneNumber");
        }
    }

    /**
     * Next is enabled only while both the code and the phone number pass LoginUtils checks.
     */
    private void checkAccess() {
        if (LoginUtils.checkCode(mEtVCode)
                && LoginUtils.checkPhone(mEtPhoneNumber.getEditText())) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    private void countDown() {
        mTvGetCode.setVisibility(View.GONE);
        // Cancels any earlier countdown so two timers never update mTvTimer at once.
        release();
        mTimerDisposable = RxUtils.rxCountDown(0, 59, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(number -> {
                            mTvTimer.setVisibility(View.VISIBLE);
                            // Each emitted number is formatted into the login_second string and
                            // shown in the timer view.
                            mTvTimer.setText(String.format(StringUtils.getString(R.string.login_second), number));
                        }
                        , throwable -> {}
                        , () -> {
                            // On completion the request button returns with the resend text and is
                            // enabled only if the phone field is still valid. Errors from the
                            // countdown are ignored.
                            if (null != mTvGetCode) {
                                mTvTimer.setVisibility(View.GONE);
                                mTvGetCode.setVisibility(View.VISIBLE);
                                mTvGetCode.setText(StringUtils.getString(R.string.login_resend_v_code));

                                if (LoginUtils.checkPhone(mEtPhoneNumber.getEditText())) {
                                    mTvGetCode.setEnabled(true);
                                } else {
                                    mTvGetCode.setEnabled(false);
                                }
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void injectComponent() {
        DaggerLoginComponent.builder()
                .activityComponent(getActivityComponent())
                .build()
                .inject(this);
    }

    @Override
    public void showGetValidateCodeSuccess() {
        // Called after a successful code request: moves focus to the code field and starts the
        // resend countdown.
        MGToast.showShortToast(this, "验证码已发送，请注意查收");
        KeyboardUtils.showSoftInput(mEtVCode);
        countDown();
    }

    @Override
    public void showGetValidateCodeError(String eventCode, String msg) {
        // Shows the message inline; the next Next click hides it again.
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(msg);
    }

    @Override
    public void showError(String errorCode, String msg) {
        // Only the error code is passed on, and ErrorCodeUtils picks the hint.
        hideLoading();
        ErrorCodeUtils.showErrorHint(errorCode);
    }

    @Override
    public void showUnregister() {
        hideProgress();
        FeedbackUtils.showToast(StringUtils.getString(R.string.login_register_pls));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it takes the same path as the back icon, setting the result
        // first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        Intent intent = new Intent();
        // Returns whatever is in the phone field, which may be empty, with RESULT_OK in every
        // case.
        intent.putExtra("phoneNumber", mPhoneNumber);
        setResult(RESULT_OK, intent);
    }

    private void release() {
        // Safe to call with no timer running; the field is nulled so a later call does nothing.
        if (mTimerDisposable != null) {
            if (!mTimerDisposable.isDisposed()) {
                mTimerDisposable.dispose();
            }
            mTimerDisposable = null;
        }
    }

    @Override
    public BaseActivity activity() {
        return this;
    }
}
