package com.obnonex.pickupcar.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obnonex.pickupcar.R;
import com.welreria.mgbase.util.RouterManager;

/**
 * 接送车详情“更多”：退款规则
 */
public class RefundHelpPopwindow extends PopupWindow {

    public RefundHelpPopwindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pickupcar_pop_refund_help, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.tv_refund_regulation).setOnClickListener(v -> {
            dismiss();
            RouterManager.navigation("/mgPickupCar/refundRegulationPage");
        });
    }
}
