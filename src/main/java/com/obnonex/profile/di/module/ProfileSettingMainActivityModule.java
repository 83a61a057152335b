package com.obnonex.profile.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.profile.api.ProfileDataManager;
import com.obnonex.profile.mvp.contract.ProfileSettingMainContract;
import com.obnonex.profile.mvp.presenter.ProfileSettingMainPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 设置页
 */
@Module
public class ProfileSettingMainActivityModule {
    private final ProfileSettingMainContract.View mView;
    private final ProfileDataManager mDataManager;

    public ProfileSettingMainActivityModule(ProfileSettingMainContract.View view, ProfileDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    @Provides
    ProfileSettingMainContract.Presenter providePresenter() {
        return new ProfileSettingMainPresenter(mDataManager, mView, (RxAppCompatActivity) mView,
                ARouter.getInstance().navigation(LoginService.class), ARouter.getInstance().navigation(CarService.class));
    }
}
