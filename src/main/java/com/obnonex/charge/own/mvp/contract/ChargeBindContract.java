/*
 * MVP contract for the pile-binding screen. The presenter side covers Bluetooth checks, scanning
 * and receiver registration. It also covers GATT connection reset, charge start and stop, light
 * and sound control, scheduled orders and system-info requests. The view side takes the results
 * back: pile status through ChargeBindActivity.PileStatus, pile info as
 * ReadSysInfoResponseMessage, Bluetooth open and close, and a set of dialogs for connecting,
 * timeouts and charging. The presenter can also query the view's state through isTimeChange,
 * getChargeModeControl, getLightControl and getCurrentPileNum.
 */
package com.obnonex.charge.own.mvp.contract;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;

import com.obnonex.charge.own.activity.ChargeBindActivity;
import com.obnonex.common.mvp.BasePresenter;
import com.welreria.mgbase.data.ReadSysInfoResponseMessage;

public interface ChargeBindContract {
    interface Presenter extends BasePresenter {
        void checkBluetoothIsOpen();

        void startScanBlue(String bluetoothName);

        /**
         * Takes an Activity, and so does unRegisterBluetoothReceiver, so both calls are made from
         * the screen itself.
         */
        void registerBluetoothReceiver(Activity context);

        void unRegisterBluetoothReceiver(Activity activity);

        void chargStart();

        void openLight();

        void sendVinMessage();

        void sendVinClearMessage();

        void chargStop();

        void pileChange();

        boolean isSynInfo();

        void setScanFlag(boolean isBlueCancel);

        /**
         * Takes four ints passed as given; orderStop is the matching call.
         */
        void orderStart(int timeCharg, int powerLimit, int elecQuantitiy, int timeLimit);

        void orderStop();

        void soundChange(int symbl);

        void closeLight();

        void stopAllMessage();

        void resetConnection(BluetoothGatt gatt);

        void charging();

        void requestLocationPermission();

        void requestSysInfo();

        void uiDestroy();
    }

    interface View {

        void setViewOnPileStatus(ChargeBindActivity.PileStatus pileStatus);

        void updatPileInfo(ReadSysInfoResponseMessage infoResponseMessage);

        /**
         * Separate from updatPileInfo so that info from a periodic refresh can be handled apart
         * from a one-off update.
         */
        void timerUpdatPileInfo(ReadSysInfoResponseMessage infoResponseMessage);

        boolean isTimeChange();

        void bluetoothClose();

        void bluetoothOpen();

        void openLight();

        void closeLight();

        void showBluetoothNotOpenDialog();

        void closeBluetoothNotOpenDialog();

        void blueConnecting();

        void blueScanTimeout();

        void blueConnectTimeout();

        void closeConnecting();

        void closeModel();

        void openModel();

        void setSeekbarEnable(boolean enable);

        void startChargeDialog();

        void stopChargeDialog();

        void closeStopChargeDialog();

        void setTimeCharge(boolean timeCharge);

        boolean getChargeModeControl();

        boolean getLightControl();

        String getCurrentPileNum();

        void showGunNotConnect();

        void showChargeModeSuccess();

    }
}
