/*
 * Screen where the user types an account and moves on to a binding request made through an
 * injected presenter. injectComponent has Dagger build the presenter from this view and a
 * ProfileDataManager, so injection must finish before setUpView wires the clicks that use it.
 * Typing enables the next button only once the text reaches seven characters. Tapping it hands the
 * text to the presenter. The presenter reports back through showMessage, showLoading and
 * hideLoading, which map to a toast and the progress view, and onDestroy tears the presenter down.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.util.UIUtils;
import com.obnonex.profile.R;
import com.obnonex.profile.R2;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.di.component.DaggerProfileCommonComponent;
import com.obnonex.profile.di.module.ProfileCommonModule;
import com.obnonex.profile.mvp.contract.ProfileChangeTaobaoAccountContract;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.functions.Consumer;

import javax.inject.Inject;

/**
 * <p>
 * 绑定淘宝 activity
 * </p>
 */

@Route(path = "/mgProfile/inputMGAccountPage")
public class ProfileInputMGAccountPasswordActivity extends BaseMVPActivity implements ProfileChangeTaobaoAccountContract.View {

    /**
     * Filled by the inject call in injectComponent; it is null before that runs.
     */
    @Inject
    ProfileChangeTaobaoAccountContract.Presenter mPresenter;

    @BindView(R2.id.iv_back)
    ImageView mBack;
    @BindView(R2.id.edt_mg_account)
    EditText mEdtMGAccount;
    @BindView(R2.id.tv_forget_password)
    TextView mForgetPassword;
    @BindView(R2.id.next_step)
    Button mNextStep;
    @BindView(R2.id.tv_title)
    TextView mTitle;
    @BindView(R2.id.tv_subtitle)
    TextView mSubtitle;

    @BindView(R2.id.tv_error)
    TextView mTvError;

    @Override
    protected void injectComponent() {
        // The module receives this activity as the view and a data manager wrapping the inherited
        // mDataManager, which the presenter is built from.
        DaggerProfileCommonComponent.builder()
                .activityComponent(getActivityComponent())
                .profileCommonModule(new ProfileCommonModule(this
                        , new ProfileDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        mForgetPassword.setVisibility(View.VISIBLE);
        RxUtils.clicks(mForgetPassword, new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // 点击不做处理
            }
        });

        // Back simply closes the screen; it runs no presenter call.
        mBack.setOnClickListener(v -> finish());

        //初始化按钮状态
        switchChangeButtonStatus(false);
        // Typeface.createFromAsset throws if the font file is missing from assets.
        mEdtMGAccount.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Antonio-Regular.ttf"));
        mTitle.setText(StringUtils.getString(R.string.profile_change_taobao_account));
        mSubtitle.setText(StringUtils.getString(R.string.profile_input_mg_account_password));
        // The length test already covers empty text; for example, "abc123" (6 characters) keeps
        // the button disabled, while "abc1234" (7) enables it.
        RxUtils.afterTextChangeEvents(mEdtMGAccount, textViewAfterTextChangeEvent ->
                switchChangeButtonStatus(!(TextUtils.isEmpty(textViewAfterTextChangeEvent.getEditable().toString())
                        || textViewAfterTextChangeEvent.getEditable().length() < 7)));

        mNextStep.setText(getString(R.string.profile_next_step));
        // Sends the current field text; the disabled state set by the watcher keeps this from
        // firing below seven characters.
        RxUtils.clicks(mNextStep, o -> mPresenter.bindTaobao(mEdtMGAccount.getText().toString(), "todo"));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.profile_change_taobao_account_activity;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Enabled state and text color change together: white when active, the gray color resource
     * when inactive.
     */
    final void switchChangeButtonStatus(boolean active) {
        mNextStep.setEnabled(active);
        if (active) {
            mNextStep.setTextColor(Color.WHITE);
        } else {
            mNextStep.setTextColor(UIUtils.getColor(R.color.profile_B9B9B9));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the presenter is released as the screen goes away.
        mPresenter.destroy();
    }
}
