package com.obnonex.community.manager.api;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 按 {@link Resource} 的状态分发：onLoading / onSuccess / onFailed
 */
public abstract class ResultObserver<T> implements Observer<Resource<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Resource<T> resource) {
        if (resource.status == Status.LOADING) {
            onLoading(resource.data);
        } else if (resource.status == Status.SUCCESS) {
            onSuccess(resource.data);
        } else {
            onFailed(resource.data, resource.error);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(null, e);
    }

    @Override
    public void onComplete() {
    }

    public void onLoading(T data) {
    }

    public abstract void onSuccess(T data);

    public void onFailed(T data, Throwable e) {
    }
}
