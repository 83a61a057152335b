package com.obnonex.carcontrol.home.activity.parkingmemory;

import java.io.Serializable;

/**
 * 电源、充电与节能状态
 */
class VehicleAbstractResponseBean implements Serializable {
    private int vehdPwrStatBatteryCharging;
    private int chargingGunconnectionSt;
    private int flReturnFuelUsed;
    private int egySavingMdlSts;
    private int vehdPwrMode;

    int getVehdPwrStatBatteryCharging() {
        return vehdPwrStatBatteryCharging;
    }

    int getChargingGunconnectionSt() {
        return chargingGunconnectionSt;
    }

    int getFlReturnFuelUsed() {
        return flReturnFuelUsed;
    }

    int getEgySavingMdlSts() {
        return egySavingMdlSts;
    }

    int getVehdPwrMode() {
        return vehdPwrMode;
    }
}
