/*
 * Callback that receives a canvas and a rectangle for a drawn highlight.
 */
package com.obnonex.carcontrol.home.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
