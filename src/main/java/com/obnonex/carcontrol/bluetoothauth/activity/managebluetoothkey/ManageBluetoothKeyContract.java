package com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey;

import com.obnonex.bean.remoterequest.carcontrol.ble.AuthCodeRequestBean;
import com.obnonex.bean.remoterequest.mine.ManageBluetoothKeyRequestBean;
import com.obnonex.bean.remoteresponse.carcontrol.ble.AuthCodeResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.RandomResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.carcontrol.base.activity.BaseCarControlActivity;
import com.obnonex.carcontrol.base.presenter.BaseCarControlPresenter;

/**
 * 蓝牙钥匙管理：授权、查看、修改、禁用、启用、删除、发送授权码
 */
public interface ManageBluetoothKeyContract {

    abstract class View extends BaseCarControlActivity {
        abstract void onFailure(int code, String msg);

        abstract void onRequestCarFunctionListSuccess(String success);

        abstract void getGrantBluetoothKeyResult();

        abstract void getCheckPinResult(CheckPinCodeResponseBean.DataBean data);

        abstract void getRandomCodeResult(RandomResponseBean.RandomData data);

        abstract void updateBluetoothKey();

        abstract void disableBluetoothKey();

        abstract void enableBluetoothKey();

        abstract void removeBluetoothKey();

        abstract void sendAuthCode(AuthCodeResponseBean.AuthCodeData success);
    }

    abstract class Presenter extends BaseCarControlPresenter<View> {
        protected Presenter(View view) {
            super(view);
        }

        abstract void requestFunctionByVin(String vin);

        abstract void getRandomCode();

        abstract void checkPinCode(String pinCode, String vin, String ravCode);

        abstract void setGrantBluetoothKey(ManageBluetoothKeyRequestBean request);

        abstract void updateBluetoothKey(ManageBluetoothKeyRequestBean request);

        abstract void disableBluetoothKey(ManageBluetoothKeyRequestBean request);

        abstract void enableBluetoothKey(ManageBluetoothKeyRequestBean request);

        abstract void removeBluetoothKey(ManageBluetoothKeyRequestBean request);

        abstract void sendAuthCode(AuthCodeRequestBean request);
    }
}
