package com.obnonex.common.model.http;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：结果交给 onSuccess，出错时交给 onFailure（默认不处理）
 */
public abstract class SubscribeResCallBack<T> implements Observer<T> {

    protected final boolean mShowError;

    public SubscribeResCallBack(boolean showError) {
        mShowError = showError;
    }

    protected abstract void onSuccess(T t);

    protected void onFailure(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
