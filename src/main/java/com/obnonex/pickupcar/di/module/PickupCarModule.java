package com.obnonex.pickupcar.di.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.pickupcar.api.PickupCarApiDataManager;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;
import com.obnonex.pickupcar.mvp.presenter.PickUpCarCheckCommentPresenter;
import com.obnonex.pickupcar.mvp.presenter.PickUpServiceSearchMapPresenter;
import com.obnonex.pickupcar.mvp.presenter.PickupCarApplyPresenterImpl;
import com.obnonex.pickupcar.mvp.presenter.PickUpCarOrderDetailPresenter;
import com.obnonex.pickupcar.mvp.presenter.PickUpCarRefundDetailPresenter;
import com.obnonex.pickupcar.mvp.presenter.PickupCarIntroPresenter;
import com.obnonex.pickupcar.mvp.presenter.PickupCarMainPagePresenter;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 上门取送车：绑定各页面的 presenter（带 @Inject 构造的直接注入，其余在这里创建）
 */
@Module
public class PickupCarModule {

    private final Object mView;
    private final PickupCarApiDataManager mDataManager;

    /**
     * @param view 注入的页面（activity 或 fragment），它实现了所需的 View 接口
     */
    public PickupCarModule(Object view) {
        this(view, new PickupCarApiDataManager());
    }

    public PickupCarModule(Object view, PickupCarApiDataManager dataManager) {
        this.mView = view;
        this.mDataManager = dataManager;
    }

    @Provides
    PickupCarApiDataManager provideDataManager() {
        return mDataManager;
    }

    @Provides
    LoginService provideLoginService() {
        return ARouter.getInstance().navigation(LoginService.class);
    }

    @Provides
    PickupCarContract.PickupCarIntroView provideIntroView() {
        return (PickupCarContract.PickupCarIntroView) mView;
    }

    @Provides
    PickupCarContract.PickupCarIntroPresenter provideIntroPresenter(PickupCarIntroPresenter presenter) {
        return presenter;
    }

    @Provides
    PickupCarContract.PickupCarMainPagePresenter provideMainPagePresenter(LoginService loginService) {
        return new PickupCarMainPagePresenter(mDataManager, loginService, (PickupCarContract.PickupCarMainPageView) mView);
    }

    @Provides
    PickupCarContract.PickUpOrderDetailView provideOrderDetailView() {
        return (PickupCarContract.PickUpOrderDetailView) mView;
    }

    @Provides
    PickupCarContract.PickUpOrderDetailPresenter provideOrderDetailPresenter(PickUpCarOrderDetailPresenter presenter) {
        return presenter;
    }

    @Provides
    PickupCarContract.PickUpRefundApplyView provideRefundApplyView() {
        return (PickupCarContract.PickUpRefundApplyView) mView;
    }

    @Provides
    PickupCarContract.PickUpServiceRefundDetailView provideRefundDetailView() {
        return (PickupCarContract.PickUpServiceRefundDetailView) mView;
    }

    @Provides
    PickupCarContract.PickUpServiceRefundDetailPresenter provideRefundDetailPresenter(LoginService loginService) {
        return new PickUpCarRefundDetailPresenter(mDataManager, loginService, (PickupCarContract.PickUpServiceRefundDetailView) mView);
    }

    @Provides
    PickupCarContract.PickUpCommentView provideCommentView() {
        return (PickupCarContract.PickUpCommentView) mView;
    }

    @Provides
    PickupCarContract.PickUpCheckCommentPresenter provideCheckCommentPresenter(LoginService loginService) {
        return new PickUpCarCheckCommentPresenter(mDataManager, loginService, (PickupCarContract.PickUpCheckCommentView) mView);
    }

    @Provides
    PickupCarContract.PickUpServiceMapPathView provideMapPathView() {
        return (PickupCarContract.PickUpServiceMapPathView) mView;
    }

    @Provides
    PickupCarContract.PickupCarSendCarApplyView provideApplyView() {
        return (PickupCarContract.PickupCarSendCarApplyView) mView;
    }

    @Provides
    PickupCarContract.PickupCarSendCarApplyPresenter provideApplyPresenter(PickupCarApplyPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    PickupCarContract.PickUpServiceMapSearchView provideMapSearchView() {
        return (PickupCarContract.PickUpServiceMapSearchView) mView;
    }

    @Provides
    PickupCarContract.PickUpServiceSearchMapPresenter provideMapSearchPresenter(PickUpServiceSearchMapPresenter presenter) {
        return presenter;
    }
}
