package com.obnonex.carcontrol.home.activity.parkingmemory;

import java.io.Serializable;

/**
 * 远程启动与 ACC 状态
 */
class VehicleMessageStatusResponseBean implements Serializable {
    private int remoteEngineerStatus;
    private int tboxACC;

    int getRemoteEngineerStatus() {
        return remoteEngineerStatus;
    }

    int getTboxACC() {
        return tboxACC;
    }
}
