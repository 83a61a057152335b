package com.obnonex.carcontrol.home.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.welreria.vehicle.digitalkey.DigitalKeyService;

/**
 * 数字钥匙蓝牙指令结果的提示文案
 */
public final class VehicleDKBleParseUtils {

    private VehicleDKBleParseUtils() {
    }

    public static String parseBleSuccessMsg(int commandType, String defaultMsg) {
        return defaultMsg;
    }

    public static String parseBleErrorDefaultMsg(int commandType, String defaultMsg) {
        return defaultMsg;
    }

    /** first：是否用弹窗提示；second：提示文案 */
    public static Pair<Boolean, String> parseErrorMsgPair(DigitalKeyService.BleCmdState state, boolean showPop, String defaultMsg) {
        String msg = state == null || TextUtils.isEmpty(state.errorMsg) ? defaultMsg : state.errorMsg;
        return new Pair<>(showPop, msg);
    }
}
