package com.obnonex.serviceshop.di.module;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopFilterCityContract;
import com.obnonex.serviceshop.mvp.contract.ServiceShopFilterConditionContract;
import com.obnonex.serviceshop.mvp.contract.ServiceShopMainContract;
import com.obnonex.serviceshop.mvp.contract.ServiceShopSearchContract;
import com.obnonex.serviceshop.mvp.contract.ServiceShopSearchResultContract;
import com.obnonex.serviceshop.mvp.presenter.ServiceShopFilterCityPresenter;
import com.obnonex.serviceshop.mvp.presenter.ServiceShopFilterConditionPresenter;
import com.obnonex.serviceshop.mvp.presenter.ServiceShopMainPresenter;
import com.obnonex.serviceshop.mvp.presenter.ServiceShopSearchPresenter;
import com.obnonex.serviceshop.mvp.presenter.ServiceShopSearchResultPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 服务网点模块：一个 module 服务两个页面、三个筛选/结果 fragment
 */
@Module
public class ServiceShopMainModule {

    private final Object mView;
    private final ServiceShopDataManager mDataManager;

    public ServiceShopMainModule(Object view, ServiceShopDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    private RxAppCompatActivity activity() {
        if (mView instanceof Fragment) {
            return (RxAppCompatActivity) ((Fragment) mView).getActivity();
        }
        return (RxAppCompatActivity) mView;
    }

    private LoginService loginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @BusinessScope
    @Provides
    ServiceShopMainContract.Presenter provideMainPresenter() {
        return new ServiceShopMainPresenter(mDataManager, (ServiceShopMainContract.View) mView, activity(), loginService());
    }

    @BusinessScope
    @Provides
    ServiceShopSearchContract.Presenter provideSearchPresenter() {
        return new ServiceShopSearchPresenter(mDataManager, (ServiceShopSearchContract.View) mView, activity(), loginService());
    }

    @BusinessScope
    @Provides
    ServiceShopSearchResultContract.Presenter provideSearchResultPresenter() {
        return new ServiceShopSearchResultPresenter(mDataManager, (ServiceShopSearchResultContract.View) mView, activity(), loginService());
    }

    @BusinessScope
    @Provides
    ServiceShopFilterCityContract.Presenter provideFilterCityPresenter() {
        return new ServiceShopFilterCityPresenter(mDataManager, (ServiceShopFilterCityContract.View) mView, activity(), loginService());
    }

    @BusinessScope
    @Provides
    ServiceShopFilterConditionContract.Presenter provideFilterConditionPresenter() {
        return new ServiceShopFilterConditionPresenter(mDataManager, (ServiceShopFilterConditionContract.View) mView, activity(), loginService());
    }
}
