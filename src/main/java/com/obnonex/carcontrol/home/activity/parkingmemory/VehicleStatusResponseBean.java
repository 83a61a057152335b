package com.obnonex.carcontrol.home.activity.parkingmemory;

import java.io.Serializable;

/**
 * 整车信息
 */
class VehicleStatusResponseBean implements Serializable {
    private Body body;

    Body getBody() {
        return body;
    }

    static class Body implements Serializable {
        private int frntDrvrSeatOccupancySts;

        int getFrntDrvrSeatOccupancySts() {
            return frntDrvrSeatOccupancySts;
        }
    }
}
