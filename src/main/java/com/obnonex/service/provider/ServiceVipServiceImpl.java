package com.obnonex.service.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.mvp.presenter.ServiceMainPresenter;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mgbase.provider.CarService;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.provider.ServiceVipService;

/**
 * 服务模块对外服务：我的页、优惠券详情进入预约保养 / 预约维修，与服务页的入口判断相同
 * (getRunType / checkModel，再进保养主页、维修主页或海报页)。其余入口在应用里没有调用方。
 */
@Route(path = "/mgService/serviceIprovider")
public class ServiceVipServiceImpl implements ServiceVipService {

    @Override
    public void init(Context context) {
    }

    private static ServiceMainPresenter presenter(RxAppCompatActivity activity) {
        return new ServiceMainPresenter(new ServiceDataManager(BaseApplication.getAppComponent().getDataManager()), null,
                activity, ARouter.getInstance().navigation(LoginService.class), ARouter.getInstance().navigation(CarService.class));
    }

    @Override
    public void goAppointMaintainActivity(RxAppCompatActivity mContext) {
        presenter(mContext).isAppointMatain();
    }

    @Override
    public void goAppointRepairActivity(RxAppCompatActivity wrap) {
        presenter(wrap).isWeakBindingCar("WX");
    }

    @Override
    public void goPileMainActivity() {
    }

    @Override
    public void goElectricitySupplyActivity() {
    }

    @Override
    public void goTransferActivity() {
    }

    @Override
    public void goRescueServiceActivity() {
    }

    @Override
    public void goPickUpCarActivity() {
    }

    @Override
    public void goFlowServiceActivity() {
    }

    @Override
    public void goDidiDriveActivity() {
    }

    @Override
    public void goChargingPostActivity() {
    }

    @Override
    public void goWashCarActivity() {
    }
}
