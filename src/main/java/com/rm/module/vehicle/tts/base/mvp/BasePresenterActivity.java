package com.rm.module.vehicle.tts.base.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.rm.lib.carcontrolbanma.ui.InternalBaseActivity;
import com.rm.module.vehicle.tts.base.PresenterFactory;

/**
 * 声音复刻页面基类：由 PresenterFactory 创建 Presenter 并绑定页面（在 setUpView 之前），提供加载框
 */
public abstract class BasePresenterActivity extends InternalBaseActivity {

    private BasePresenter mPresenter;
    private ProgressDialog mHud;

    protected abstract BaseView provideView();

    protected abstract PresenterFactory<? extends BasePresenter> getPresenterFactory();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = getPresenterFactory().create();
        mPresenter.attachView(provideView());
        super.onCreate(savedInstanceState);
    }

    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    protected void showHud(String message) {
        if (mHud == null) {
            mHud = new ProgressDialog(this);
            mHud.setCancelable(false);
        }
        mHud.setMessage(message);
        mHud.show();
    }

    protected void hideHud() {
        if (mHud != null) {
            mHud.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideHud();
        mPresenter.detachView();
        super.onDestroy();
    }
}
