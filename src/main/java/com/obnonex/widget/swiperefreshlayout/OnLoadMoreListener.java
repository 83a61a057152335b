package com.obnonex.widget.swiperefreshlayout;

/**
 * 加载更多（带触发的刷新控件）
 */
public interface OnLoadMoreListener {
    void onLoadMoreBegin(MGSwipeRefreshLayout refreshLayout);
}
