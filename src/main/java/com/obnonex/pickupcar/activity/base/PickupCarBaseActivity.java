package com.obnonex.pickupcar.activity.base;

import android.view.View;

import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.di.component.DaggerPickupCarComponent;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;

/**
 * 上门取送车页面基类：布局（含标题栏）由 getContentLayoutResourceId 给出，内容区为 R.id.layout_content；
 * 注入 PickupCarComponent 后依次 initView、addEvents、initData
 */
public abstract class PickupCarBaseActivity extends ToolbarNewActivity {

    protected abstract int getContentLayoutResourceId();

    protected abstract void injectComponent(PickupCarComponent component);

    protected abstract PickupCarModule getPickupCarModule();

    @Override
    protected int setLayoutResourceID() {
        return getContentLayoutResourceId();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.layout_content;
    }

    @Override
    protected void injectComponent() {
        injectComponent(DaggerPickupCarComponent.builder()
                .activityComponent(getActivityComponent())
                .pickupCarModule(getPickupCarModule())
                .build());
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        initView();
        addEvents();
        initData();
    }

    protected void initView() {
    }

    protected void addEvents() {
    }

    protected void initData() {
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> onRetryClick();
    }

    /**
     * 出错页的“重试”
     */
    protected void onRetryClick() {
    }

    public void showErrorView() {
        hideProgress();
        showRetry();
    }

    public void showErrorMsg(String msg) {
        hideProgress();
    }
}
