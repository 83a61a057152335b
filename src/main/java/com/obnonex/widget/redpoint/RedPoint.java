package com.obnonex.widget.redpoint;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 红点：画在目标 view 的 overlay 右上角；有数字时为数字角标，数字为 0 时隐藏
 */
public class RedPoint {
    private final View mTarget;
    private Drawable mBackground;
    private int mOffsetX;
    private int mOffsetY;
    private int mWidth;
    private int mHeight;
    private int mNumber;
    private boolean mShowing;

    RedPoint(View target) {
        mTarget = target;
        float density = target.getResources().getDisplayMetrics().density;
        mWidth = mHeight = (int) (8 * density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mBackground = dot;
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                refresh();
            }
        });
    }

    public RedPoint setGravityOffset(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return refresh();
    }

    public RedPoint setRedPointSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return refresh();
    }

    public RedPoint setRedPointBackground(Drawable background) {
        mTarget.getOverlay().remove(mBackground);
        mBackground = background;
        return refresh();
    }

    public void setRedPointNumber(int number) {
        mNumber = number;
        if (number > 0) {
            show();
        } else {
            hide();
        }
    }

    public int getRedPointNumber() {
        return mNumber;
    }

    public void show() {
        mShowing = true;
        refresh();
    }

    public void hide() {
        mShowing = false;
        refresh();
    }

    public boolean isShowing() {
        return mShowing;
    }

    private RedPoint refresh() {
        mTarget.getOverlay().remove(mBackground);
        if (mShowing) {
            int right = mTarget.getWidth() - mOffsetX;
            int top = mOffsetY;
            mBackground.setBounds(right - mWidth, top, right, top + mHeight);
            mTarget.getOverlay().add(mBackground);
        }
        return this;
    }
}
