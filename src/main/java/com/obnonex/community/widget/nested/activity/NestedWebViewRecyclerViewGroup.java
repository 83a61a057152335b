package com.obnonex.community.widget.nested.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 活动详情的滚动组：头部列表在上、网页在下，一起滚动；滚动距离报给页面（标题栏渐显）
 */
public class NestedWebViewRecyclerViewGroup extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int y);
    }

    private OnScrollListener mListener;

    public NestedWebViewRecyclerViewGroup(Context context) {
        super(context);
    }

    public NestedWebViewRecyclerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, y));
        if (mListener != null) {
            mListener.onScroll(getScrollY());
        }
    }
}
