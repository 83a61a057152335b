package com.obnonex.carcontrol.reservation.constant;

/**
 * 预约提示中的部件名称
 */
public interface VehicleStringConstant {
    String HEAT_DRIVER = "主驾座椅加热";
    String HEAT_SIDE = "副驾座椅加热";
}
