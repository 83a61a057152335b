package com.obnonex.appointrepair.mvp.presenter;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：结束时收起加载框，失败时把信息交给 onError(String)
 */
abstract class BaseObserver<T> implements Observer<T> {

    private final BaseView mView;

    BaseObserver(BaseView view) {
        mView = view;
    }

    protected abstract void onSuccess(T t);

    /** 出错：默认只收起加载框 */
    protected void onError(String errMsg) {
    }

    public void onSubscribe() {
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribe();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
