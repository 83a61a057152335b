package com.obnonex.carcontrol.home.bean;

/**
 * 360 停车记忆开关，序号即接口值
 */
public enum ParkingMemoryToggle {
    OFF, ON
}
