package com.obnonex.pickupcar.activity.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.pickupcar.R;

import java.util.List;

/**
 * 下拉刷新列表页：布局含 R.id.refresh_layout 与 R.id.recycler_view
 */
public abstract class PickupCarBaseRecyclerViewActivity extends PickupCarBaseActivity implements MGSwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView mRecyclerView;
    protected MGSwipeRefreshLayout mRefreshLayout;
    protected BaseQuickAdapter mAdapter;

    protected abstract BaseQuickAdapter getAdapter();

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
    }

    @SuppressWarnings("unchecked")
    protected void setNewData(List<?> list) {
        mRefreshLayout.setRefreshing(false);
        mAdapter.setList(list);
        if (list == null || list.isEmpty()) {
            showEmptyDefault();
        } else {
            showContent();
        }
    }

    protected void clearAdapter() {
        mRefreshLayout.setRefreshing(false);
        mAdapter.setList(null);
    }

    @Override
    public void showErrorView() {
        mRefreshLayout.setRefreshing(false);
        super.showErrorView();
    }
}
