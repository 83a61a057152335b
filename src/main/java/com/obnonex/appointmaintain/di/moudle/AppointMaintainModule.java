package com.obnonex.appointmaintain.di.moudle;

import android.content.Context;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.AppointMaintainContract;
import com.obnonex.appointmaintain.mvp.contract.DrivingLicenseContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainAllCarsContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainAttorneyFormContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainBenefitsWebViewContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainDealerContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainDealerFilterCityContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainDetailContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainEvaluteDetailContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainFreeCardContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderComfirmContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainOrderEvaluteContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainRecordContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainRecordEditContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainServiceCardContract;
import com.obnonex.appointmaintain.mvp.contract.MaintainToshopContract;
import com.obnonex.appointmaintain.mvp.contract.UploadDrivingLicenseContract;
import com.obnonex.appointmaintain.mvp.presenter.DrivingLicensePresenterImpl;
import com.obnonex.appointmaintain.mvp.presenter.MaintainAllCarsPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainAttorneyFormPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainBenefitsFreeCardPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainBenefitsWebViewPresenterImpl;
import com.obnonex.appointmaintain.mvp.presenter.MaintainDealerPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainDetailPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainEvaluteDetailPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainFilterCityPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainMainPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainOrderConfirmPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainOrderEvalutePresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainRecordEditPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainRecordPresenter;
import com.obnonex.appointmaintain.mvp.presenter.MaintainServiceCardPresenterImpl;
import com.obnonex.appointmaintain.mvp.presenter.MaintainToShopPresenter;
import com.obnonex.appointmaintain.mvp.presenter.UploadDrivingLicensePresenterImpl;
import com.obnonex.common.di.scope.BusinessScope;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.LoginService;

import dagger.Module;
import dagger.Provides;

/**
 * 维保模块：绑定各页面的 presenter（带 @Inject 构造的直接注入，其余在这里创建）
 */
@Module
public class AppointMaintainModule {

    private final MaintainDataManager mDataManager;
    private final Object mView;

    /**
     * @param view 注入的页面（activity 或 fragment），它实现了所需的 View 接口
     */
    public AppointMaintainModule(MaintainDataManager dataManager, Object view) {
        this.mDataManager = dataManager;
        this.mView = view;
    }

    @Provides
    MaintainDataManager provideDataManager() {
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
    DrivingLicenseContract.View provideDrivingLicenseContractView() {
        return (DrivingLicenseContract.View) mView;
    }

    @Provides
    MaintainAllCarsContract.View provideMaintainAllCarsContractView() {
        return (MaintainAllCarsContract.View) mView;
    }

    @Provides
    MaintainAttorneyFormContract.View provideMaintainAttorneyFormContractView() {
        return (MaintainAttorneyFormContract.View) mView;
    }

    @Provides
    MaintainFreeCardContract.View provideMaintainFreeCardContractView() {
        return (MaintainFreeCardContract.View) mView;
    }

    @Provides
    MaintainBenefitsWebViewContract.View provideMaintainBenefitsWebViewContractView() {
        return (MaintainBenefitsWebViewContract.View) mView;
    }

    @Provides
    MaintainDetailContract.View provideMaintainDetailContractView() {
        return (MaintainDetailContract.View) mView;
    }

    @Provides
    MaintainEvaluteDetailContract.View provideMaintainEvaluteDetailContractView() {
        return (MaintainEvaluteDetailContract.View) mView;
    }

    @Provides
    MaintainOrderComfirmContract.View provideMaintainOrderComfirmContractView() {
        return (MaintainOrderComfirmContract.View) mView;
    }

    @Provides
    MaintainOrderEvaluteContract.View provideMaintainOrderEvaluteContractView() {
        return (MaintainOrderEvaluteContract.View) mView;
    }

    @Provides
    MaintainRecordEditContract.View provideMaintainRecordEditContractView() {
        return (MaintainRecordEditContract.View) mView;
    }

    @Provides
    MaintainRecordContract.View provideMaintainRecordContractView() {
        return (MaintainRecordContract.View) mView;
    }

    @Provides
    MaintainServiceCardContract.View provideMaintainServiceCardContractView() {
        return (MaintainServiceCardContract.View) mView;
    }

    @Provides
    MaintainToshopContract.View provideMaintainToshopContractView() {
        return (MaintainToshopContract.View) mView;
    }

    @BusinessScope
    @Provides
    DrivingLicenseContract.Presenter provideDrivingLicenseContractPresenter(DrivingLicensePresenterImpl presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainAllCarsContract.Presenter provideMaintainAllCarsContractPresenter(MaintainAllCarsPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainAttorneyFormContract.Presenter provideMaintainAttorneyFormContractPresenter(MaintainAttorneyFormPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainFreeCardContract.Presenter provideMaintainFreeCardContractPresenter(MaintainBenefitsFreeCardPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainBenefitsWebViewContract.Presenter provideMaintainBenefitsWebViewContractPresenter(MaintainBenefitsWebViewPresenterImpl presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainDetailContract.Presenter provideMaintainDetailContractPresenter(MaintainDetailPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainEvaluteDetailContract.Presenter provideMaintainEvaluteDetailContractPresenter(MaintainEvaluteDetailPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainOrderComfirmContract.Presenter provideMaintainOrderComfirmContractPresenter(MaintainOrderConfirmPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainOrderEvaluteContract.Presenter provideMaintainOrderEvaluteContractPresenter(MaintainOrderEvalutePresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainServiceCardContract.Presenter provideMaintainServiceCardContractPresenter(MaintainServiceCardPresenterImpl presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    MaintainToshopContract.Presenter provideMaintainToshopContractPresenter(MaintainToShopPresenter presenter) {
        return presenter;
    }

    @BusinessScope
    @Provides
    AppointMaintainContract.Presenter provideAppointMaintainContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new MaintainMainPresenter(mDataManager, (AppointMaintainContract.View) mView, activity, loginService);
    }

    @BusinessScope
    @Provides
    MaintainDealerContract.Presenter provideMaintainDealerContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new MaintainDealerPresenter(mDataManager, (MaintainDealerContract.View) mView, activity, loginService);
    }

    @BusinessScope
    @Provides
    MaintainDealerFilterCityContract.Presenter provideMaintainDealerFilterCityContractPresenter(RxAppCompatActivity activity, LoginService loginService) {
        return new MaintainFilterCityPresenter(mDataManager, (MaintainDealerFilterCityContract.View) mView, activity, loginService);
    }

    @BusinessScope
    @Provides
    UploadDrivingLicenseContract.UploadDrivingLicensePresenter provideUploadDrivingLicensePresenter() {
        return new UploadDrivingLicensePresenterImpl((UploadDrivingLicenseContract.ModifyDrivingLicenseView) mView, mDataManager);
    }
}
