package com.obnonex.carcontrol.utils;

import android.content.Context;

import com.obnonex.carcontrol.R;

/**
 * 车控失败类型转提示文案
 */
public final class FailureTypeUtils {

    private FailureTypeUtils() {
    }

    public static String dealWithFailType2(Context context, int failureType) {
        int resId;
        switch (failureType) {
            case 1:
                resId = R.string.carcontrol_vehicleControl_FailureType_1;
                break;
            case 2:
                resId = R.string.carcontrol_vehicleControl_FailureType_2;
                break;
            case 3:
                resId = R.string.carcontrol_vehicleControl_FailureType_3;
                break;
            case 4:
                resId = R.string.carcontrol_vehicleControl_FailureType_4;
                break;
            case 5:
                resId = R.string.carcontrol_vehicleControl_FailureType_5;
                break;
            default:
                resId = R.string.carcontrol_vehicleControl_FailureType_6;
                break;
        }
        return context.getString(resId);
    }
}
