package com.obnonex.pickupcar.api;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 上门取送车请求的观察者：成功回调 onHandleSuccess，失败回调 pickupCarError
 */
public abstract class BasePickupCarObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        pickupCarError(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onHandleSuccess(T t);

    public abstract void pickupCarError(Throwable t);
}
