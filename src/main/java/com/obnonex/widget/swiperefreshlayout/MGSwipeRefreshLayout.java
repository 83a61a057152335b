package com.obnonex.widget.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新 + 上拉加载更多的容器：包住一个 RecyclerView，滑到底部且允许加载更多时回调 onLoadMore
 */
public class MGSwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** 同 OnRefreshListener（退款列表用的名字） */
    public interface MGOnPullRefreshListener extends OnRefreshListener {
    }

    /** 同 OnLoadMoreListener（退款列表用的名字） */
    public interface MGOnLoadMoreListener extends OnLoadMoreListener {
        void onLoadMoreRequested();

        @Override
        default void onLoadMore() {
            onLoadMoreRequested();
        }
    }

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnable = true;
    private boolean mLoadMoreEnd;
    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public MGSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MGSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachRecyclerView(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        attachRecyclerView(child);
    }

    private void attachRecyclerView(View view) {
        if (mRecyclerView != null) {
            return;
        }
        if (view instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) view;
            mRecyclerView.addOnScrollListener(mScrollListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount() && mRecyclerView == null; i++) {
                attachRecyclerView(group.getChildAt(i));
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** 列表在外面时：把列表也交给刷新控件，列表滚到底时加载更多 */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, androidx.recyclerview.widget.RecyclerView recyclerView) {
        mOnLoadMoreListener = listener;
        if (recyclerView != null && recyclerView.getParent() != this) {
            attachRecyclerView(recyclerView);
        }
    }

    public void setOnLoadMoreListener(com.obnonex.widget.swiperefreshlayout.OnLoadMoreListener listener) {
        mOnLoadMoreListener = () -> listener.onLoadMoreBegin(this);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (refreshing) {
            mLoadMoreEnd = false;
        }
    }

    /**
     * 进入刷新状态并回调 onRefresh
     */
    public void autoRefresh() {
        setRefreshing(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * 本次加载更多结束，可继续加载
     */
    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    /**
     * 没有更多数据了
     */
    public void loadMoreEnd() {
        mLoadingMore = false;
        mLoadMoreEnd = true;
    }

    private void startLoadMore() {
        if (!mLoadMoreEnable || mLoadMoreEnd || mLoadingMore || mRefreshing || mOnLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        mOnLoadMoreListener.onLoadMore();
    }
}
