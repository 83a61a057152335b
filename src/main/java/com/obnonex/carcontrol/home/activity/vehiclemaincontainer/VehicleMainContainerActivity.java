package com.obnonex.carcontrol.home.activity.vehiclemaincontainer;

import android.os.Bundle;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeFragment;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

/**
 * 爱车主页（独立页面），内容与爱车 tab 相同
 */
@Route(path = "/mgCarControl/index/MainContainerActivity")
public class VehicleMainContainerActivity extends BaseCarControlActivity {

    /** 当前车辆的车控结果是否走 MQTT（在 MQTT 白名单中） */
    public static volatile boolean sCurrentVinUseMqtt;

    /** 打开指定车辆的爱车主页 */
    public static void launch(String vin) {
        LoginUserUtil.setVin(vin);
        RouterManager.navigation("/mgCarControl/index/MainContainerActivity");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_vehicle_main_container;
    }

    @Override
    protected void setUpView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, new VehicleInfoHomeFragment())
                    .commitNow();
        }
    }

    /** 引导弹窗显示时不让页面响应滑动 */
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        ((ViewGroup) findViewById(R.id.fl_container)).requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return null;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
