package com.obnonex.carcontrol.home.activity.vehiclestate;

import android.widget.ImageView;

import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

/**
 * 车辆状态
 */
public interface VehicleStateContract {

    abstract class View extends BaseCarControlActivity {
        abstract void updateVehicleResource(CarLastStatusResponseBean.DataBean data);
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        /** 请求车辆上报最新状态 */
        public abstract void requestVehicleStatus(String vin);

        /** 车辆最新状态 */
        public abstract void getVehicleStatus(String vin);

        abstract void setLoadImage(int flag, ImageView imageView, ImageView imageView2, String imgName, String imgName2);
    }
}
