/*
 * Activity reached through the router path above where the user types into one text field and
 * presses a button that asks the injected presenter to verify the account. The presenter module is
 * built with this activity, and the presenter reports back through showMessage, showLoading and
 * hideLoading. A text-change subscription keeps the button enabled only while the field is
 * non-empty. mPresenter is null until injectComponent has run, and onDestroy releases both the
 * presenter and that subscription.
 */
package com.obnonex.profile.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.Typeface;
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

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

@Route(path = "/mgProfile/inputOldTaoBaoAccountPage")
public class ProfileInputOldTaoBaoAccountActivity
    extends BaseMVPActivity
    implements ProfileChangeTaobaoAccountContract.View{

  @BindView(R2.id.old_taobao_account)
  EditText mEdtOldTaobaoAccount;

  @BindView(R2.id.profile_header_back)
  ImageView mBack;

  @BindView(R2.id.profile_header_title)
  TextView mTitle;

  @BindView(R2.id.btn_change)
  Button mChange;

  @BindView(R2.id.tv_error)
  TextView mTvError;

  @Inject
  ProfileChangeTaobaoAccountContract.Presenter mPresenter;
  /**
   * Subscription to the field's text changes, kept so onDestroy can end it.
   */
  Disposable disposable;

  @Override
  protected int setLayoutResourceID() {
    return R.layout.profile_change_taobao_account_activity;
  }

  @Override
  protected void injectComponent() {
    DaggerProfileCommonComponent.builder().activityComponent(getActivityComponent())
        .profileCommonModule(new ProfileCommonModule(this,new ProfileDataManager(this.mDataManager)))
        .build()
        .inject(this);
  }

  @Override
  protected void setStatusBar() {
    this.setTransparentStatusBar();
  }

  @Override
  protected void setUpView() {
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // The button starts disabled because the field starts empty, and only the text-change callback
    // below turns it on.
    mChange.setEnabled(false);
    Typeface mFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Antonio-Regular.ttf");
    mEdtOldTaobaoAccount.setTypeface(mFont);
    mTitle.setText(StringUtils.getString(R.string.profile_taobao_account));
    // Every edit re-evaluates the button from the current length. For example, typing "abc" gives
    // length 3 and enables it, and deleting back to 0 disables it and greys the text again.
    disposable = RxUtils.afterTextChangeEvents(mEdtOldTaobaoAccount,
        stringAfterMyTextChangeEvent -> {
          switchChangeButtonStatus(stringAfterMyTextChangeEvent.getEditable().length() > 0);
    });
    RxUtils.clicks(mChange, o -> {
      // No text is passed from the field here; the presenter is called with no arguments.
      mPresenter.verifyTaobaoAccount();
    });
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

  /**
   * The enabled state and the text colour are set together, so a disabled button is always grey
   * and an enabled one white.
   */
  private void switchChangeButtonStatus(boolean isActive){
    mChange.setEnabled(isActive);
    if (isActive){
      mChange.setTextColor(Color.WHITE);
    } else {
      mChange.setTextColor(UIUtils.getColor(R.color.profile_B9B9B9));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is released together with the screen; the text subscription is disposed only
    // if it is not already disposed.
    this.mPresenter.destroy();
    if (!disposable.isDisposed()) {
      disposable.dispose();
    }
  }
}
