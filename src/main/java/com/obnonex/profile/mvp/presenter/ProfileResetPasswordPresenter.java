/*
 * Presenter for changing the account password and opening the forgot-password page. verifyPassword
 * sends the old and new passwords with a timestamp and the current token. It runs the Maybe with
 * the shared schedulers and the activity's lifecycle, then clears the inputs on success or shows
 * the error text on failure.
 */
package com.obnonex.profile.mvp.presenter;

import com.obnonex.bean.remoterequest.account.CheckPasswordRequestBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileResetPasswordContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

public class ProfileResetPasswordPresenter implements ProfileResetPasswordContract.Presenter {

    ProfileResetPasswordContract.View mView;
    RxAppCompatActivity mActivity;
    /**
     * Injected through the constructor and read on every verifyPassword call.
     */
    final LoginService mLoginService;
    private ProfileDataManager mDataManager;

    public ProfileResetPasswordPresenter(ProfileDataManager dataManager,
                                         ProfileResetPasswordContract.View view,
                                         RxAppCompatActivity mActivity,
                                         LoginService loginService) {
        mDataManager = dataManager;
        mView = view;
        this.mActivity = mActivity;
        mLoginService = loginService;
    }

    @Override
    public void destroy() {
        // Only the view reference is dropped; the activity and the data manager are kept.
        mView = null;
    }

    @Override
    public void verifyPassword(String password, String newPassword) {
        CheckPasswordRequestBean requestBean = new CheckPasswordRequestBean();
        requestBean.old_password=(password);
        requestBean.new_password=(newPassword);
        // The timestamp is taken fresh for each request, as milliseconds in string form.
        requestBean.setTimestamp(String.valueOf(System.currentTimeMillis()));
        requestBean.setToken(mLoginService.getUserToken());

        mDataManager.changePassword(requestBean).compose(RxUtils.applyMaybeSchedulers(mView))
                .compose(mActivity.bindToLifecycle())
                .subscribe(new RxUtils.SimpleMaybeObserver<Object>(false) {
                    @Override
                    public void onError(Throwable error) {
                        // The base observer handles the error first; the exception's own message
                        // is then shown, and it can be null.
                        super.onError(error);
                        mView.showErrorMessage(error.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Success is signalled only by clearing the fields; the result object is
                        // not read.
                        mView.clearPassword();
                    }
                });
    }

    @Override
    public void goToForgetPassword() {
        RouterManager.navigation("/mgLogin/forgetPasswordPage");
    }

    @Override
    public void onSubscribe(ProfileResetPasswordContract.View baseView) {
        // Delegates to the interface's default onSubscribe with no extra work.
        ProfileResetPasswordContract.Presenter.super.onSubscribe(baseView);
    }
}
