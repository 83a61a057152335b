package com.obnonex.common.model.http;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：结果交给 onSuccess，出错交给 onFailed
 */
public abstract class ApiSubscribe<T> implements Observer<T> {

    protected final boolean mShowError;

    public ApiSubscribe(boolean showError) {
        mShowError = showError;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(Throwable throwable);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onComplete() {
    }
}
