/*
 * Builds a charging progress panel: the constructor chain inflates charge_progress_layout, caches
 * its text views and arc view, and adds the inflated view as a child. Progress calls pass straight
 * to ChargeArcView. The setters write the energy figure, the state text, the elapsed time, and the
 * stop button's click, enabled and visibility state. init runs inside the constructor, so every
 * field is set before any setter can be reached.
 */
package com.obnonex.charge.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.charge.R;
import com.obnonex.common.util.UIUtils;

public class ChargeView extends FrameLayout {
    private ChargeArcView arcView;
    private TextView tvElectricity, tvChargeState, tvUseTime, tvStopCharge, tv_electricity_units;

    public ChargeView(Context context) {
        this(context, null);
    }

    public ChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with a null parent and then attached by addView, so the layout's root gets
        // FrameLayout's default layout params.
        View view = View.inflate(getContext(), R.layout.charge_progress_layout, null);
        tvElectricity = view.findViewById(R.id.tv_electricity);
        tvChargeState = view.findViewById(R.id.tv_charge_state);
        tvUseTime = view.findViewById(R.id.tv_use_time);
        tvStopCharge = view.findViewById(R.id.tv_stop_charge);
        arcView = view.findViewById(R.id.arcView);
        tv_electricity_units = view.findViewById(R.id.tv_electricity_units);
        UIUtils.setRegularTypeFaceByAntonio(tvElectricity);
        UIUtils.setRegularTypeFaceByAntonio(tv_electricity_units);
        addView(view);
    }

    public void setProgress(int progress) {
        arcView.setProgress(progress);
    }

    public void setMaxProgress(int maxProgress) {
        arcView.setMaxProgress(maxProgress);
    }

    public void stopProgress() {
        arcView.stopProgress();
    }

    public void setTvUseTime(String str) {
        // Puts a fixed label and a space before the given text, so callers pass only the formatted
        // duration.
        tvUseTime.setText("充电用时 " + str);
    }

    /**
     * Sets the figure and the state together, while setChargeState changes only the state.
     */
    public void setChargeData(String electricity, String chargeState) {
        tvElectricity.setText(electricity);
        tvChargeState.setText(chargeState);
    }

    public void setChargeState(String state) {
        tvChargeState.setText(state);
    }

    public void setStopChargeOnclickListener(OnClickListener onclickListener) {
        tvStopCharge.setOnClickListener(onclickListener);
    }

    public TextView getStopView() {
        return tvStopCharge;
    }

    public void setStopEnable(boolean flag) {
        tvStopCharge.setEnabled(flag);
    }

    public void setGoneStopView(boolean flag) {
        // true hides the button without keeping its space, and false shows it; the same value then
        // goes to VdsAgent.onSetViewVisibility.
        int visibility = flag ? View.GONE : View.VISIBLE;
        tvStopCharge.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(tvStopCharge, visibility);
    }
}
