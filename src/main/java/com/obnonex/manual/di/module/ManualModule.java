package com.obnonex.manual.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.manual.api.ManualDataManager;
import com.obnonex.manual.mvp.contract.ManualActivityContract;
import com.obnonex.manual.mvp.presenter.ManualMainPresenter;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 车主手册页面的 presenter
 */
@Module
public class ManualModule {

    private final ManualDataManager mDataManager;
    private final ManualActivityContract.View mView;

    public ManualModule(ManualDataManager dataManager, ManualActivityContract.View view) {
        mDataManager = dataManager;
        mView = view;
    }

    @Provides
    @BusinessScope
    ManualActivityContract.Presenter providePresenter() {
        return new ManualMainPresenter(mDataManager, mView, ARouter.getInstance().navigation(LoginService.class));
    }
}
