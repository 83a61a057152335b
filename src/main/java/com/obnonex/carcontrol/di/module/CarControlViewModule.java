package com.obnonex.carcontrol.di.module;

import com.obnonex.carcontrol.base.view.BaseCarControlView;
import com.obnonex.carcontrol.guard.activity.previewimg.GuardSnapshotPreviewContract;
import com.obnonex.carcontrol.guard.activity.snapshot.GuardSnapshotDetailContract;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeContract;
import com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent.VehicleControlComponentContract;

import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityContract;
import com.obnonex.carcontrol.carsecurity.dialog.securitydialog.SecurityDialogContract;

import com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey.ManageBluetoothKeyContract;

import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryContract;
import com.obnonex.carcontrol.home.activity.parkingmemory.TakePhotoSettingContract;
import com.obnonex.carcontrol.home.activity.vehiclestate.VehicleStateContract;

import com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm.SetBindCarPinCodeConfirmContract;

import dagger.Module;
import dagger.Provides;

/**
 * 提供当前界面（按各 Contract 的 View 类型）
 */
@Module
public class CarControlViewModule {

    private final BaseCarControlView view;

    public CarControlViewModule(BaseCarControlView view) {
        this.view = view;
    }

    @Provides
    BaseCarControlView provideView() {
        return view;
    }

    @Provides
    VehicleControlComponentContract.View provideVehicleControlComponentView() {
        return (VehicleControlComponentContract.View) view;
    }

    @Provides
    VehicleInfoHomeContract.View provideVehicleInfoHomeView() {
        return (VehicleInfoHomeContract.View) view;
    }

    @Provides
    GuardSnapshotDetailContract.View provideGuardSnapshotDetailView() {
        return (GuardSnapshotDetailContract.View) view;
    }

    @Provides
    GuardSnapshotPreviewContract.View provideGuardSnapshotPreviewView() {
        return (GuardSnapshotPreviewContract.View) view;
    }

    @Provides
    CarSecurityContract.View provideCarSecurityView() {
        return (CarSecurityContract.View) view;
    }

    @Provides
    SecurityDialogContract.View provideSecurityDialogView() {
        return (SecurityDialogContract.View) view;
    }

    @Provides
    ManageBluetoothKeyContract.View provideManageBluetoothKeyView() {
        return (ManageBluetoothKeyContract.View) view;
    }

    @Provides
    ParkingMemoryContract.View provideParkingMemoryView() {
        return (ParkingMemoryContract.View) view;
    }

    @Provides
    TakePhotoSettingContract.View provideTakePhotoSettingView() {
        return (TakePhotoSettingContract.View) view;
    }

    @Provides
    VehicleStateContract.View provideVehicleStateView() {
        return (VehicleStateContract.View) view;
    }

    @Provides
    SetBindCarPinCodeConfirmContract.View provideSetBindCarPinCodeConfirmView() {
        return (SetBindCarPinCodeConfirmContract.View) view;
    }
}
