/*
 * Declares the Dagger component for the carcontrol screens, scoped to BusinessScope, depending on
 * ActivityComponent and installing the two dagger-android modules plus CarControlViewModule and
 * CarControlPresenterModule. Dagger generates the implementation at compile time, so building it
 * needs an ActivityComponent instance. Any @Inject field in a listed screen that neither the
 * modules nor ActivityComponent's exposed bindings can satisfy fails the build. Each screen calls
 * its own inject overload, and BusinessScope bindings are shared by every screen injected through
 * the same component instance.
 */
package com.obnonex.carcontrol.di.component;

import com.obnonex.carcontrol.bluetoothauth.activity.authentication.AuthenticationActivity;
import com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey.ManageBluetoothKeyActivity;
import com.obnonex.carcontrol.carbind.activity.bindvehiclescan.BindVehicleScanActivity;
import com.obnonex.carcontrol.carbind.activity.carbasicbind.CarBasicBindActivity;
import com.obnonex.carcontrol.carbind.activity.cardauthentication.CardAuthenticationActivity;
import com.obnonex.carcontrol.carbind.activity.cardbindingconfirm.CardBindingConfirmActivity;
import com.obnonex.carcontrol.carbind.activity.cardtypeselect.CardTypeSelectActivity;
import com.obnonex.carcontrol.carbind.activity.vehiclebasicsinfoauthentication.VehicleBasicsInfoAuthenticationActivity;
import com.obnonex.carcontrol.carbind.fragment.VehicleBindScanFragment;
import com.obnonex.carcontrol.carinfo.activity.carnavigation.CarNavigationActivity;
import com.obnonex.carcontrol.carinfo.activity.poinavigation.POINavigationActivity;
import com.obnonex.carcontrol.carinfo.activity.searchpoi.SearchPOIActivity;
import com.obnonex.carcontrol.carinfo.activity.setemergencycontact.SetEmergencyContactActivity;
import com.obnonex.carcontrol.carinfo.activity.setplatenum.SetPlateNumActivity;
import com.obnonex.carcontrol.carinfo.activity.welcomevoice.WelcomeVoiceActivity;
import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityActivity;
import com.obnonex.carcontrol.carunbind.activity.VerityPhoneActivity;
import com.obnonex.carcontrol.di.module.CarControlPresenterModule;
import com.obnonex.carcontrol.di.module.CarControlViewModule;
import com.obnonex.carcontrol.guard.activity.detail.GuardAlertDetailActivity;
import com.obnonex.carcontrol.guard.activity.history.GuardAlertHistoryActivity;
import com.obnonex.carcontrol.guard.activity.main.GuardMainActivity;
import com.obnonex.carcontrol.guard.activity.more.GuardMoreActivity;
import com.obnonex.carcontrol.guard.activity.previewimg.GuardSnapshotPreviewActivtity;
import com.obnonex.carcontrol.guard.activity.sensor.GuardSensorActivity;
import com.obnonex.carcontrol.guard.activity.snapshot.GuardSnapshotDetailActivity;
import com.obnonex.carcontrol.guard.activity.timingoff.GuardTimingOffActivity;
import com.obnonex.carcontrol.guard.fragment.alarm.GuardAlarmFragment;
import com.obnonex.carcontrol.guard.fragment.home.GuardHomeFragement;
import com.obnonex.carcontrol.guard.fragment.snapshot.GuardSnapshotFragment;
import com.obnonex.carcontrol.home.activity.mylovecar.MyLoveCarActivity;
import com.obnonex.carcontrol.home.activity.parkingmemory.ParkingMemoryActivity;
import com.obnonex.carcontrol.home.activity.parkingmemory.TakePhotoSettingActivity;
import com.obnonex.carcontrol.home.activity.vehiclemaincontainer.VehicleMainContainerActivity;
import com.obnonex.carcontrol.home.activity.vehiclestate.VehicleStateActivity;
import com.obnonex.carcontrol.home.fragment.vehicleInfohome.VehicleInfoHomeFragment;
import com.obnonex.carcontrol.home.fragment.vehicleauthcontrol.VehicleAuthControlFragment;
import com.obnonex.carcontrol.home.fragment.vehiclecontainer.VehicleAuthContainerFragment;
import com.obnonex.carcontrol.home.fragment.vehiclecontainer.VehicleOwnerContainerFragment;
import com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent.VehicleControlComponentFragment;
import com.obnonex.carcontrol.home.fragment.vehicledkauthcontrol.VehicleDKAuthControlFragment;
import com.obnonex.carcontrol.home.fragment.vehiclelitecomponent.VehicleLiteStateComponentFragment;
import com.obnonex.carcontrol.home.fragment.vehiclestatecomponent.VehicleStateComponentFragment;
import com.obnonex.carcontrol.pin.activity.resetexistnewpin.ResetExistNewPinActivity;
import com.obnonex.carcontrol.pin.activity.resetexistpin.ResetExistPinActivity;
import com.obnonex.carcontrol.pin.activity.resetpincarlist.ResetPinCarListActivity;
import com.obnonex.carcontrol.pin.activity.setbindcarpincode.SetBindCarPinCodeActivity;
import com.obnonex.carcontrol.bluetoothauth.activity.bluetoothcontact.BluetoothContactActivity;
import com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm.SetBindCarPinCodeConfirmActivity;
import com.obnonex.carcontrol.pin.activity.setpincode.SetPinCodeActivity;
import com.obnonex.carcontrol.pin.fragment.resetforgetpinfirst.ResetForgetPinFirstFragment;
import com.obnonex.carcontrol.pin.fragment.resetforgetpinsecond.ResetForgetPinSecondFragment;
import com.obnonex.carcontrol.remotecar.fragment.remoteregulation.RemoteRegulationFragment;
import com.obnonex.carcontrol.reservation.activity.reservationsetting.ReservationSettingActivity;
import com.obnonex.carcontrol.reservation.fragment.base.BaseStateFragment;
import com.obnonex.carcontrol.reservation.fragment.remotereservationmanger.RemoteReservationMangerFragment;
import com.obnonex.carcontrol.settings.VehicleFunctionSettingsActivity;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.scope.BusinessScope;
import com.obnonex.common.model.DataManager;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * carcontrol 模块的注入组件
 */
