package com.obnonex.carcontrol.home.fragment.vehicleInfohome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.di.component.CarControlComponent;
import com.obnonex.carcontrol.home.base.BaseVehicleContainerComponentFragment;
import com.obnonex.carcontrol.home.base.VehicleComponentDispatcher;
import com.obnonex.carcontrol.home.callback.IRefreshView;
import com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent.VehicleControlComponentFragment;
import com.obnonex.carcontrol.manager.UserVehicleManager;

import javax.inject.Inject;

/**
 * 爱车页：当前车辆的名称与车牌，下方为车控组件。无绑定车辆时提示去绑车。
 */
@Route(path = "/mgCarControl/showVehicleInfoTabPage")
public class VehicleInfoHomeFragment extends VehicleInfoHomeContract.View implements IRefreshView {

    private static final String TAG_CONTROL_COMPONENT = "vehicle_control_component";

    @Inject
    VehicleInfoHomeContract.Presenter presenter;

    private TextView tvVehicleName;
    private TextView tvVehicleNo;
    private TextView tvNoVehicle;
    private boolean refreshing;
    private boolean resumedOnce;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.carcontrol_fragment_vehicle_info_home;
    }

    @Override
    protected void setUpView() {
        View root = getView();
        tvVehicleName = root.findViewById(R.id.tv_vehicle_name);
        tvVehicleNo = root.findViewById(R.id.tv_vehicle_no);
        tvNoVehicle = root.findViewById(R.id.tv_no_vehicle);
        tvNoVehicle.setOnClickListener(v -> startActivity("/mgCarControl/carbind/CarBasicBindActivity"));
        onStartRefresh(false);
    }

    /** 从其他页面回来时重新取车辆（如设置安全码后的 vehicle_pin_code_flag） */
    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce && !refreshing) {
            onStartRefresh(false);
        }
        resumedOnce = true;
    }

    @Override
    public void onStartRefresh(boolean isAnimation) {
        refreshing = true;
        presenter.loadVehicle();
    }

    @Override
    public void onCompleteRefresh() {
        refreshing = false;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    void showVehicle(CarListInfoResponseBean.CarInfoDetail carInfo, CarLastStatusResponseBean carState) {
        onCompleteRefresh();
        tvNoVehicle.setVisibility(View.GONE);
        tvVehicleName.setText(carInfo.getModel_name());
        tvVehicleNo.setText(TextUtils.isEmpty(carInfo.getVehicle_no()) ? carInfo.getVin() : carInfo.getVehicle_no());
        BaseVehicleContainerComponentFragment component =
                (BaseVehicleContainerComponentFragment) getChildFragmentManager().findFragmentByTag(TAG_CONTROL_COMPONENT);
        if (component == null) {
            component = new VehicleControlComponentFragment();
            Bundle args = new Bundle();
            args.putSerializable(BaseVehicleContainerComponentFragment.KEY_EXTRA_INFO, carInfo);
            component.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_vehicle_component, component, TAG_CONTROL_COMPONENT)
                    .commitNow();
        }
        VehicleComponentDispatcher.dispatchVehicleDetailLoaded(component, this, carInfo, carState, null,
                UserVehicleManager.getInstance().getBluetoothKeyData(carInfo.getVin()));
    }

    @Override
    void showNoVehicle() {
        onCompleteRefresh();
        tvVehicleName.setText(R.string.carcontrol_text_no_vehicle);
        tvVehicleNo.setText("");
        tvNoVehicle.setVisibility(View.VISIBLE);
    }

    @Override
    void showLoadFailed(String message) {
        onCompleteRefresh();
        showToast(message);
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
