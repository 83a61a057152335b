package com.obnonex.common.mvp;

import android.app.Activity;
import android.content.Context;

import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.component.DaggerActivityComponent;
import com.obnonex.common.di.module.ActivityModule;
import com.obnonex.common.model.http.BaseResponseException;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * MVP 页面基类：布局绑定后、setUpData 之前注入依赖（injectComponent）
 */
public abstract class BaseMVPActivity extends BaseActivity implements BaseView {

    // BaseView's methods keep their default bodies here: subclasses call them as
    // SomeView.super.showLoading() etc., which javac refuses once a superclass overrides them.

    private ActivityComponent mActivityComponent;

    /**
     * 注入 Dagger 依赖，子类按需复写
     */
    protected void injectComponent() {
    }

    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .appComponent(getAppComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return mActivityComponent;
    }

    @Override
    protected void bindButterKnife() {
        super.bindButterKnife();
        injectComponent();
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }






    /**
     * 页面内请求的简单观察者：可选显示加载框，成功回调 onSuccess，失败回调 onFailure(错误码, 信息)
     */
    protected abstract class BaseSimpleObserver<T> implements Observer<T> {

        private final boolean mShowLoading;

        public BaseSimpleObserver(boolean showLoading) {
            mShowLoading = showLoading;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            if (mShowLoading) {
                showLoading();
            }
        }

        @Override
        public void onNext(@NonNull T t) {
            onSuccess(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            hideLoading();
            int code = -1;
            String message = e.getMessage();
            if (e instanceof BaseResponseException) {
                message = ((BaseResponseException) e).getErrorMessage();
                try {
                    code = Integer.parseInt(((BaseResponseException) e).getErrorCode());
                } catch (NumberFormatException ignored) {
                    // 非数字错误码按 -1 处理
                }
            }
            onFailure(code, message);
        }

        @Override
        public void onComplete() {
            hideLoading();
        }

        public abstract void onSuccess(T t);

        protected void hideLoading() {
            if (mShowLoading) {
                BaseMVPActivity.this.hideLoading();
            }
        }

        public void onFailure(int code, String message) {
            showMessage(message);
        }
    }
}
