/*
 * Runs the vehicle-control component's commands and turns their callbacks into UI state on the
 * view. Each command method checks the view state, PIN, Bluetooth state or a permission code as
 * that command needs, then marks a command as executing. It then either passes a request with a
 * numeric request type and action to the view's delegate runRemoteCommand, or, for lock, unlock
 * and trunk over Bluetooth, sends a CarCommand and arms a 3-second timeout. The success, failure,
 * PIN and already-executing callbacks clear the executing flag and push VehicleCommandState values
 * to the view. The parking-memory flow goes PIN verification, then the forbidden-flag lookup, then
 * a fresh vehicle status, then a dialog or the parking-memory screen.
 */
package com.obnonex.carcontrol.home.fragment.vehiclecontrolcomponent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.util.GsonUtils;
import com.obnonex.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.obnonex.bean.remoteresponse.carcontrol.ble.BluetoothKeyListResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.parkingmemory.FindIsForbiddenResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLockResponseBean;
import com.obnonex.bean.remoteresponse.mine.CheckPinCodeResponseBean;
import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.base.util.Lazy;
import com.obnonex.carcontrol.bluetoothauth.entity.KeyType;
import com.obnonex.carcontrol.data.VehicleCommonObserver;
import com.obnonex.carcontrol.home.bean.ParkingMemoryToggle;
import com.obnonex.carcontrol.home.bean.VehicleCommandState;
import com.obnonex.carcontrol.home.bean.request.FindCarRequest;
import com.obnonex.carcontrol.home.bean.request.HeatSeatRequest;
import com.obnonex.carcontrol.home.dialog.SetPinCodeDialog;
import com.obnonex.carcontrol.home.dialog.VehicleNotTurnOffDialog;
import com.obnonex.carcontrol.manager.UserVehicleManager;
import com.obnonex.carcontrol.reservation.viewbinder.RemoteReservation;
import com.obnonex.common.util.RxPermissionUtils;
import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.network.NetConstant;
import com.welreria.vehicle.ble.CarCommand;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Title: 控车组件Presenter
 */
public class VehicleControlComponentPresenter extends VehicleControlComponentContract.Presenter {
    private static final String TAG = "VehicleControlComponentPresenter";

    /**
     * bleCommandExecSub holds the Bluetooth command timeout and findCarTimer the find-car
     * cooldown. Each is disposed before it is replaced, so at most one of each is pending, and
     * onDestroy disposes both.
     */
    private Disposable bleCommandExecSub, findCarTimer;

