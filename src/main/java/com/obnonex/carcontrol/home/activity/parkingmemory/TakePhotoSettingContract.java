package com.obnonex.carcontrol.home.activity.parkingmemory;

import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

/**
 * 360 拍照设置
 */
public interface TakePhotoSettingContract {

    abstract class View extends BaseCarControlActivity {
        /** @param toggle {@link com.obnonex.carcontrol.home.bean.ParkingMemoryToggle} 的序号 */
        abstract void setToggle(int toggle);
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        abstract void findParkingMemoryIsForbidden();

        abstract void setParkingMemoryIsForbidden(int toggle);
    }
}
