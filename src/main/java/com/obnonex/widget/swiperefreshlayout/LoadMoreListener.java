package com.obnonex.widget.swiperefreshlayout;

/**
 * 加载更多的回调（MGSwipeRefreshLayout.setOnLoadMoreListener 接受它）
 */
public interface LoadMoreListener extends MGSwipeRefreshLayout.OnLoadMoreListener {
}
