package com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm;

import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

/**
 * 确认安全码
 */
public interface SetBindCarPinCodeConfirmContract {

    abstract class View extends BaseCarControlActivity {
        abstract void onSetPinCodeSuccess();
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        abstract void setPinCode(String vin, String pinCode);
    }
}
