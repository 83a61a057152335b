package com.obnonex.carcontrol.home.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导页中的一个高亮区域
 */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, RectF rectF, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /** 高亮区域在 target 中的位置 */
    public RectF getRectF(View target) {
        RectF result;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int[] targetLocation = new int[2];
            target.getLocationOnScreen(targetLocation);
            float left = location[0] - targetLocation[0];
            float top = location[1] - targetLocation[1];
            result = new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        } else {
            result = new RectF(rectF);
            if (options != null && options.windowSizeChangedListener != null) {
                result = options.windowSizeChangedListener.getNewHighLightRect(result);
            }
        }
        result.inset(-padding, -padding);
        return result;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
