/*
 * Shared base for vehicle scan strategies: it looks up the help icon, help text, hand-input and
 * description views from the scan activity once, and lets subclasses toggle their visibility.
 * onScanBefore must run before any tap is handled, because it registers this object as the click
 * listener on the hand-input and both help views. Every tap goes through the final onClick, which
 * reports to instrumentation and forwards to click only when the debounce allows it. A failure
 * toast also fires onScanFail, so subclasses overriding that hook react to shown failures.
 */
package com.obnonex.charge.own.activity.strategy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AntiShakeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.obnonex.charge.R;
import com.obnonex.charge.own.activity.VehicleScanActivity;
import com.obnonex.widget.MGToast;

/**
 * 抽象层实现onClick
 *
 */
public abstract class VehicleBaseScanStrategy implements VehicleScanStrategy, View.OnClickListener {

    protected final ImageView ivHelp;
    protected final TextView tvHelp;
    protected final TextView tvHandInput;
    protected final TextView tvDesc;

    protected final VehicleScanActivity vehicleScanActivity;

    /**
     * The views are resolved here and kept in final fields, so the activity's layout must already
     * be set when the strategy is created.
     */
    public VehicleBaseScanStrategy(VehicleScanActivity vehicleScanActivity) {
        this.vehicleScanActivity = vehicleScanActivity;
        ivHelp = vehicleScanActivity.findViewById(R.id.iv_help);
        tvHelp = vehicleScanActivity.findViewById(R.id.tv_help);
        tvDesc = vehicleScanActivity.findViewById(R.id.tv_desc);
        tvHandInput = vehicleScanActivity.findViewById(R.id.tv_hand_input);
    }

    @Override
    public void onScanBefore() {
        tvHandInput.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
    }

    protected void showTvHelp() {
        option(tvHelp, View.VISIBLE);
        option(ivHelp, View.GONE);
    }

    protected void showIvHelp() {
        option(ivHelp, View.VISIBLE);
        option(tvHelp, View.GONE);
    }

    protected void goneHelp() {
        option(ivHelp, View.GONE);
        option(tvHelp, View.GONE);
    }

    protected void showHandInput() {
        option(tvHandInput, View.VISIBLE);
    }

    protected void goneHandInput() {
        option(tvHandInput, View.GONE);
    }

    /**
     * Sets and reports visibility only on a real change, so calling showTvHelp twice reports
     * nothing the second time.
     */
    protected void option(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    /**
     * 内置了防抖
     */
    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VdsAgent.onClick(this, view);
        // A repeat tap within 1500 ms is dropped, so a double tap runs click once; the enter and
        // exit events are recorded either way.
        if (AntiShakeUtils.isValid(view, 1500)) {
            click(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 显示弹窗
     */
    protected void showToast(String stringId) {
        MGToast.showShortToast(vehicleScanActivity, stringId);
    }

    /**
     * 显示成功弹窗
     */
    protected void showSuccessToast(String stringId) {
        showToast(stringId);
    }

    /**
     * Unlike the success toast, this also calls onScanFail, so a subclass's failure handling runs
     * right after the message.
     */
    protected void showFailToast(String stringId) {
        showToast(stringId);
        onScanFail();
    }

    /**
     * 具体实现防抖后的点击
     */
    protected void click(View view) {
    }

    @Override
    public void onScanFail() {
        VehicleScanStrategy.super.onScanFail();
    }

    @Override
    public void onScanResult(String result) {
        VehicleScanStrategy.super.onScanResult(result);
    }

}
