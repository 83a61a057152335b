package com.obnonex.carcontrol.home.data;

import java.io.Serializable;

/**
 * 车辆位置
 */
public class CarLocationInfo implements Serializable {
    public boolean locationVisible;
    public double latitude;
    public double longitude;
    public String address;
}
