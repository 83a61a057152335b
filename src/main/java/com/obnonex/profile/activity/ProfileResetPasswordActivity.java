/*
 * Password-reset screen with an old-password field and a new-password field, each with a clear
 * icon and an eye icon that shows or hides the text. Text watchers route every edit to
 * onOldPasswordChanged or onNewPasswordChanged. Both of these hide the error line, recompute
 * whether the save button is enabled, and refresh that field's eye and clear icons. Taps on all
 * bound views go through onClickEvent, which dispatches by view id, and save hands both raw texts
 * to the presenter. The presenter answers through showErrorMessage, clearPassword and the loading
 * methods. One mIsCloseEye flag is shared by both eye icons, while each field has its own
 * show/hide flag.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.MyTextWatcher;
import com.obnonex.common.util.UIUtils;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.di.component.DaggerProfileCommonComponent;
import com.obnonex.profile.di.module.ProfileCommonModule;
import com.obnonex.profile.mvp.contract.ProfileResetPasswordContract;

import javax.inject.Inject;

/**
 * 重置密码界面
 */
@Route(path = "/mgProfile/preResetPasswordPage")
public class ProfileResetPasswordActivity extends BaseMVPActivity implements ProfileResetPasswordContract.View {

    /**
     * Set only by injectComponent; the save, forgot-password and destroy paths all call through
     * it.
     */
    @Inject
    ProfileResetPasswordContract.Presenter mPresenter;

    /** 标题 */
    @BindView(R2.id.profile_header_title)
    TextView mTitle;

    /** 重置按钮 */
    @BindView(R2.id.btn_save)
    Button mBtnSave;

    @BindView(R2.id.iv_clear_old)
    ImageView mIvClearOld;

    @BindView(R2.id.iv_clear_new)
    ImageView mIvClearNew;

    @BindView(R2.id.iv_eye)
    ImageView mIvEye;

    @BindView(R2.id.iv_eye_new)
    ImageView mIvEyeNew;

    /**
     * Whether the old field currently shows plain text. It starts false, matching the hidden
     * transformation set in setUpView, and is flipped on each eye tap.
     */
    private boolean mShowPwd;

    /**
     * Same as mShowPwd, but for the new-password field.
     */
    private boolean mShowPwdNew;

    /** error */
    @BindView(R2.id.tv_error)
    TextView mTvError;

    /**
     * Chooses between the closed and open eye images in handlePwdIcon. The single flag serves both
     * fields: handleIvEyeClick writes it, and it is read on the next text change of either field.
     */
    private boolean mIsCloseEye = true;

    @BindView(R2.id.edt_old_password)
    EditText mEdtOldPassword;

    @BindView(R2.id.edt_new_password)
    EditText mEdtNewPassword;

