package com.obnonex.common.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.base.BaseFragment;
import com.obnonex.common.di.component.ActivityComponent;
import com.obnonex.common.di.component.DaggerActivityComponent;
import com.obnonex.common.di.module.ActivityModule;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * MVP Fragment 基类：布局绑定后、setUpData 之前注入依赖（injectComponent）
 */
public abstract class BaseMVPFragment extends BaseFragment implements BaseView {

    // BaseView's methods keep their default bodies here: subclasses call them as
    // SomeView.super.showLoading() etc., which javac refuses once a superclass overrides them.

    private ActivityComponent mActivityComponent;

    protected void injectComponent() {
    }

    public void showToast(String msg) {
        showShortToast(msg);
    }

    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            if (getActivity() instanceof BaseMVPActivity) {
                mActivityComponent = ((BaseMVPActivity) getActivity()).getActivityComponent();
            } else {
                mActivityComponent = DaggerActivityComponent.builder()
                        .appComponent(BaseApplication.getAppComponent())
                        .activityModule(new ActivityModule((RxAppCompatActivity) getActivity()))
                        .build();
            }
        }
        return mActivityComponent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        injectComponent();
        return view;
    }





}
