/*
 * Turns the four door state bytes into one tab-separated report line in a fixed order: left front,
 * left rear, right front, right rear. The driver doors go under the left labels and the passenger
 * doors under the right labels. Every door is always listed, even when its value is unknown.
 */
package com.welreria.vehicle.digitalkey.vehiclestate;

/**
 * 获取车门状态
 */
public class DoorsProcessor extends BaseDoorsProcessor {

    public DoorsProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    protected String processDoors(byte driverFrontDoor, byte driverBackDoor, byte passengerFrontDoor, byte passengerBackDoor) {
        return formatDoorState(driverFrontDoor, driverBackDoor, passengerFrontDoor, passengerBackDoor);
    }

    /**
     * 格式化车门状态
     *
     * @param driverFrontDoor    驾驶员前门状态
     * @param driverBackDoor     驾驶员后门状态
     * @param passengerFrontDoor 副驾前门状态
     * @param passengerBackDoor  副驾后门状态
     * @return 车门状态描述
     */
    private String formatDoorState(byte driverFrontDoor, byte driverBackDoor, byte passengerFrontDoor, byte passengerBackDoor) {
        return "四门状态:"
                + "\t左前门:" + parseDoorState(driverFrontDoor)
                + "\t左后门:" + parseDoorState(driverBackDoor)
                + "\t右前门:" + parseDoorState(passengerFrontDoor)
                + "\t右后门:" + parseDoorState(passengerBackDoor);
    }

    /**
     * 解析单门状态
     *
     * @param state 门状态值
     * @return 门状态说明
     */
    private String parseDoorState(byte state) {
        // Values 0, 1 and 3 map to closed, open and half closed, while 2 and every other value
        // give the unknown label.
        switch (state) {
            case 0:
                //关闭
                return "关闭";
            case 1:
                //开启
                return "开启";
            case 3:
                //半关闭
                return "半关闭";
            default:
                return "未知";
        }
    }

}
