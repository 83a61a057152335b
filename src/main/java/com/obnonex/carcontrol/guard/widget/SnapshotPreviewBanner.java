package com.obnonex.carcontrol.guard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * 快照大图轮播：长按当前图片回调
 */
public class SnapshotPreviewBanner extends Banner {

    public interface OnBannerLongListener {
        void onBannerLongClick(int position);
    }

    private OnBannerLongListener onBannerLongListener;
    private final GestureDetector gestureDetector;

    public SnapshotPreviewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (onBannerLongListener != null) {
                    onBannerLongListener.onBannerLongClick(getViewPager().getCurrentItem());
                }
            }
        });
    }

    public void setOnBannerLongListener(OnBannerLongListener listener) {
        this.onBannerLongListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
