package com.obnonex.carcontrol.home.activity.vehiclestate;

import com.obnonex.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;

/**
 * 车辆状态接口的应答：data 为车辆最新状态
 */
public class RemoteVehicleStatusBean {
    private CarLastStatusResponseBean.DataBean data;

    public CarLastStatusResponseBean.DataBean getData() {
        return data;
    }
}
