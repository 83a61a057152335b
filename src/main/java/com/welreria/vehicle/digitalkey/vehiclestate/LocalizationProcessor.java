/*
 * Reads the phone's location zone from a hex-coded slice of the payload and returns it as a
 * labelled description. The slice is parsed as base 16, matched against the listed zone codes, and
 * prefixed with a fixed heading. A slice that is not valid hex yields null.
 */
package com.welreria.vehicle.digitalkey.vehiclestate;

/**
 * 手机定位数值
 */
public class LocalizationProcessor extends IndexVehicleStateProcessor {

    private static final String TAG = "VehicleStateProcessor";

    public LocalizationProcessor(int startIndex, int endIndex) {
        super(startIndex, endIndex);
    }

    @Override
    public String processActual(String processActual) {
        try {
            // 十六进制的定位值
            int localization = Integer.parseInt(processActual, 16);
            return parseValue(localization);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private String parseValue(int localization) {
        String ret;
        switch (localization) {
            case 0x00:
                ret = "无手机连接";
                break;
            case 0x01:
                ret = "手机在遥控区域";
                break;
            case 0x02:
                ret = "手机在迎宾区域";
                break;
            case 0x03:
                ret = "手机在左侧无钥匙进入区域";
                break;
            case 0x04:
                ret = "手机在右侧无钥匙进入区域";
                break;
            case 0x05:
                ret = "手机在后方无钥匙进入区域";
                break;
            case 0x06:
                ret = "手机在车内";
                break;
            case 0x07:
                ret = "手机在缓冲区域";
                break;
            case 0x09:
                ret = "手机在单蓝牙定位无钥匙进入区域";
                break;
            case 0x0A:
                ret = "手机在单蓝牙定位无钥匙进入区域外";
                break;
            case 0x0B:
                ret = "手机在单蓝牙定位车内";
                break;
            // Code 8, negative values and any code above 0x0B land here, giving the heading
            // followed by nothing.
            default:
                ret = "";
                break;
        }
        return "定位手机所处位置:\t" + ret;
    }
}
