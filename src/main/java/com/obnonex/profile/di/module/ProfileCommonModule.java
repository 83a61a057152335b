package com.obnonex.profile.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileChangeTaobaoAccountContract;
import com.obnonex.profile.mvp.contract.ProfileMainFragmentContract;
import com.obnonex.profile.mvp.contract.ProfileResetPasswordContract;
import com.obnonex.profile.mvp.contract.ProfileUserManualContract;
import com.obnonex.profile.mvp.presenter.ProfileChangeTaoBaoAccountPresenter;
import com.obnonex.profile.mvp.presenter.ProfileMainFragmentPresenter;
import com.obnonex.profile.mvp.presenter.ProfileResetPasswordPresenter;
import com.obnonex.profile.mvp.presenter.ProfileUserManualPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 个人中心公用模块：一个 view（页面本身）加 ProfileDataManager，按页面类型提供对应 presenter
 */
@Module
public class ProfileCommonModule {
    private final BaseView mView;
    private final ProfileDataManager mDataManager;

    public ProfileCommonModule(BaseView view, ProfileDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    private LoginService loginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @Provides
    ProfileMainFragmentContract.Presenter provideProfileMainPresenter() {
        return new ProfileMainFragmentPresenter(mDataManager, (ProfileMainFragmentContract.View) mView);
    }

    @Provides
    ProfileUserManualContract.Presenter provideUserManualPresenter() {
        return new ProfileUserManualPresenter(mDataManager, (ProfileUserManualContract.View) mView,
                (RxAppCompatActivity) mView, loginService());
    }

    @Provides
    ProfileResetPasswordContract.Presenter provideResetPasswordPresenter() {
        return new ProfileResetPasswordPresenter(mDataManager, (ProfileResetPasswordContract.View) mView,
                (RxAppCompatActivity) mView, loginService());
    }

    @Provides
    ProfileChangeTaobaoAccountContract.Presenter provideChangeTaobaoPresenter() {
        return new ProfileChangeTaoBaoAccountPresenter(mDataManager, (ProfileChangeTaobaoAccountContract.View) mView,
                (RxAppCompatActivity) mView, loginService());
    }
}
