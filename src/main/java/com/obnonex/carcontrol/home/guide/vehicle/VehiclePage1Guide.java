package com.obnonex.carcontrol.home.guide.vehicle;

import android.view.View;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.guide.core.Controller;
import com.obnonex.carcontrol.home.guide.model.RelativeGuide;

/**
 * 爱车页引导：车控区域说明，点击“我知道了”进入下一页
 */
public class VehiclePage1Guide extends RelativeGuide {
    private final boolean hasNextPage;
    private final boolean hasDKPermission;

    public VehiclePage1Guide(int layout, int gravity, int padding, boolean hasNextPage, boolean hasDKPermission) {
        super(layout, gravity, padding);
        this.hasNextPage = hasNextPage;
        this.hasDKPermission = hasDKPermission;
    }

    @Override
    protected void onLayoutInflated(View view, Controller controller) {
        View iKnow = view.findViewById(R.id.iv_guide_i_know);
        if (iKnow != null) {
            iKnow.setOnClickListener(v -> {
                if (hasNextPage && !hasDKPermission) {
                    controller.showNextPage();
                } else {
                    controller.remove();
                }
            });
        }
    }
}
