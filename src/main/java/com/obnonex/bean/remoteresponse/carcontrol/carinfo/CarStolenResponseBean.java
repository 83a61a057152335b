package com.obnonex.bean.remoteresponse.carcontrol.carinfo;

import java.io.Serializable;

/**
 * 车辆是否处于被盗状态
 */
public class CarStolenResponseBean implements Serializable {
    public boolean data;
}
