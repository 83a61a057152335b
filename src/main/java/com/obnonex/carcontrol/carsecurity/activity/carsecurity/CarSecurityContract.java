package com.obnonex.carcontrol.carsecurity.activity.carsecurity;

import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarGalleryResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.carcontrol.base.activity.BaseCarControlToolbarActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;
import com.obnonex.carcontrol.carsecurity.adapter.CarGalleryAdapter;

import java.util.ArrayList;

/**
 * 车辆安防：位置、状态、盗抢相册
 */
public interface CarSecurityContract {

    abstract class View extends BaseCarControlToolbarActivity {
        /** 已请求车辆上报状态 */
        public abstract void requestVehicleStatusResult();

        public abstract void getVehicleStatusResult(CarLastStatusResponseBean data);

        public abstract void onGetStolenAlbumSuccess(CarGalleryResponseBean.Data data);

        public abstract void onGetStolenAlbumFailed(String code, String message);

        public abstract void onRequestCarFunctionListSuccess();

        public abstract void onRequestCarFunctionListFail(String message);

        public abstract void onFailure(int code, String message);
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        public abstract void requestFunctionByVin(String vin);

        public abstract void requestVehicleStatus(String vin);

        public abstract void getVehicleStatus(String vin);

        public abstract void getStolenAlbum(String vin);

        /** 航向角（度）转方向文字 */
        public abstract String covertHeading(String heading);

        public abstract ArrayList<CarGalleryAdapter.GalleryItem> photoInfo2GalleryItem(ArrayList<CarGalleryResponseBean.PhotoInfo> list);
    }
}
