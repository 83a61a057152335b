package com.flyco.dialog.utils;

import android.graphics.drawable.GradientDrawable;

/** Stand-in for FlycoDialog (com.flyco.dialog): a solid rounded-rectangle background. */
public class CornerUtils {

    public static GradientDrawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(bgColor);
        return drawable;
    }
}
