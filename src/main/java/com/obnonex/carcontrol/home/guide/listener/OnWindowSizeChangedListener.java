/*
 * Maps an old highlight rectangle to a new one after the window is resized.
 */
package com.obnonex.carcontrol.home.guide.listener;

import android.graphics.RectF;

public interface OnWindowSizeChangedListener {
    RectF getNewHighLightRect(RectF oldRect);
}
