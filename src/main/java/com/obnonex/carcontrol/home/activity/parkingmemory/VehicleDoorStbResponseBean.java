package com.obnonex.carcontrol.home.activity.parkingmemory;

import java.io.Serializable;

/**
 * 门、盖状态（1 关闭）
 */
class VehicleDoorStbResponseBean implements Serializable {
    private int driverLvrStatus;
    private int passengerLvrStatus;
    private int rearLeftLvrStatus;
    private int rearRightLvrStatus;
    private int engineLvrStatus;
    private int tailgateLvrStatus;
    private int leftRear231LvrStatus;
    private int rightRear231LvrStatus;

    int getDriverLvrStatus() {
        return driverLvrStatus;
    }

    int getPassengerLvrStatus() {
        return passengerLvrStatus;
    }

    int getRearLeftLvrStatus() {
        return rearLeftLvrStatus;
    }

    int getRearRightLvrStatus() {
        return rearRightLvrStatus;
    }

    int getEngineLvrStatus() {
        return engineLvrStatus;
    }

    int getTailgateLvrStatus() {
        return tailgateLvrStatus;
    }

    int getLeftRear231LvrStatus() {
        return leftRear231LvrStatus;
    }

    int getRightRear231LvrStatus() {
        return rightRear231LvrStatus;
    }
}
