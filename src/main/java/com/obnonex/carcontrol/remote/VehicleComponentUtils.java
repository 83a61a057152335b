package com.obnonex.carcontrol.remote;

/**
 * 指令类型与车辆部件的对应
 */
public final class VehicleComponentUtils {

    private VehicleComponentUtils() {
    }

    public static int commandType2Component(int commandType) {
        switch (commandType) {
            case 1000:
                return 100;
            case 1001:
                return 101;
            case 1002:
                return 125;
            case 1003:
                return 126;
            case 1004:
                return 102;
            case 1005:
            case 1006:
                return 107;
            case 1007:
            case 1008:
                return 108;
            case 1009:
            case 1010:
                return 109;
            case 1013:
            case 1014:
                return 119;
            case 1021:
            case 1022:
                return 136;
            case 1023:
            case 1024:
                return 134;
            case 1025:
            case 1026:
                return 135;
            case 1027:
            case 1028:
                return 137;
            default:
                return -1;
        }
    }
}
