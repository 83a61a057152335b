package com.obnonex.carcontrol.utils;

import android.content.Context;

import com.obnonex.carcontrol.R;

/**
 * 互斥部件的提示文案
 */
public final class MutexVehicleComponentUtils {

    private MutexVehicleComponentUtils() {
    }

    public static String getAndFormatMutexComponent(Context context, int runningComponent, int clickComponent) {
        return context.getString(R.string.carcontrol_text_mutex_component_hint,
                getComponentName(context, runningComponent), getComponentName(context, clickComponent));
    }

    private static String getComponentName(Context context, int component) {
        switch (component) {
            case 134:
                return context.getString(R.string.carcontrol_text_component_cold);
            case 135:
                return context.getString(R.string.carcontrol_text_component_hot);
            case 136:
                return context.getString(R.string.carcontrol_text_component_blow);
            default:
                return context.getString(R.string.carcontrol_text_component_ac);
        }
    }
}
