package com.obnonex.login.di.module;

import com.obnonex.common.model.DataManager;
import com.obnonex.login.api.LoginDataManager;
import com.obnonex.login.mvp.LoginContract;
import com.obnonex.login.mvp.presenter.ForgotPasswordPresenter;
import com.obnonex.login.mvp.presenter.LoginPresenter;
import com.obnonex.login.mvp.presenter.RegisterPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * 登录模块：view 由页面在 onCreate 中 attachView
 */
@Module
public class LoginModule {

    @Provides
    LoginDataManager provideLoginDataManager(DataManager dataManager) {
        return new LoginDataManager(dataManager);
    }

    @Provides
    LoginContract.AbstractLoginPresenter provideLoginPresenter(LoginDataManager dataManager) {
        return new LoginPresenter(dataManager);
    }

    @Provides
    LoginContract.AbstractForgotPasswordPresenter provideForgotPasswordPresenter(LoginDataManager dataManager) {
        return new ForgotPasswordPresenter(dataManager);
    }

    @Provides
    LoginContract.AbstractRegisterPresenter provideRegisterPresenter(LoginDataManager dataManager) {
        return new RegisterPresenter(dataManager);
    }
}