    @BindView(R2.id.profile_header_back)
    ImageView mBack;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_reset_password_activity;
    }

    @Override
    protected void injectComponent() {
        DaggerProfileCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .profileCommonModule(new ProfileCommonModule(this, new ProfileDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setStatusBar() {
        this.setTransparentStatusBar();
    }

    @Override
    protected void setUpView() {
        // Both fields start masked, which agrees with mShowPwd and mShowPwdNew starting false.
        mEdtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEdtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        Typeface mFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Antonio-Regular.ttf");
        mEdtOldPassword.setTypeface(mFont);
        mEdtNewPassword.setTypeface(mFont);

        mTitle.setText(StringUtils.getString(R.string.profile_reset_password_title));
        /** 设置初始密码图标 */
        handlePwdIcon(null, mIvEye, mIsCloseEye);
        // Passing null as the text makes both eye icons unclickable and light at start, since the
        // fields are empty.
        handlePwdIcon(null, mIvEyeNew, mIsCloseEye);

        setUpListener();
    }

    protected void setUpListener() {
        // Each edit of the old field runs onOldPasswordChanged, and each edit of the new field
        // runs onNewPasswordChanged.
        mEdtOldPassword.addTextChangedListener(new MyTextWatcher(mEdtOldPassword, () -> {
            onOldPasswordChanged();
        }));

        mEdtNewPassword.addTextChangedListener(new MyTextWatcher(mEdtNewPassword, () -> {
            onNewPasswordChanged();
        }));

    }

    public void onOldPasswordChanged() {//输入密码的时候改变UI样式
        // changeNextStyle reads both fields itself, so it gives the same result whichever field
        // changed.
        changeNextStyle();

        // Any edit hides an error that showErrorMessage put up earlier.
        mTvError.setVisibility(View.INVISIBLE);

        // The trimmed text is used, so a whitespace-only entry counts as empty: the eye stays
        // unclickable and the clear icon hidden.
        String oldPwd = mEdtOldPassword.getText().toString().trim();
        handlePwdIcon(oldPwd, mIvEye, mIsCloseEye);
        handleClearVisibility(oldPwd, mIvClearOld);
    }

    public void onNewPasswordChanged() {//输入密码的时候改变UI样式
        mTvError.setVisibility(View.INVISIBLE);
        changeNextStyle();

        String newPwd = mEdtNewPassword.getText().toString().trim();
        handlePwdIcon(newPwd, mIvEyeNew, mIsCloseEye);
        handleClearVisibility(newPwd, mIvClearNew);

    }

    @OnClick({R2.id.btn_save, R2.id.profile_header_back, R2.id.tv_forgot_password, R2.id.iv_clear_old, R2.id.iv_clear_new, R2.id.iv_eye, R2.id.iv_eye_new})
    public void onClickEvent(View view) {
        if (view.getId() == R.id.tv_forgot_password) {//忘记密码
            mPresenter.goToForgetPassword();
        } else if (view.getId() == R.id.iv_clear_old) {//点击清除”旧密码输入框“
            // Clearing fires the text watcher, which hides this clear icon, greys the eye and
            // disables save.
            mEdtOldPassword.setText(null);
        } else if (view.getId() == R.id.iv_clear_new) {//点击清除“新密码输入框”
            mEdtNewPassword.setText(null);
        } else if (view.getId() == R.id.iv_eye) {//点击“旧密码眼睛”按钮，切换密码显示状态
            //1.没有值的时候：1)图标加灰   2)点击无效
            //2.有值的时候时候：1) 图标变黑 2)点击有效
            String oldPwd = mEdtOldPassword.getText().toString().trim();
            // The flag is flipped first, so handleIvEyeClick gets the state the tap asks for.
            mShowPwd = !mShowPwd;
            handleIvEyeClick(mShowPwd, oldPwd, mEdtOldPassword);

        } else if (view.getId() == R.id.iv_eye_new) {//点击“新密码眼睛”按钮，切换密码显示状态
            String newPwd = mEdtNewPassword.getText().toString().trim();
            // The flag is flipped before the call, as for the old field.
            mShowPwdNew = !mShowPwdNew;
            handleIvEyeClick(mShowPwdNew, newPwd, mEdtNewPassword);
        } else if (view.getId() == R.id.btn_save) {//点击“下一步”按钮
            // The text is sent untrimmed, even though the enable check in changeNextStyle used the
            // trimmed text. For example, " abc123 " is sent with its spaces.
            String oldPassword = mEdtOldPassword.getText().toString();

            String newPassword = mEdtNewPassword.getText().toString();

            mPresenter.verifyPassword(oldPassword, newPassword);
        } else if (view.getId() == R.id.profile_header_back) {
            onBackPressed();
        }
    }

    /**
     * 判断密码输入框是否有值
     * 1)有值：清除按钮显示
     * @param data
     *
     */

    private void  handleClearVisibility(String data, ImageView mIvClear) {

        // Visible only when the (trimmed) text has at least one character.
        if(com.obnonex.common.util.StringUtils.isNullOrEmpty(data)) {
            mIvClear.setVisibility(View.GONE);
        } else {
            mIvClear.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Save is enabled only when both trimmed fields are non-empty and the new one is 6 to 20
     * characters long. For example, old "a" with new "abcde" (5) is disabled, new "abcdef" (6) is
     * enabled, and a 21-character new password is disabled. The old password has no length limit
     * here.
     */
    private void changeNextStyle() {
        String oldPwd = mEdtOldPassword.getText().toString().trim();
        String newPwd = mEdtNewPassword.getText().toString().trim();
        if (com.obnonex.common.util.StringUtils.isNullOrEmpty(oldPwd) || com.obnonex.common.util.StringUtils.isNullOrEmpty(newPwd)) {
            mBtnSave.setTextColor(UIUtils.getColor(R.color.profile_B9B9B9));
            mBtnSave.setEnabled(false);
        } else {
            if (newPwd.length() < 6 || newPwd.length() > 20) {
                mBtnSave.setTextColor(UIUtils.getColor(R.color.profile_B9B9B9));
                mBtnSave.setEnabled(false);
            } else {
                mBtnSave.setTextColor(UIUtils.getColor(R.color.white));
                mBtnSave.setEnabled(true);
            }
        }
    }

    /**
     * 处理密码输入框的眼睛图标
     * 1)若没有数据，更换图标+点击无效
     * 2)有数据时,更换图标+点击有效
     * @param data
     * @param mIvEye
     * @param mIsCloseEye
     */
    private void handlePwdIcon(String data, ImageView mIvEye, boolean mIsCloseEye) {
        // The parameter shadows the field of the same name. Empty text gives an unclickable light
        // icon and non-empty text a clickable dark one, and the flag picks closed or open in each
        // case.
        if(com.obnonex.common.util.StringUtils.isNullOrEmpty(data)) {
            mIvEye.setClickable(false);
            if (mIsCloseEye) {
                mIvEye.setImageResource(R.drawable.close_eye);
            } else {
                mIvEye.setImageResource(R.drawable.open_eye);
            }
        } else {
            mIvEye.setClickable(true);
            if (mIsCloseEye) {
                mIvEye.setImageResource(R.drawable.close_eye_dark);
            } else {
                mIvEye.setImageResource(R.drawable.open_eye_dark);
            }
        }
    }

    /**
     * The cursor is put after the trimmed text. For example, "abc  " places it at 3, before the
     * trailing spaces. The eye image is not changed here; it changes only on the next text edit.
     */
    private void handleIvEyeClick(boolean isShowPwd, String newPwd, EditText mEditText) {
        if (isShowPwd) {//密码已显示
            // Marks the shared flag as open, so the next refresh of either field's icon draws an
            // open eye.
            mIsCloseEye = false;
            //显示密码
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            //设置光标
            mEditText.setSelection(newPwd.length());
        } else {//密码未显示
            mIsCloseEye = true;
            //隐藏密码
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            //设置光标
            mEditText.setSelection(newPwd.length());
        }
    }

    /*开始接口回调实现类*/
    @Override
    public void showErrorMessage(String mErrorText) {
        // The message stays until the next edit of either field hides it.
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(mErrorText);
    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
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
    public void clearPassword() {
        // Setting empty text fires both watchers, which disable save and reset both fields' icons.
        mEdtNewPassword.setText("");
        mEdtOldPassword.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen is destroyed.
        this.mPresenter.destroy();
    }
}
