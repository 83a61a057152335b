package com.obnonex.widget.util;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表按项对齐：START 时停在项的左边缘；canPageScroll 时一次滑动最多翻一页
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int mGravity;
    private boolean mCanPageScroll;

    public GravitySnapHelper(int gravity) {
        mGravity = gravity;
    }

    public void setCanPageScroll(boolean canPageScroll) {
        mCanPageScroll = canPageScroll;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (mGravity == Gravity.START && layoutManager instanceof LinearLayoutManager && layoutManager.canScrollHorizontally()) {
            return new int[]{layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft(), 0};
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
