package com.obnonex.carcontrol.home.guide.vehicle;

import com.obnonex.carcontrol.home.guide.model.RelativeGuide;

/**
 * 爱车页引导：自主泊车说明
 */
public class VehicleP2pGuide extends RelativeGuide {

    public VehicleP2pGuide(int layout, int gravity, int padding) {
        super(layout, gravity, padding);
    }
}
