package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidAutoSize (me.jessyan.autosize): scales the density so that the screen is
 * {@code sizeInDp} dp wide (or high, when {@code isBaseOnWidth} is false).
 */
public class AutoSizeCompat {

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Resources system = Resources.getSystem();
        DisplayMetrics systemMetrics = system.getDisplayMetrics();
        int side = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = side / sizeInDp;
        float fontScale = systemMetrics.density == 0 ? 1f : systemMetrics.scaledDensity / systemMetrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
        metrics.scaledDensity = density * fontScale;
    }
}
