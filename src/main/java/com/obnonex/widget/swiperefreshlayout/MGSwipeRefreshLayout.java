package com.obnonex.widget.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器（刷新状态）
 */
public class MGSwipeRefreshLayout extends FrameLayout {

    private boolean mRefreshing;

    public MGSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MGSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }
}