@BusinessScope
@Component(dependencies = ActivityComponent.class,
        modules = {AndroidSupportInjectionModule.class, AndroidInjectionModule.class,
                CarControlViewModule.class, CarControlPresenterModule.class})
public interface CarControlComponent {
    // Provision method: Dagger resolves DataManager from this component's modules or from
    // ActivityComponent, and a component that lists this one as a dependency can only see bindings
    // exposed this way.
    DataManager dataManager();

    // Member-injection method: it fills the @Inject fields and methods of the parameter's declared
    // type and its superclasses, and must run before the screen uses any of them.
    void inject(AuthenticationActivity mActivity);

    void inject(ManageBluetoothKeyActivity mActivity);

    void inject(BindVehicleScanActivity mActivity);

    void inject(CarBasicBindActivity mActivity);

    void inject(CardAuthenticationActivity mActivity);

    void inject(CardBindingConfirmActivity mActivity);

    void inject(CardTypeSelectActivity mActivity);

    void inject(VehicleBasicsInfoAuthenticationActivity mActivity);

    // Fragments get their own overloads alongside the activities; a fragment passing itself as its
    // own type makes Java pick the matching overload at compile time.
    void inject(VehicleBindScanFragment mFragment);

    void inject(CarNavigationActivity mActivity);

    void inject(POINavigationActivity mActivity);

    void inject(SearchPOIActivity mActivity);

    void inject(SetEmergencyContactActivity mActivity);

    void inject(SetPlateNumActivity mActivity);

    void inject(WelcomeVoiceActivity mActivity);

    void inject(CarSecurityActivity mActivity);

    void inject(VerityPhoneActivity mActivity);

    void inject(GuardAlertDetailActivity mActivity);

    void inject(GuardAlertHistoryActivity mActivity);

    void inject(GuardMainActivity mActivity);

    void inject(GuardMoreActivity mActivity);

    void inject(GuardSnapshotPreviewActivtity mActivity);

    void inject(GuardSensorActivity mActivity);

    void inject(GuardSnapshotDetailActivity mActivity);

    void inject(GuardTimingOffActivity mActivity);

    // Overload choice follows the static type of the argument, so a subclass of a listed class
    // with no overload of its own resolves to its parent's method, and the subclass's own @Inject
    // fields are then left unset.
    void inject(GuardAlarmFragment mFragment);

    void inject(GuardHomeFragement mFragment);

    void inject(GuardSnapshotFragment mFragment);

    void inject(MyLoveCarActivity mActivity);

    void inject(ParkingMemoryActivity mActivity);

    void inject(TakePhotoSettingActivity mActivity);

    // Each overload is a separate entry point that Dagger checks at build time: removing one
    // breaks its exact callers, unless a superclass overload still matches, in which case the
    // subclass's own members silently stop being injected.
    void inject(VehicleMainContainerActivity mActivity);

    void inject(VehicleStateActivity mActivity);

    void inject(VehicleInfoHomeFragment mFragment);

    void inject(VehicleAuthControlFragment mFragment);

    void inject(VehicleAuthContainerFragment mFragment);

    void inject(VehicleOwnerContainerFragment mFragment);

    void inject(VehicleControlComponentFragment mFragment);

    void inject(VehicleDKAuthControlFragment mFragment);

    void inject(VehicleLiteStateComponentFragment mFragment);

    void inject(VehicleStateComponentFragment mFragment);

    // A new carcontrol screen needs an overload here for its exact class; without one Dagger
    // generates no injector that knows that class's own fields.
    void inject(ResetExistNewPinActivity mActivity);

    void inject(ResetExistPinActivity mActivity);

    void inject(ResetPinCarListActivity mActivity);

    void inject(SetBindCarPinCodeActivity mActivity);

    void inject(BluetoothContactActivity mActivity);

    void inject(SetBindCarPinCodeConfirmActivity mActivity);

    void inject(SetPinCodeActivity mActivity);

    void inject(ResetForgetPinFirstFragment mFragment);

    void inject(ResetForgetPinSecondFragment mFragment);

    void inject(RemoteRegulationFragment mFragment);

    void inject(ReservationSettingActivity mActivity);

    // Any subclass passed to this overload gets only the @Inject members declared in
    // BaseStateFragment and its superclasses, not those the subclass adds, so such a subclass
    // needs its own inject method.
    void inject(BaseStateFragment mFragment);

    // Having its own overload, this fragment is injected as its exact type, including members it
    // inherits from any parent class.
    void inject(RemoteReservationMangerFragment mFragment);

    // The settings activity is injected as its exact type, so its own and inherited @Inject
    // members are filled in one call.
    void inject(VehicleFunctionSettingsActivity mActivity);
}
