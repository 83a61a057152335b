package com.obnonex.carcontrol.data;

import com.obnonex.carcontrol.base.exception.ErrorMessage;
import com.obnonex.carcontrol.remote.VehicleApiThrowableUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 车控接口的通用观察者：错误统一转成 {@link ErrorMessage}
 */
public abstract class VehicleCommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        doError(e, VehicleApiThrowableUtils.parseErrorMessageByThrowable(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void doError(Throwable e, ErrorMessage errorMessage);
}
