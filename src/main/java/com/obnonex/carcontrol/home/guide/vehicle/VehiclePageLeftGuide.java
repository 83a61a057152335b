package com.obnonex.carcontrol.home.guide.vehicle;

import com.obnonex.carcontrol.home.guide.model.RelativeGuide;

/**
 * 放在高亮区域左侧的引导
 */
public class VehiclePageLeftGuide extends RelativeGuide {

    public VehiclePageLeftGuide(int layout, int gravity) {
        super(layout, gravity);
    }
}
