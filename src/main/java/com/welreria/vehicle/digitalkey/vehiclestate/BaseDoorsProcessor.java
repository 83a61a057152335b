package com.welreria.vehicle.digitalkey.vehiclestate;

import com.renveto.key.utils.ByteUtil;

/**
 * 车门类状态：取出的十六进制为四个车门各一字节（左前、左后、右前、右后）
 */
public abstract class BaseDoorsProcessor extends IndexVehicleStateProcessor {

    public BaseDoorsProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    protected String processActual(String processActual) {
        byte[] doors = ByteUtil.hexStr2bytes(processActual);
        if (doors == null || doors.length < 4) {
            return null;
        }
        return processDoors(doors[0], doors[1], doors[2], doors[3]);
    }

    protected abstract String processDoors(byte driverFrontDoor, byte driverBackDoor, byte passengerFrontDoor, byte passengerBackDoor);
}
