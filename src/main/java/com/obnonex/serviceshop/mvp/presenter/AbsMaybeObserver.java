package com.obnonex.serviceshop.mvp.presenter;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Maybe 观察者：出错时把信息交给页面
 */
abstract class AbsMaybeObserver<T> implements MaybeObserver<T> {

    private final BaseView mView;

    AbsMaybeObserver(BaseView view) {
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
