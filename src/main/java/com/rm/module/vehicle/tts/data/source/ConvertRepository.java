package com.rm.module.vehicle.tts.data.source;

import android.text.TextUtils;

import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.module.vehicle.tts.R;

/**
 * 错误码转换
 */
public final class ConvertRepository {

    private ConvertRepository() {
    }

    public static int convert2Int(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 有服务端信息时显示它，否则显示网络异常 */
    public static String errorCode(String code, String message) {
        return TextUtils.isEmpty(message) ? CarControlBMSDK.getInstance().getContext().getString(R.string.vehicle_tts_network_error) : message;
    }
}
