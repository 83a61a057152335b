package com.obnonex.carcontrol.home.fragment.vehicleInfohome;

import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarListInfoResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.base.fragment.BaseCarControlFragment;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

/**
 * 爱车页（首页第三个 tab）
 */
public interface VehicleInfoHomeContract {

    abstract class View extends BaseCarControlFragment {
        abstract void showVehicle(CarListInfoResponseBean.CarInfoDetail carInfo, CarLastStatusResponseBean carState);

        abstract void showNoVehicle();

        abstract void showLoadFailed(String message);
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        /** 加载绑定车辆、选中车辆的功能与状态 */
        abstract void loadVehicle();
    }
}
