package com.obnonex.base;

import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 请求回调：成功走 onSuccess，失败时让 view 收起加载
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private final BaseView mBaseView;

    public BaseObserver(BaseView view) {
        mBaseView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        if (mBaseView != null) {
            mBaseView.hideLoading();
        }
    }

    @Override
    public void onComplete() {
    }
}
