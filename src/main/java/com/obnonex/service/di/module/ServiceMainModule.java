package com.obnonex.service.di.module;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.mvp.contract.ServiceAuthorizationContract;
import com.obnonex.service.mvp.contract.ServiceMainContract;
import com.obnonex.service.mvp.presenter.ServiceAuthorizationPresenter;
import com.obnonex.service.mvp.presenter.ServiceMainPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 服务模块：服务页与第三方授权页的 presenter
 */
@Module
public class ServiceMainModule {

    private final Object mView;
    private final ServiceDataManager mDataManager;

    public ServiceMainModule(Object view, ServiceDataManager dataManager) {
        this.mView = view;
        this.mDataManager = dataManager;
    }

    private RxAppCompatActivity activity() {
        if (mView instanceof Fragment) {
            return (RxAppCompatActivity) ((Fragment) mView).getActivity();
        }
        return (RxAppCompatActivity) mView;
    }

    @BusinessScope
    @Provides
    ServiceMainContract.Presenter provideServiceMainPresenter() {
        return new ServiceMainPresenter(mDataManager, (ServiceMainContract.View) mView, activity(),
                ARouter.getInstance().navigation(LoginService.class),
                ARouter.getInstance().navigation(CarService.class));
    }

    @BusinessScope
    @Provides
    ServiceAuthorizationContract.Presenter provideServiceAuthorizationPresenter() {
        return new ServiceAuthorizationPresenter(mDataManager, (ServiceAuthorizationContract.View) mView, activity(),
                ARouter.getInstance().navigation(LoginService.class));
    }
}
