package com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent;

import android.os.Bundle;

import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.carcontrol.bluetoothauth.entity.KeyType;
import com.obnonex.carcontrol.home.base.BaseVehicleContainerComponentFragment;
import com.obnonex.carcontrol.home.base.BaseVehicleFragmentPresenter;
import com.obnonex.carcontrol.home.bean.VehicleCommandState;
import com.obnonex.carcontrol.home.callback.CommandListClickView;
import com.obnonex.carcontrol.home.data.CarLocationInfo;
import com.obnonex.carcontrol.reservation.viewbinder.RemoteReservation;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

/**
 * 爱车页车控组件：车门、后备箱、引擎盖、寻车按钮与车控列表
 */
public interface VehicleControlComponentContract {

    abstract class View extends BaseVehicleContainerComponentFragment implements CommandListClickView {

        abstract void internalProcessCarControlStateFail(String errorMessage, int commandId, boolean hasErrorMessage);

        abstract void refreshControlLoading(int commandType);

        abstract void showVehicleCommandState(VehicleCommandState vehicleCommandState);

        abstract boolean checkValid();

        abstract boolean checkState();

        abstract boolean hasSetPin();

        abstract boolean checkBleState(boolean showError);

        abstract void resetP2PState();

        abstract void startParkingMemoryActivity();

        abstract void refreshFindCarCanClick(boolean canUse);

        abstract void executeCommandAC(boolean isOpenAC, int targetTemperature, boolean isHandleFromGuide);

        abstract void onRequestListVehicleBluetoothKeySuccess(String vin, BluetoothKeyResponseBean info);

        abstract void onRequestListVehicleBluetoothKeyFailed(String vin, String errorMsg);

        public abstract void showParkingMemoryPermissionDialog();

        public abstract CarLocationInfo getLocationInfo();

        public abstract void setHasBluetoothCommandExecuting(int commandType);

        public abstract void executeETCACCommand(boolean isOpenAC, boolean isExecuteCold, String vin);

        public abstract void onVerifyAuthCodeSuccess();

        public abstract void onVerifyAuthCodeFail(String message);

        /** PIN码校验成功（presenter 的旧流程），默认不处理 */
        void onVerifyPinCodeSuccess(String action, int controlReqType, CheckPinCodeResponseBean.DataBean data, boolean isCancelPinView) {
        }

        /** 只有一种钥匙可添加：进入钥匙管理 */
        void showAddBleDialog(KeyType keyType, String vin) {
            showSelectKeyTypeDialog(vin);
        }

        /** 多种钥匙可添加：进入钥匙管理选择 */
        void showSelectKeyTypeDialog(String vin) {
            Bundle bundle = new Bundle();
            bundle.putString("string_vin", vin);
            startActivityWithExtras("/mgCarControl/bluetooth/ManageBluetoothKeyActivity", bundle);
        }
    }

    abstract class Presenter extends BaseVehicleFragmentPresenter<View> {

        protected Presenter(View view) {
            super(view);
        }

        public abstract Single<Map<Integer, RemoteReservation.ReservationTuple>> requestComponentReservationEnableList(String vin);

        abstract void restartExecutingCommand(String vin, int reqType, int commandExecState, String status_url);

        abstract void executeCommandGuard(boolean isGuard);

        abstract void executeCommandAirClean(boolean isOpen);

        abstract void executeCommandHeatDriver(boolean isOpen);

        abstract void executeCommandHeatSide(boolean isOpen);

        abstract void executeCommandHood();

        abstract void executeCommandTrunk(boolean isUnlockTrunk);

        abstract void executeCommandLock(boolean isLockVehicle, boolean isSwitchNetwork);

        abstract void executeCommandFind();

        abstract void executeCommandNavigation(boolean isCharge);

        public abstract void findParkingMemoryIsForbidden(String vin);

        abstract void setParkingMemoryIsForbidden(String vin, int isForbidden);

        abstract void executeParkingMemory();

        abstract void listVehicleBluetoothKey();

        abstract void cancelBleRequestCommandTimer();

        abstract void onRequestCarControlStateExecuting(String vin, int reqType);

        abstract void showVehicleCommandState(List<VehicleCommandState> commandExecStates);

        abstract void startFindCarTimer();

        abstract void startFindCarTimer(long time);

        abstract void closeFindCarTimer();

        abstract void cancelFindCarTimer();

        abstract boolean checkLocationPermission();
    }
}
