package com.obnonex.carcontrol.home.guide.vehicle;

import android.view.View;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.guide.core.Controller;
import com.obnonex.carcontrol.home.guide.model.RelativeGuide;
import com.obnonex.carcontrol.manager.CarCacheManager;

/**
 * 数字钥匙激活引导，点击“我知道了”后不再显示
 */
public class VehicleDKGuide extends RelativeGuide {
    private final int itemCount;

    public VehicleDKGuide(int layout, int gravity, int itemCount) {
        super(layout, gravity);
        this.itemCount = itemCount;
    }

    @Override
    protected void onLayoutInflated(View view, Controller controller) {
        View iKnow = view.findViewById(R.id.iv_guide_i_know);
        if (iKnow != null) {
            iKnow.setOnClickListener(v -> {
                CarCacheManager.getInstance().setNeedShowDKActivateGuide(false);
                controller.remove();
            });
        }
    }
}
