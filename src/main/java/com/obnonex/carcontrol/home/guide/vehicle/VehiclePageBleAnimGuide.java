package com.obnonex.carcontrol.home.guide.vehicle;

import android.view.View;
import android.view.ViewGroup;

import com.obnonex.carcontrol.home.guide.model.RelativeGuide;

/**
 * 蓝牙区域引导，宽度与目标视图一致
 */
public class VehiclePageBleAnimGuide extends RelativeGuide {
    private final int width;

    public VehiclePageBleAnimGuide(int layout, int gravity, int width, View target) {
        super(layout, gravity);
        this.width = width;
    }

    @Override
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View highlight) {
        marginInfo.rightMargin = Math.max(0, parent.getWidth() - marginInfo.leftMargin - width);
    }
}