    /**
     * create() builds the PIN-setup dialog with a listener that opens the bind-PIN screen for the
     * VIN selected at click time; goSetPin sets a new listener bound to its own VIN before each
     * show.
     */
    private final Lazy<SetPinCodeDialog> setPinCodeDialog = new Lazy<SetPinCodeDialog>() {
        @Override protected SetPinCodeDialog create() {
            SetPinCodeDialog dialog = new SetPinCodeDialog(getActivity());
            dialog.setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putString("string_car_number",view.getSelectVin());
                view.startActivityWithExtras("/mgCarControl/pin/SetBindCarPinCodeActivity",b);
            });
            return dialog;
        }
    };

    @Inject
    VehicleControlComponentPresenter(VehicleControlComponentContract.View view) {
        // Hands the view to the base contract presenter, which provides the view, apiManager and
        // disposables fields used throughout this class.
        super(view);
    }

    @Override
    public Single<Map<Integer, RemoteReservation.ReservationTuple>> requestComponentReservationEnableList(String vin) {

        // The server answers with a JSON array of reservation codes, parsed into a List<Integer>
        // and re-keyed by command type. For example, [1,4] becomes {107 → (1,true), 119 →
        // (4,true)}. single(new HashMap) emits the map, falls back to an empty map if nothing is
        // emitted, and errors if more than one item arrives.
        return apiManager.queryAllEnableReservationByVin(vin)
                .map(result -> GsonUtils.<Integer>json2List(result, new TypeToken<List<Integer>>() {
                }.getType()))
                .map(list -> {
                    Map<Integer, RemoteReservation.ReservationTuple> resultMap = new HashMap<>();

                    for (int info : list) {
                        int commandType = -1;
                        // Maps reservation code to command type: 1→107, 2→108, 3→109, 4→119,
                        // 6→135, 7→134. The tuple keeps the original code with the enabled flag
                        // set to true.
                        switch (info) {
                            case 1:
                                commandType = 107;
                                break;

                            case 2:
                                commandType = 108;
                                break;

                            case 3:
                                commandType = 109;
                                break;

                            case 6:
                                commandType = 135;
                                break;

                            case 4:
                                commandType = 119;
                                break;

                            case 7:
                                commandType = 134;
                                break;
                            default:
                                break;
                        }
                        resultMap.put(commandType, new RemoteReservation.ReservationTuple(info, true));
                    }

                    return resultMap;

                })
                .single(new HashMap<>());
    }

    @Override
    public void onProcessCarControlStateFail(int what, String msg, int controlReqType, boolean h5Login) {
        // Base failure handling runs first; the view then receives the message, request type and
        // h5Login flag to update its own controls.
        super.onProcessCarControlStateFail(what, msg, controlReqType, h5Login);
        view.internalProcessCarControlStateFail(msg, controlReqType, h5Login);


    }

    @Override
    protected void onInputPinCodeFinished(String vin, String pinCode, int reqType, VehicleCommandRequest request, String action) {
        // The base class continues the command with the entered PIN. This override only switches
        // the matching control to loading, and skips that when the view is already gone.
        super.onInputPinCodeFinished(vin, pinCode, reqType, request, action);

        if (view == null) {
            return;
        }
        view.refreshControlLoading(reqType);
    }

    @Override
    public void onExecuteRemoteControlCommandSuccess(String action, int reqType, CarLockResponseBean.DataBean data) {
        // After base handling, this does anything only when the view is in front. A null data body
        // counts as a failure: it shows a toast, shows state 3 with false, and clears the
        // executing flag. A non-null body needs no further step here.
        super.onExecuteRemoteControlCommandSuccess(action, reqType, data);
        // if view is not in front, reject to handle
        if(!view.isFront()) return;

        // 判断服务端返回的data是否为空
        if(data==null){
            // 为空直接吐司提示
            showToast(getString(R.string.carcontrol_vehicleControl_FailureType_6));
            // 关闭请求中状态
           view.showVehicleCommandState(new VehicleCommandState(reqType,3,false));
            setHasCommandExecuting(false);
            return;
        }

    }

    @Override
    void restartExecutingCommand(String vin, int reqType, int commandExecState, String status_url) {
        // Request type -1 means there is no command to resume. Otherwise the executing flag is set
        // again and the command timer restarts from the saved status URL and execution state.
        if (-1 == reqType) {
            return;
        }
        setHasCommandExecuting(true);
        startRequestCommandTimer(status_url, vin, commandExecState);
    }

    @Override
    void executeCommandGuard(boolean isGuard) {
        // The shared gate order is: checkValid, then the permission code, and only then
        // setHasCommandExecuting(true). A rejected tap therefore leaves the executing flag
        // unchanged. true selects OPEN_GUARD with type 1027, and false selects CLOSE_GUARD with
        // type 1028.
        if (!view.checkValid()) {
            return;
        }
        if (!view.checkPermission("2-2-2-10-0")) {
            showToast(R.string.carcontrol_no_permission);
            return;
        }

        setHasCommandExecuting(true);

        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(view.getSelectVin());
        // Every VehicleCommandRequest built in this class carries the selected VIN and auth type
        // "2".
        request.setAuth_type("2");
        String action;
        int reqType;
        if (isGuard) {
            action = NetConstant.OPEN_GUARD;
            reqType = 1027;
        } else {
            action = NetConstant.CLOSE_GUARD;
            reqType = 1028;
        }

        view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, action, view);
    }

    @Override
    void executeCommandAirClean(boolean isOpen) {
        // Same gate as the guard command. Open uses type 1013 and close uses 1014;
        // onRequestCarControlStateExecuting has a toast for both.
        if (!view.checkValid()) {
            return;
        }

        if (!view.checkPermission("2-1-6-1-0")) {
            showToast(R.string.carcontrol_no_permission);
            return;
        }

        setHasCommandExecuting(true);

        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(view.getSelectVin());
        request.setAuth_type("2");
        String action;
        int reqType;
        if (isOpen) {
            action = NetConstant.OPEN_AIR_CLEAN;
            reqType = 1013;
        } else {
            action = NetConstant.CLOSE_AIR_CLEAN;
            reqType = 1014;
        }

        view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, action, view);
    }

    @Override
    void executeCommandHeatDriver(boolean isOpen) {
        if (!view.checkValid()) {
            return;
        }

        // Uses containPermission with the short code "2-1-5" instead of checkPermission with a
        // full code. The same code gates the passenger seat below.
        if (!view.containPermission("2-1-5")) {
            showToast(R.string.carcontrol_no_permission);
            return;
        }

        setHasCommandExecuting(true);

        String seleVin=view.getSelectVin();
        // The driver heat level stored per VIN in UserVehicleManager is sent for both start and
        // stop. Only the action (HEATED_SEAT or STOP_HEATED_SEAT) and the type (1007 or 1008)
        // differ.
        String driverheat=UserVehicleManager.getInstance().getDriverHeatLevelByVin(seleVin);

        if (isOpen) {
            HeatSeatRequest request = new HeatSeatRequest("driver",driverheat);
            String action = NetConstant.HEATED_SEAT;
            int reqType = 1007;
            view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, action, view);
        } else {
            HeatSeatRequest request = new HeatSeatRequest("driver",driverheat);
            String action = NetConstant.STOP_HEATED_SEAT;
            int reqType = 1008;
            view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, action, view);
        }
    }

    @Override
    void executeCommandHeatSide(boolean isOpen) {
        if (!view.checkValid()) {
            return;
        }

        if (!view.containPermission("2-1-5")) {
            showToast(R.string.carcontrol_no_permission);
            return;
        }

        setHasCommandExecuting(true);
        String  seleVin=view.getSelectVin();
        // Passenger-seat counterpart of the driver method. It reads the side heat level for the
        // VIN and uses type 1009 to start and 1010 to stop.
        String  sideHeat=UserVehicleManager.getInstance().getSideHeatLevelByVin(seleVin);
        if (isOpen) {
            HeatSeatRequest request = new HeatSeatRequest("passenger",sideHeat);
            String action = NetConstant.HEATED_SEAT;
            int reqType = 1009;
            view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, action, view);
        } else {
            HeatSeatRequest request = new HeatSeatRequest("passenger",sideHeat);
            String action = NetConstant.STOP_HEATED_SEAT;
            int reqType = 1010;
            view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, action, view);
        }
    }

    @Override
    void executeCommandHood() {

        // 是否含设置pin码
        if (!checkHasSetPinCode(view.getSelectVin())) {
            return;
        }

        if (!view.checkPermission("2-1-1-4-0")) {
            showToast(R.string.carcontrol_no_permission);
            return;
        }

        // 已经远程控车在执行
        setHasCommandExecuting(true);

        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(view.getSelectVin());
        request.setAuth_type("2");
        view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), 1000, view.getSelectVin(), request, "https://mp.vehicle-service.example/app-mp/vp/1.0/requestUnlockHood", view);
    }

    @Override
    void executeCommandTrunk(boolean isUnlockTrunk) {

        // The flag picks the channel. true goes remote, with the PIN and permission checks and the
        // UNLOCK_BOOT action. false goes to Bluetooth, where type 1001 also sends
        // BASE_BOOT_UNLOCK.
        if (isUnlockTrunk) {
            // 是否含设置pin码
            if (!checkHasSetPinCode(view.getSelectVin())) {
                return;
            }

            if (!view.checkPermission("2-1-1-3-0")) {
                showToast(R.string.carcontrol_no_permission);
                return;
            }

            setHasCommandExecuting(true);

            VehicleCommandRequest request = new VehicleCommandRequest();
            request.setVin(view.getSelectVin());
            request.setAuth_type("2");
            view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), 1001, view.getSelectVin(), request, NetConstant.UNLOCK_BOOT, view);
        } else {
            runBluetoothCommand(1001);
        }
    }

    @Override
    void executeCommandLock(boolean isLockVehicle, boolean isSwitchNetwork) {
        // isSwitchNetwork picks the channel. true goes remote: lock is type 1002 with LOCK_VEHICLE
        // and code 2-1-1-2-0, and unlock is type 1003 with UNLOCK_VEHICLE and code 2-1-1-1-0.
        // false goes to Bluetooth, which skips the PIN and permission checks and is gated only by
        // the BLE state inside runBluetoothCommand.
        if (isSwitchNetwork) {
            // 是否含设置pin码
            if (!checkHasSetPinCode(view.getSelectVin())) {
                return;
            }

            if (isLockVehicle && !view.checkPermission("2-1-1-2-0")) {
                showToast(R.string.carcontrol_no_permission);
                return;
            }

            if (!isLockVehicle && !view.checkPermission("2-1-1-1-0")) {
                showToast(R.string.carcontrol_no_permission);
                return;
            }

            // 已经远程控车在执行
            setHasCommandExecuting(true);

            VehicleCommandRequest request = new VehicleCommandRequest();
            request.setVin(view.getSelectVin());
            request.setAuth_type("2");
            int reqType = isLockVehicle ? 1002 : 1003;
            view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), reqType, view.getSelectVin(), request, isLockVehicle ? NetConstant.LOCK_VEHICLE : NetConstant.UNLOCK_VEHICLE, view);

        } else {
            runBluetoothCommand(isLockVehicle ? 1002 : 1003);
        }
    }

    @Override
    void executeCommandFind() {
        // 是否含设置pin码
        if (!checkHasSetPinCode(view.getSelectVin())) {
            return;
        }

        if (!view.checkPermission("1-3-2-0-0")) {
            showToast(R.string.carcontrol_no_permission);
            return;
        }

        // 已经远程控车在执行
        setHasCommandExecuting(true);

        // The find-car request asks for flashing lights, a low horn volume and a time length of
        // "30" sent as a string. Type 1004 is also the type that the find-car timer methods post
        // when they end.
        FindCarRequest request = new FindCarRequest();
        request.setAuth_type("2");
        request.setVin(view.getSelectVin());
        request.setIs_flashing(true);
        request.setHorn_volume("low");
        request.setTime_length("30");
        view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), 1004, view.getSelectVin(), request, NetConstant.FIND_CAR, view);
    }

    @Override
    void executeCommandNavigation(boolean isCharge) {

        // Only the charge case runs, and only after checkState. It dispatches type 1015 with no
        // request body and an empty action, and does not set the executing flag.
        // onVerifyPinCodeSuccess finishes type 1015 by opening navigation.
        if (!view.checkState()) {
            return;
        }

        if (!isCharge) {
            return;
        }
        view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), 1015,
                view.getSelectVin(), null, "", view);


    }

    @Override
    public void findParkingMemoryIsForbidden(String vin) {
        // The loading indicator shows on subscribe and hides in doFinally on success, error or
        // disposal. The subscription is added to disposables so the base presenter can dispose it.
        disposables.add(
                apiManager.findParkingMemoryIsForbidden(vin)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            view.showLoading(getString(R.string.carcontrol_text_parking_memory_loading));
                        })
                        .doFinally(() -> view.hideLoading())
                        .flatMap(s -> Observable.just(GsonUtils.<FindIsForbiddenResponseBean.Configuration>json2List(s, new TypeToken<List<FindIsForbiddenResponseBean.Configuration>>() {
                        }.getType())))
                        .flatMap(configurations -> {
                            // A null or empty configuration list is read as OFF. So "[]" leads to
                            // the permission dialog, while a first entry whose flag differs from
                            // OFF.ordinal() goes on to the status fetch. The server integer is
                            // compared with the enum's ordinal, so the two must use the same
                            // order.
                            if (configurations != null && !configurations.isEmpty()) {
                                return Observable.just(configurations.get(0).getIsForbidden());
                            } else {
                                return Observable.just(ParkingMemoryToggle.OFF.ordinal());
                            }
                        })
                        .subscribe(isForbidden -> {
                                    if (isForbidden == ParkingMemoryToggle.OFF.ordinal()) {
                                        view.showParkingMemoryPermissionDialog();
                                    } else {
                                        getVehicleStatus(vin);
                                    }
                                }, throwable -> {
                                    // Errors are only logged, so the user sees only the loading
                                    // indicator disappear.
                                    Log.e(TAG, "Find parking memory is forbidden error," + throwable.getMessage());
                                }
                        ));
    }

    @Override
    void setParkingMemoryIsForbidden(String vin, int isForbidden) {
        // A true result continues the parking-memory flow with a fresh status fetch. A false
        // result only hides the loading indicator. Errors show the throwable's message as a toast
        // and are logged.
        disposables.add(apiManager.setParkingMemoryIsForbidden(vin, isForbidden)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    view.showLoading(getString(R.string.carcontrol_text_parking_memory_loading));
                })
                .doFinally(() -> view.hideLoading())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Log.d(TAG, "Set parking memory is forbidden success.");
                        getVehicleStatus(vin);
                    }
                }, throwable -> {
                    view.showToast(throwable.getMessage());
                    Log.e(TAG, "Set parking memory is forbidden error, " + throwable.getMessage());
                }));
    }

    private void getVehicleStatus(String vin) {
        // flatMap makes getVehicleStatus start only after requestVehicleStatus emits, so the
        // status is read after the request call. A running engine shows the not-turned-off dialog;
        // otherwise the parking-memory screen opens.
        apiManager.requestVehicleStatus(vin)
                .flatMap(s -> apiManager.getVehicleStatus(vin))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    view.showLoading(getString(R.string.carcontrol_text_parking_memory_loading));
                }).doFinally(() -> view.hideLoading())
                .subscribe(new VehicleCommonObserver<CarLastStatusResponseBean>() {
                    @Override
                    public void doError(Throwable e, ErrorMessage errorMessage) {
                        Log.e(TAG, "Get vehicle status error, " + errorMessage.desc);
                    }

                    @Override
                    public void onNext(CarLastStatusResponseBean responseBean) {
                        boolean inEngine = responseBean.getData().getVehicle_state().engine;
                        if (inEngine) {
                            showVehicleNotTurnOffDialog();
                        } else {
                            view.startParkingMemoryActivity();
                        }
                    }
                });

    }

    final void showVehicleNotTurnOffDialog() {
        // The dialog is built with null as its second argument. After show() the display is
        // reported to VdsAgent.
        VehicleNotTurnOffDialog dialog = new VehicleNotTurnOffDialog(getActivity(), null);
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    @Override
    void executeParkingMemory() {
        // Needs a PIN, then dispatches type 1031 with no request body. After verification,
        // onVerifyPinCodeSuccess continues with findParkingMemoryIsForbidden.
        if (!checkHasSetPinCode(view.getSelectVin())) {
            return;
        }
        view.baseVehicleControlDelegate.runRemoteCommand(view.getAttachActivity(), 1031,
                view.getSelectVin(), null, "", view);
    }

    @SuppressLint("CheckResult")
    @Override
    void listVehicleBluetoothKey() {
        String vin = view.getSelectVin();
        // Needs a PIN before listing keys. No keys does nothing, exactly one key opens the add
        // dialog for that key's KeyType, and two or more open the key-type chooser. The loop in
        // the single-key case runs once.
        if (!checkHasSetPinCode(vin)) {
            return;
        }
        apiManager.listVehicleBluetoothKey(vin)
                .subscribe(new VehicleCommonObserver<BluetoothKeyListResponseBean>() {
                    @Override
                    public void doError(Throwable e, ErrorMessage errorMessage) {
                        showToast(errorMessage.desc);
                    }

                    @Override
                    public void onNext(BluetoothKeyListResponseBean responseBean) {
                        List<BluetoothKeyListResponseBean.Key> keyList = responseBean.getList();
                        if (keyList == null || keyList.isEmpty()) {
                            return;
                        }
                        if (keyList.size() == 1) {
                            for (BluetoothKeyListResponseBean.Key key : keyList) {
                                KeyType keyType = KeyType.getEnum(key.getKeyType());
                                view.showAddBleDialog(keyType, vin);
                            }
                        } else {
                            view.showSelectKeyTypeDialog(vin);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After base teardown, disposes the Bluetooth timeout. closeFindCarTimer also posts the
        // find-car end state and re-enables the button if the view is still added.
        super.onDestroy();
        cancelBleRequestCommandTimer();
        closeFindCarTimer();
    }

    private void runBluetoothCommand(int reqType) {
        // checkBleState(true) is the only gate. The order is: loading, then the 3-second timeout,
        // then the executing flag, then the send, then recording the type on the view. Only 1001
        // (BASE_BOOT_UNLOCK), 1002 (BASE_DOOR_LOCK) and 1003 (BASE_DOOR_UNLOCK) send a command;
        // any other type would still arm the timeout and mark executing.
        if (!view.checkBleState(true)) {
            return;
        }
        view.refreshControlLoading(reqType);
        startBleCommandExecTimer(reqType);
        setHasCommandExecuting(true);

        if (1001 == reqType) {
            view.getCarBluetoothService().sendBluetoothCommand(CarCommand.BASE_BOOT_UNLOCK, true, CarCommand.BASE_BOOT_UNLOCK.getCommand());
        }
        if (1002 == reqType) {
            view.getCarBluetoothService().sendBluetoothCommand(CarCommand.BASE_DOOR_LOCK, true, CarCommand.BASE_DOOR_LOCK.getCommand());
        }
        if (1003 == reqType) {
            view.getCarBluetoothService().sendBluetoothCommand(CarCommand.BASE_DOOR_UNLOCK, true, CarCommand.BASE_DOOR_UNLOCK.getCommand());
        }

        view.setHasBluetoothCommandExecuting(reqType);
    }

    private boolean checkHasSetPinCode(String vin) {
        // Returns view.hasSetPin(). When that is false, the PIN-setup dialog is shown first and
        // false tells the caller to stop.
        if (!view.hasSetPin()) {
            goSetPin(vin);
            return false;
        } else {
            return true;
        }

    }

    private void goSetPin(String vin) {
        // Reuses the dialog held by setPinCodeDialog. It rebinds the click listener to this VIN
        // each time, so the setup screen gets the VIN that was checked rather than whatever is
        // selected at click time.
        SetPinCodeDialog dialog = setPinCodeDialog.get();

        dialog.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("string_car_number", vin);
            view.startActivityWithExtras("/mgCarControl/pin/SetBindCarPinCodeActivity", bundle);

        });

        dialog.show();
    }

    private void startBleCommandExecTimer(int reqType) {
        // Disposes any previous timeout first. After 3000 ms on the main thread it clears the
        // executing flag, shows state 3 for the type and resets the P2P state. The timeout toast
        // appears only if the view is in front.
        cancelBleRequestCommandTimer();
        bleCommandExecSub = Observable.timer(3000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            setHasCommandExecuting(false);
                            view.showVehicleCommandState(new VehicleCommandState(reqType, 3));
                            view.resetP2PState();
                            if (!view.isFront()) {
                                return;
                            }
                            showToast(R.string.carcontrol_command_time_out);
                        }, throwable -> {
                            // The error path repeats the same reset and toast, so a failing timer
                            // also leaves the command ended.
                            view.resetP2PState();
                            setHasCommandExecuting(false);
                            view.showVehicleCommandState(new VehicleCommandState(reqType, 3));
                            if (!view.isFront()) {
                                return;
                            }
                            showToast(R.string.carcontrol_command_time_out);
                        }
                );
    }

    @Override
    void cancelBleRequestCommandTimer() {
        // Disposes only a timer that exists and is still live; otherwise this does nothing.
        if (bleCommandExecSub != null && !bleCommandExecSub.isDisposed()) {
            bleCommandExecSub.dispose();
        }
    }

    //--车辆在控车中时处理:提示并返回控车成功状态
    @Override
    void onRequestCarControlStateExecuting(String vin, int reqType) {


        // When the view is not in front, the method returns before anything else. The command
        // timer keeps running and the executing flag stays set.
        if (!view.isFront()) {
            return;
        }

        switch (reqType) {
            // 开启空气净化器
            case 1013:
                showToast("空气净化器已开启，将于10分钟后自动关闭");
                break;
            // 关闭空气净化器
            case 1014:
                showToast("空气净化器已关闭");
                break;
            // 打开主驾加热
            case 1007:
                showToast("主驾已开始加热，将于10分钟后自动关闭");
                break;
            case 1008:
                showToast("主驾加热已关闭");
                break;
            // 打开副驾加热
            case 1009:
                showToast("副驾已开始加热，将于10分钟后自动关闭");
                break;
            case 1010:
                showToast("副驾加热已关闭");
                break;
            //通风
            case 1021:
                // For ventilation, cooling, heating and the air conditioner (1021, 1023, 1025,
                // 1005), a vehicle with function permission 2-1-8-1-0 gets a resource string.
                // Other vehicles get the fixed text.
                if(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0")) {
                    showToast(UIUtils.getString(R.string.carcontrol_text_blow_running_with_duv));
                }else{
                    showToast("通风已开启，将于10分钟后自动关闭");
                }
                break;
            case 1022:
                showToast("通风已关闭");
                break;
            //制冷
            case 1023:
                if(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0")) {
                    showToast(UIUtils.getString(R.string.carcontrol_text_ac_refrigeration_running_with_duv));
                }else{
                    showToast("空调制冷已开启，将于10分钟后自动关闭");
                }
                break;
            case 1024:
                showToast( "空调制冷已关闭");
                break;
            //制热
            case 1025:
                if(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0")) {
                    showToast(UIUtils.getString(R.string.carcontrol_text_ac_heating_running_with_duv));
                }else {
                    showToast("空调制热已开启，将于10分钟后自动关闭");
                }
                break;
            case 1026:
                showToast( "空调制热已关闭");
                break;
            case 1005:
                if(UserVehicleManager.getInstance().hasVehicleFuncPermission("2-1-8-1-0")) {
                    showToast(UIUtils.getString(R.string.carcontrol_text_ac_running_with_duv));
                }else {
                    showToast("空调已开启，将于10分钟后自动关闭");
                }
                break;
            case 1006:
                showToast("空调已关闭");
                break;

            default:
                break;
        }
        // Only the listed types go on to the success state. 1011 passes without a toast.
        if (1005 != reqType &&
                1006 != reqType &&
                //空气净化
                1013 != reqType &&
                1014 != reqType &&
                //座椅加热
                1007 != reqType &&
                1008 != reqType &&
                1009 != reqType &&
                1010 != reqType &&
                1011 != reqType &&
                //通风
                1021 != reqType &&
                1022 != reqType&&
                //制冷
                1023 != reqType&&
                1024 != reqType&&
                //制热
                1025 != reqType&&
                1026 != reqType
                ) {
            return;
        }

        // For the accepted types, stops the command timer, clears the executing flag, posts state
        // 1 under event 10000 and shows it on the view. For example, 1013 shows its toast and then
        // state (1013, 1); 1011 gets no toast but still gets state 1; 1004 returns after the
        // switch.
        cancelRequestCommandTimer();

        setHasCommandExecuting(false);
        view.postEvent(10000, new VehicleCommandState(reqType,
                1));
        view.showVehicleCommandState(new VehicleCommandState(reqType,
                1));
    }
    @Override
    public void onVerifyPinCodeSuccess(String action, int controlReqType, CheckPinCodeResponseBean.DataBean data, boolean isCancelPinView) {
        // Both the base class and the view receive the success before the in-front check. Type
        // 1015 opens navigation with the view's location, and type 1031 continues the
        // parking-memory flow; both clear the executing flag first. Other types end here.
        super.onVerifyPinCodeSuccess(action, controlReqType, data, isCancelPinView);
        view.onVerifyPinCodeSuccess(action, controlReqType, data, isCancelPinView);
        if (!view.isFront()) {
            return;
        }

        if (1015 == controlReqType) {
            setHasCommandExecuting(false);
            view.goNavigation(view.getLocationInfo());
        } else if (1031 == controlReqType) {
            setHasCommandExecuting(false);
            findParkingMemoryIsForbidden(action);
        }
    }

    @Override
    public void onVerifyPinCodeFail(int reqType, String msg) {
        // Shows state 3 with false and clears the executing flag, but only while the view is in
        // front; otherwise the flag stays set.
        super.onVerifyPinCodeFail(reqType, msg);
        if (!view.isFront()) {
            return;
        }
        view.showVehicleCommandState(new VehicleCommandState(reqType,
                3, false));
        setHasCommandExecuting(false);
    }

    @Override
    void showVehicleCommandState(List<VehicleCommandState> commandExecStates) {
        // Null entries are skipped, and the others are shown in list order.
        for (VehicleCommandState commandExecState : commandExecStates) {
            if (commandExecState == null) {
                continue;
            }
            view.showVehicleCommandState(commandExecState);
        }
    }

    @Override
    public void onExecuteRemoteControlCommandFail(String vin, int reqType, String msg) {
        // Only when the view is in front: shows the failure message as a toast, shows state 3 with
        // false, and clears the executing flag.
        super.onExecuteRemoteControlCommandFail(vin, reqType, msg);
        if (!view.isFront()) {
            return;
        }

        showToast(msg);
        view.showVehicleCommandState(new VehicleCommandState(reqType,
                3, false));
        setHasCommandExecuting(false);
    }



    @Override
    void startFindCarTimer() {
        // Default cooldown of 30 000 ms, that is 1000 × 30.
        startFindCarTimer(1000 * 30);
    }

    @Override
    void startFindCarTimer(long time) {
        // Marks find-car as executing for the VIN and disables the button, then replaces any
        // earlier timer. Observable.timer emits once and then completes. So when it fires, onNext
        // re-enables the button and onComplete re-enables it again and posts (1004, 3, false)
        // under event 10000. Disposing the timer before it fires skips both.
        UserVehicleManager.getInstance().setExecutingFindCar(view.getSelectVin(), true);
        view.refreshFindCarCanClick(false);

        if (findCarTimer != null && !findCarTimer.isDisposed()) {
            findCarTimer.dispose();
        }
        findCarTimer = Observable.timer(time, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            view.refreshFindCarCanClick(true);
                        }, throwable -> {
                        },
                        () -> {
                            view.refreshFindCarCanClick(true);
                            view.postEvent(10000, new VehicleCommandState(1004, 3, false));
                        });
    }

    @Override
    void closeFindCarTimer() {
        // cancelFindCarTimer posts the end state and re-enables the button before the timer is
        // disposed. Disposal then stops the timer's own completion from posting the same state a
        // second time.
        cancelFindCarTimer();
        if (findCarTimer != null && !findCarTimer.isDisposed()) {
            findCarTimer.dispose();
        }
    }

    @Override
    void cancelFindCarTimer() {
        // The end state is posted even when the view is detached. The button is touched only while
        // isAdded() is true.
        view.postEvent(10000, new VehicleCommandState(1004, 3, false));
        if (view.isAdded()) {
            //--允许重复查车
            view.refreshFindCarCanClick(true);
        }
    }

    @Override
    boolean checkLocationPermission() {
        // Returns true only if fine location is already granted. Otherwise it starts the request
        // and returns false at once, and the answer arrives later. A grant marks the view as in
        // front and rechecks Bluetooth; a denial posts event 10004 with false.
        if (!PermissionsUtil.hasPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            RxPermissionUtils.applyPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION).subscribe(aBoolean -> {
                if (aBoolean) {
                    // 回到前台后检查蓝牙连接状态
                    view.setFront(true);
                    view.checkBleState(true);
                } else {
                    view.postEvent(10004, false);
                }
            });
            return false;
        }

        return true;
    }
}
