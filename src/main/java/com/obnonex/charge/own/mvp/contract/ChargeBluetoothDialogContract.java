/*
 * MVP contract for the Bluetooth and charging dialogs shown on the binding screen. The presenter
 * opens and closes the connecting, start-charge, stop-charge, gun-not-connected and time-picker
 * dialogs, and reports whether one is showing. The view gets back the edited pile name and the
 * chosen start or stop hours as int arrays.
 */
package com.obnonex.charge.own.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.obnonex.common.mvp.BasePresenter;

public interface ChargeBluetoothDialogContract {
    interface Presenter extends BasePresenter{
        void closeBluetoothIsConnectDialog();

        void startCharge(Context context);

        void setChargeModeSccess(Context context);

        void hideGunNotConnect();

        void showGunNotConnect(Context context);

        void showStopChargeDialog(Context context);

        void closeStopChargeDialog();

        void closeStartChargeDialog();

        void closeConnectingDialog();

        /**
         * isStartTime and the varargs times are passed in as given; times may be empty.
         */
        void setOrderTimeDialog(Activity activity,boolean isStartTime,int... times);

        void bluetoothIsConnectDialog(Context context, android.view.View.OnClickListener onClickListener);

        void editChargName();

        void pullDownDialog(android.view.View view);

        boolean isShowing();

        void showBluetoothConnecting(Context context);
    }

    interface View{
        void getEditChargName(String chargName);
        void setStartHour(int[] hours);
        void setStopHour(int[] hours);
        void onBlueToothNotOpen();
        void dialogClose();
    }
}
