package com.obnonex.carcontrol.pin.activity.setbindcarpincodeconfirm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class SetBindCarPinCodeConfirmPresenter extends SetBindCarPinCodeConfirmContract.Presenter {

    @Inject
    SetBindCarPinCodeConfirmPresenter(SetBindCarPinCodeConfirmContract.View view) {
        super(view);
    }

    @Override
    void setPinCode(String vin, String pinCode) {
        disposables.add(apiManager.setPINCode(vin, pinCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading())
                .subscribe(data -> view.onSetPinCodeSuccess(), e -> view.showToast(e.getMessage())));
    }
}
