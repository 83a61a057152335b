package com.obnonex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

/**
 * 下拉刷新 + 上拉加载更多，刷新和加载更多回调在同一个监听里（direction 0 顶部，1 底部）
 */
public class SwipeRefreshAndLoadMoreLayout extends MGSwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onRefresh(int direction);

        void onLoad(int direction);
    }

    public SwipeRefreshAndLoadMoreLayout(Context context) {
        super(context);
    }

    public SwipeRefreshAndLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(0));
        setOnLoadMoreListener((MGSwipeRefreshLayout.OnLoadMoreListener) () -> listener.onLoad(1));
    }
}
