package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * 滚轮（一列数值）
 */
public class AppSdkEtcWheelView extends NumberPicker {

    private float lineSpacingMultiplier = 1f;

    public AppSdkEtcWheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    /** 分隔线样式 */
    public enum DividerType {
        FILL, WRAP
    }
}
