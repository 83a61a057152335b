package com.obnonex.main.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.main.manager.MainDataManager;
import com.obnonex.main.mvp.contract.MainContract;
import com.obnonex.main.mvp.presenter.MainPresenter;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.ForceUpdateService;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 首页：Presenter、View、数据管理及其用到的各模块服务（ARouter Provider）；页面本身（RxAppCompatActivity）由 ActivityComponent 提供
 */
@Module
public class MainActivityModule {

    private final MainContract.View mView;
    private final MainDataManager mDataManager;

    public MainActivityModule(MainContract.View view, MainDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    @Provides
    @BusinessScope
    MainContract.View provideView() {
        return mView;
    }

    @Provides
    @BusinessScope
    MainDataManager provideDataManager() {
        return mDataManager;
    }

    @Provides
    @BusinessScope
    LoginService provideLoginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @Provides
    @BusinessScope
    CarService provideCarService() {
        return ARouter.getInstance().navigation(CarService.class);
    }

    @Provides
    @BusinessScope
    ForceUpdateService provideForceUpdateService() {
        return ARouter.getInstance().navigation(ForceUpdateService.class);
    }

    @Provides
    @BusinessScope
    MainContract.Presenter providePresenter(MainPresenter presenter) {
        return presenter;
    }
}
