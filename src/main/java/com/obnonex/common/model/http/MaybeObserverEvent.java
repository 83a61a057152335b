package com.obnonex.common.model.http;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Maybe 观察者：失败时把提示交给 view.onError（业务错误为服务端提示，其它为网络异常）
 */
public class MaybeObserverEvent<T> implements MaybeObserver<T> {

    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    private final BaseView mEventView;

    public MaybeObserverEvent(BaseView view) {
        mEventView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (mEventView != null) {
            mEventView.onError(e instanceof BaseResponseException ? e.getMessage() : NETWORK_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }
}
