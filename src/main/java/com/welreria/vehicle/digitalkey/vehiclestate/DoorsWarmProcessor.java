/*
 * Builds an alert text for the four doors, listing only those that are open (1) or half closed
 * (3). Doors are checked in a fixed order: left front, left rear, right front, right rear. The
 * driver doors go under the left labels and the passenger doors under the right. When no door
 * needs an alert, the result is an empty string, not null.
 */
package com.welreria.vehicle.digitalkey.vehiclestate;

import android.text.TextUtils;

/**
 * 获取车门状态
 */
public class DoorsWarmProcessor extends BaseDoorsProcessor {

    public DoorsWarmProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    protected String processDoors(byte driverFrontDoor, byte driverBackDoor, byte passengerFrontDoor, byte passengerBackDoor) {
        return formatDoorState(driverFrontDoor, driverBackDoor, passengerFrontDoor, passengerBackDoor);
    }

    /**
     * 格式化车门告警状态
     *
     * @param driverFrontDoor    驾驶员前门状态
     * @param driverBackDoor     驾驶员后门状态
     * @param passengerFrontDoor 副驾前门状态
     * @param passengerBackDoor  副驾后门状态
     * @return 车门告警状态描述
     */
    private String formatDoorState(byte driverFrontDoor, byte driverBackDoor, byte passengerFrontDoor, byte passengerBackDoor) {
        StringBuilder ret = new StringBuilder();
        String driverFrontState = parseDoorState(driverFrontDoor);
        // A closed or unknown value gives a null label, which counts as empty here, so that door
        // is skipped. For example, bytes 1, 0, 3, 0 give "左前门:开启 右前门:半关闭 " with a trailing space.
        if (!TextUtils.isEmpty(driverFrontState)) {
            ret.append("左前门:")
                    .append(driverFrontState)
                    .append(" ");
        }
        String driverBackState = parseDoorState(driverBackDoor);
        if (!TextUtils.isEmpty(driverBackState)) {
            ret.append("左后门:")
                    .append(driverBackState)
                    .append(" ");
        }
        String passengerFrontState = parseDoorState(passengerFrontDoor);
        if (!TextUtils.isEmpty(passengerFrontState)) {
            ret.append("右前门:")
                    .append(passengerFrontState)
                    .append(" ");
        }
        String passengerBackState = parseDoorState(passengerBackDoor);
        if (!TextUtils.isEmpty(passengerBackState)) {
            ret.append("右后门:")
                    .append(passengerBackState)
                    .append(" ");
        }
        return ret.toString();
    }

    /**
     * 解析单门状态
     *
     * @param state 门状态值
     * @return 门状态说明
     */
    private String parseDoorState(byte state) {
        // 0 is not matched, so a closed door returns null just like an unknown value.
        switch (state) {
            case 1:
                //开启
                return "开启";
            case 3:
                //半关闭
                return "半关闭";
            default:
                return null;
        }
    }

}
