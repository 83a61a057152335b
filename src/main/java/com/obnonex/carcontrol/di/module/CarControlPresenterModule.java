package com.obnonex.carcontrol.di.module;

import com.obnonex.carcontrol.guard.activity.previewimg.GuardSnapshotPreviewContract;
import com.obnonex.carcontrol.guard.activity.previewimg.GuardSnapshotPreviewPresenter;
import com.obnonex.carcontrol.guard.activity.snapshot.GuardSnapshotDetailContract;
import com.obnonex.carcontrol.guard.activity.snapshot.GuardSnapshotDetailPresenter;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeContract;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomePresenter;
import com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent.VehicleControlComponentContract;
import com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent.VehicleControlComponentPresenter;

import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityContract;
import com.obnonex.carcontrol.carsecurity.dialog.securitydialog.SecurityDialogContract;
import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityPresenter;
import com.obnonex.carcontrol.carsecurity.dialog.securitydialog.SecurityDialogPresenter;

import com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey.ManageBluetoothKeyContract;
import com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey.ManageBluetoothKeyPresenter;

import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryContract;
import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryPresenter;
import com.obnonex.carcontrol.home.activity.parkingmemory.TakePhotoSettingContract;
import com.obnonex.carcontrol.home.activity.parkingmemory.TakePhotoSettingPresenter;
import com.obnonex.carcontrol.home.activity.vehiclestate.VehicleStateContract;
import com.obnonex.carcontrol.home.activity.vehiclestate.VehicleStatePresenter;

import com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm.SetBindCarPinCodeConfirmContract;
import com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm.SetBindCarPinCodeConfirmPresenter;

import dagger.Binds;
import dagger.Module;

/**
 * 各界面的 presenter
 */
@Module
public abstract class CarControlPresenterModule {

    @Binds
    abstract VehicleControlComponentContract.Presenter bindVehicleControlComponentPresenter(VehicleControlComponentPresenter presenter);

    @Binds
    abstract VehicleInfoHomeContract.Presenter bindVehicleInfoHomePresenter(VehicleInfoHomePresenter presenter);

    @Binds
    abstract GuardSnapshotDetailContract.Presenter bindGuardSnapshotDetailPresenter(GuardSnapshotDetailPresenter presenter);

    @Binds
    abstract GuardSnapshotPreviewContract.Presenter bindGuardSnapshotPreviewPresenter(GuardSnapshotPreviewPresenter presenter);

    @Binds
    abstract CarSecurityContract.Presenter bindCarSecurityPresenter(CarSecurityPresenter presenter);

    @Binds
    abstract SecurityDialogContract.Presenter bindSecurityDialogPresenter(SecurityDialogPresenter presenter);

    @Binds
    abstract ManageBluetoothKeyContract.Presenter bindManageBluetoothKeyPresenter(ManageBluetoothKeyPresenter presenter);

    @Binds
    abstract ParkingMemoryContract.Presenter bindParkingMemoryPresenter(ParkingMemoryPresenter presenter);

    @Binds
    abstract TakePhotoSettingContract.Presenter bindTakePhotoSettingPresenter(TakePhotoSettingPresenter presenter);

    @Binds
    abstract VehicleStateContract.Presenter bindVehicleStatePresenter(VehicleStatePresenter presenter);

    @Binds
    abstract SetBindCarPinCodeConfirmContract.Presenter bindSetBindCarPinCodeConfirmPresenter(SetBindCarPinCodeConfirmPresenter presenter);
}
