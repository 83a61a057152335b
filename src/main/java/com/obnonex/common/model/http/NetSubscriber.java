package com.obnonex.common.model.http;

import com.blankj.utilcode.util.NetworkUtils;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.common.mvp.BaseView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 接口观察者：把返回的 data 交给 _onNext；业务错误交给 _onError(码, 信息)；没有网络时 _onNoNetWork
 */
public abstract class NetSubscriber<T> implements Observer<Object> {

    private final BaseView mView;
    private final boolean mShowLoading;

    public NetSubscriber(BaseView view, boolean showLoading) {
        mView = view;
        mShowLoading = showLoading;
    }

    public abstract void _onNext(T t);

    public abstract void _onError(int errorCode, String errorMessage);

    public void _onNoNetWork() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mShowLoading && mView != null) {
            mView.showLoading();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        _onNext((T) (o instanceof BaseResponseBean ? ((BaseResponseBean<?>) o).getData() : o));
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        if (!NetworkUtils.isConnected()) {
            _onNoNetWork();
        } else if (e instanceof BaseResponseException) {
            int code;
            try {
                code = Integer.parseInt(((BaseResponseException) e).getErrorCode());
            } catch (NumberFormatException ex) {
                code = -1;
            }
            _onError(code, ((BaseResponseException) e).getErrorMessage());
        } else {
            _onError(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
