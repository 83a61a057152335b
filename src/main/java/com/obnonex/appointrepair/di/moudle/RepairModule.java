package com.obnonex.appointrepair.di.moudle;

import android.content.Context;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.mvp.contract.RepairDealerContract;
import com.obnonex.appointrepair.mvp.contract.RepairDealerFilterCityContract;
import com.obnonex.appointrepair.mvp.contract.RepairEvaluteDetailContract;
import com.obnonex.appointrepair.mvp.contract.RepairMainContract;
import com.obnonex.appointrepair.mvp.contract.RepairOrderDetailContract;
import com.obnonex.appointrepair.mvp.contract.RepairOrderEvaluteContract;
import com.obnonex.appointrepair.mvp.contract.RepairPosterContract;
import com.obnonex.appointrepair.mvp.presenter.RepairDealerPresenter;
import com.obnonex.appointrepair.mvp.presenter.RepairEvaluteDetailPresenter;
import com.obnonex.appointrepair.mvp.presenter.RepairFilterCityPresenter;
import com.obnonex.appointrepair.mvp.presenter.RepairMainPresenter;
import com.obnonex.appointrepair.mvp.presenter.RepairOrderDetailPresenter;
import com.obnonex.appointrepair.mvp.presenter.RepairOrderEvalutePresenter;
import com.obnonex.appointrepair.mvp.presenter.RepairPosterPresenter;
import com.obnonex.common.di.scope.BusinessScope;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 维修模块：绑定各页面的 presenter（带 @Inject 构造的直接注入，其余在这里创建）
 */
@Module
public class RepairModule {

    private final RepairDataManager mDataManager;
    private final Object mView;

    /**
     * @param view 注入的页面（activity 或 fragment），它实现了所需的 View 接口
     */
    public RepairModule(RepairDataManager dataManager, Object view) {
        this.mDataManager = dataManager;
        this.mView = view;
    }

    @Provides
    RepairDataManager provideDataManager() {
        return mDataManager;
    }

    @Provides
    LoginService provideLoginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @Provides
    Context provideContext(RxAppCompatActivity activity) {
        return activity;
    }

    @Provides
    RepairEvaluteDetailContract.View provideRepairEvaluteDetailContractView() {
        return (RepairEvaluteDetailContract.View) mView;
    }

    @Provides
    RepairOrderEvaluteContract.View provideRepairOrderEvaluteContractView() {
        return (RepairOrderEvaluteContract.View) mView;
    }

    @Provides
    RepairPosterContract.View provideRepairPosterContractView() {
        return (RepairPosterContract.View) mView;
    }

    @BusinessScope
    @Provides
    RepairEvaluteDetailContract.Presenter provideRepairEvaluteDetailContractPresenter(RepairEvaluteDetailPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    RepairOrderEvaluteContract.Presenter provideRepairOrderEvaluteContractPresenter(RepairOrderEvalutePresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    RepairPosterContract.Presenter provideRepairPosterContractPresenter(RepairPosterPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    RepairMainContract.Presenter provideRepairMainContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new RepairMainPresenter(mDataManager, (RepairMainContract.View) mView, activity, loginService);
    }

    @BusinessScope
    @Provides
    RepairDealerContract.Presenter provideRepairDealerContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new RepairDealerPresenter(mDataManager, (RepairDealerContract.View) mView, activity, loginService);
    }

    @BusinessScope
    @Provides
    RepairDealerFilterCityContract.Presenter provideRepairDealerFilterCityContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new RepairFilterCityPresenter(mDataManager, (RepairDealerFilterCityContract.View) mView, activity, loginService);
    }

    @BusinessScope
    @Provides
    RepairOrderDetailContract.Presenter provideRepairOrderDetailContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new RepairOrderDetailPresenter(mDataManager, (RepairOrderDetailContract.View) mView, activity, loginService);
    }
}
