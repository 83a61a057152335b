package com.obnonex.carcontrol.home.activity.parkingmemory;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

import java.util.List;
import java.util.Map;

/**
 * 360 停车记忆
 */
public interface ParkingMemoryContract {

    abstract class View extends BaseCarControlActivity {
        abstract String getSaveFilePath(int type, String url);

        abstract void build3DImage(Map<Integer, String> filesPath);

        abstract void setTipSetupText(int tipSetupTextRes);

        abstract void setTime(String time);

        abstract void setTipViews(boolean btnTipSetupVisible, int tipIconRes, int tipTextRes);

        /** 没有存储权限时提示 */
        void showPermissionTip(boolean isAlwaysDenied, List<String> deniedPermissions) {
            setTipViews(false, R.drawable.carcontrol_ic_parking_memory_get_failed, R.string.carcontrol_text_parking_memory_no_permission);
        }
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        abstract void findByVin();

        abstract void getVehicleStatus();
    }
}
