package com.obnonex.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 营业时间区间选择：范围 [min, max]（分钟），左右两个值，变化时回调
 */
public class TimeSelectSeekBar extends View {

    private float mMin;
    private float mMax;
    private float mLeft;
    private float mRight;
    private OnRangeChangedListener mListener;

    public TimeSelectSeekBar(Context context) {
        super(context);
    }

    public TimeSelectSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(float min, float max) {
        mMin = min;
        mMax = max;
    }

    public void setProgress(float left, float right) {
        mLeft = Math.max(mMin, Math.min(left, right));
        mRight = Math.min(mMax == 0 ? right : mMax, Math.max(left, right));
        if (mListener != null) {
            mListener.onRangeChanged(mLeft, mRight);
        }
    }

    public float getLeftValue() {
        return mLeft;
    }

    public float getRightValue() {
        return mRight;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(float leftValue, float rightValue);

        void onEndTouch();
    }
}
