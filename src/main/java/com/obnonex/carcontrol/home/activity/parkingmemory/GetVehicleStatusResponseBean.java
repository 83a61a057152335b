package com.obnonex.carcontrol.home.activity.parkingmemory;

import java.io.Serializable;

/**
 * 整车状态明细：座椅占用、熄火、门盖、电源与充电状态
 */
public class GetVehicleStatusResponseBean implements Serializable {
    private VehicleStatusResponseBean vehicleStatusResponse;
    private VehicleMessageStatusResponseBean vehicleMessageStatusResponse;
    private VehicleDoorStbResponseBean vehicleDoorStbResponse;
    private VehicleAbstractResponseBean vehicleAbstractResponse;

    VehicleStatusResponseBean getVehicleStatusResponse() {
        return vehicleStatusResponse;
    }

    VehicleMessageStatusResponseBean getVehicleMessageStatusResponse() {
        return vehicleMessageStatusResponse;
    }

    VehicleDoorStbResponseBean getVehicleDoorStbResponse() {
        return vehicleDoorStbResponse;
    }

    VehicleAbstractResponseBean getVehicleAbstractResponse() {
        return vehicleAbstractResponse;
    }
}
