package com.obnonex.carcontrol.bluetoothauth.activity.managebluetoothkey;

import com.obnonex.bean.remoterequest.carcontrol.ble.AuthCodeRequestBean;
import com.obnonex.bean.remoterequest.mine.ManageBluetoothKeyRequestBean;
import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.manager.CarCacheManager;
import com.obnonex.carcontrol.remote.VehicleApiThrowableUtils;
import com.welreria.mgbase.network.NetConstant;

import javax.inject.Inject;

import io.reactivex.rxjava3.functions.Consumer;

public class ManageBluetoothKeyPresenter extends ManageBluetoothKeyContract.Presenter {

    @Inject
    ManageBluetoothKeyPresenter(ManageBluetoothKeyContract.View view) {
        super(view);
    }

    @Override
    void requestFunctionByVin(String vin) {
        disposables.add(apiManager.findFunctionByVin(vin).subscribe(functions -> {
            CarCacheManager.getInstance().saveUserFunctionList(vin, functions);
            if (view != null) view.onRequestCarFunctionListSuccess(functions);
        }, this::onFailure));
    }

    @Override
    void getRandomCode() {
        disposables.add(apiManager.randomCodeWithToken().subscribe(data -> {
            if (view != null) view.getRandomCodeResult(data);
        }, this::onFailure));
    }

    @Override
    void checkPinCode(String pinCode, String vin, String ravCode) {
        disposables.add(apiManager.checkPINCode(pinCode, vin, ravCode).subscribe(data -> {
            if (view != null) view.getCheckPinResult(data);
        }, this::onFailure));
    }

    @Override
    void setGrantBluetoothKey(ManageBluetoothKeyRequestBean request) {
        manageKey(NetConstant.GET_GRANT_BLUETOOTH_KEY, request, v -> v.getGrantBluetoothKeyResult());
    }

    @Override
    void updateBluetoothKey(ManageBluetoothKeyRequestBean request) {
        manageKey(NetConstant.UPDATE_BLUETOOTH_KEY, request, v -> v.updateBluetoothKey());
    }

    @Override
    void disableBluetoothKey(ManageBluetoothKeyRequestBean request) {
        manageKey(NetConstant.DISABLE_BLUETOOTH_KEY, request, v -> v.disableBluetoothKey());
    }

    @Override
    void enableBluetoothKey(ManageBluetoothKeyRequestBean request) {
        manageKey(NetConstant.ENABLE_BLUETOOTH_KEY, request, v -> v.enableBluetoothKey());
    }

    @Override
    void removeBluetoothKey(ManageBluetoothKeyRequestBean request) {
        manageKey(NetConstant.REMOVE_BLUETOOTH_KEY, request, v -> v.removeBluetoothKey());
    }

    @Override
    void sendAuthCode(AuthCodeRequestBean request) {
        disposables.add(apiManager.sendAuthCode(request).subscribe(data -> {
            if (view != null) view.sendAuthCode(data);
        }, this::onFailure));
    }

    private void manageKey(String url, Object request, Consumer<ManageBluetoothKeyContract.View> onSuccess) {
        disposables.add(apiManager.postBean(url, request).subscribe(data -> {
            if (view != null) onSuccess.accept(view);
        }, this::onFailure));
    }

    private void onFailure(Throwable throwable) {
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        if (view != null) view.onFailure(error.code, error.msg);
    }
}
