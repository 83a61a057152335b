package com.obnonex.carcontrol.home.activity.vehiclestate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.TextView;

import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.welreria.mgbase.util.LoginUserUtil;

import javax.inject.Inject;

/**
 * 车辆状态：请求车辆上报后显示车门锁、后备箱、引擎盖、续航与更新时间
 */
@Route(path = "/mgCarControl/index/VehicleStateActivity")
public class VehicleStateActivity extends VehicleStateContract.View {

    @Inject
    protected VehicleStateContract.Presenter presenter;

    private TextView tvVehicleState;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_activity_vehicle_state;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_simple_title)).setText(R.string.carcontrol_text_vehicle_state);
        tvVehicleState = findViewById(R.id.tv_vehicle_state);
        presenter.requestVehicleStatus(LoginUserUtil.getVin());
        presenter.getVehicleStatus(LoginUserUtil.getVin());
    }

    @Override
    void updateVehicleResource(CarLastStatusResponseBean.DataBean data) {
        CarLastStatusResponseBean.VehicleStateBean state = data.getVehicle_state();
        tvVehicleState.setText(getString(R.string.carcontrol_format_vehicle_state,
                getString(state.isLock() ? R.string.carcontrol_text_state_locked : R.string.carcontrol_text_state_unlocked),
                getString(state.isBoot() ? R.string.carcontrol_text_state_open : R.string.carcontrol_text_state_closed),
                getString(state.bonnet ? R.string.carcontrol_text_state_open : R.string.carcontrol_text_state_closed),
                data.getVehicle_value() == null ? "--" : data.getVehicle_value().getDriving_range(),
                data.getUpdate_time()));
    }

    @Override
    public BaseCarControlPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void injectComponent(CarControlComponent component) {
        component.inject(this);
    }
}
