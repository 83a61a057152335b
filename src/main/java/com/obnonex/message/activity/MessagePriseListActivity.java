/*
 * Shows a paged list of users who gave likes, for the id passed in the OTHER_USER_ID intent extra,
 * requested from the presenter one page at a time. Unlike the order message screen, paging is
 * driven by the adapter's load-more module with a custom footer view, while the swipe layout
 * handles pull-to-refresh. pageNo is shared between refresh, load-more and retry, and netError
 * rolls it back when a load-more fails. showPrises and showNoData consume the presenter's results.
 */
package com.obnonex.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.obnonex.bean.message.AttentionInfo;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.widget.MessageLoadMoreView;
import com.obnonex.message.R;
import com.obnonex.message.R2;
import com.obnonex.message.adapter.PrisesAdapter;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.di.component.DaggerMessageCenterComponent;
import com.obnonex.message.di.module.MessageCenterModule;
import com.obnonex.message.mvp.contract.MessagePriseListContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 点赞列表页
 */
@Route(path = "/mgMessage/prises")
public class MessagePriseListActivity extends ToolbarNewActivity implements MessagePriseListContract.View {
    /**
     * Intent extra key under which callers pass the id stored in mMsgId and sent with every list
     * request.
     */
    public static final String OTHER_USER_ID = "otherUserId";


    @BindView(R2.id.message_swipe_refresh)
    MGSwipeRefreshLayout messageSwipeRefresh;
    @BindView(R2.id.message_rv_message)
    RecyclerView messageRvMessage;
    @Inject
    MessagePriseListContract.Presenter mPresenter;
    private PrisesAdapter adapter;
    /**
     * Stays null when the intent carries no extras, and that null is then passed to every
     * getPrisesList call.
     */
    private String mMsgId;

    /**
     * Next page to request; starts at 1 and is advanced before each load-more.
     */
    private int pageNo = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.message_order_message_activity;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void injectComponent() {
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this, new MessageCenterDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_likes_person);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMsgId = bundle.getString(OTHER_USER_ID);
        }
    }

    @Override
    protected void setUpView() {
        messageRvMessage.setBackgroundColor(Color.WHITE);
        messageSwipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            // Refresh resets the counter and asks for page 1, so the following load-more requests
            // page 2.
            mPresenter.getPrisesList(mMsgId, 1);
        });

        messageRvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrisesAdapter();
        messageRvMessage.setAdapter(adapter);
        // Pre-increment means pageNo already holds the requested page: from 1, this call asks for
        // page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.getPrisesList(mMsgId, ++pageNo));
        // Replaces the adapter's default load-more footer with the shared message footer.
        adapter.getLoadMoreModule().setLoadMoreView(new MessageLoadMoreView());
        // First load at pageNo, which is 1 on a fresh activity.
        mPresenter.getPrisesList(mMsgId, pageNo);
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.message_rv_message;
    }

    @Override
    public void showPrises(List<AttentionInfo.RowsBean> data, int page) {
        // Page 1 replaces the whole list, as after a refresh or a retry.
        if (page == 1) {
            adapter.setList(data);
        } else {
            if (data == null || data.isEmpty()) {
                // An empty later page ends pagination in the adapter's module, so further
                // scrolling stops requesting pages.
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            pageNo = 1;
            mPresenter.getPrisesList(mMsgId,1);
        };
    }

    @Override
    public void netError() {
        // The swipe layout's spinners are reset first; pageNo is left alone here because paging
        // runs through the adapter's module.
        if (null != messageSwipeRefresh) {
            if (messageSwipeRefresh.isRefreshing()) {
                messageSwipeRefresh.setRefreshing(false);
            }
            if (messageSwipeRefresh.isLoadingMore()) {
                messageSwipeRefresh.loadMoreComplete();
            }
        }
        // A failed adapter load-more rolls pageNo back but never below 1: pageNo 2 becomes 1, so
        // the next attempt asks for page 2 again, and loadMoreFail marks the footer as failed.
        if (null != adapter && adapter.getLoadMoreModule().isLoading()) {
            if (pageNo > 1) {
                pageNo--;
            }
            adapter.getLoadMoreModule().loadMoreFail();
        }
        // The retry screen appears only when the adapter holds no rows, so earlier pages stay
        // visible after a failed load-more.
        if (null != adapter && adapter.getData().isEmpty()) {
            showRetry();
        }
    }

    @Override
    public void showNoData(boolean isEmpty) {
        if (messageSwipeRefresh.isRefreshing()) {
            messageSwipeRefresh.setRefreshing(false);
        }
        if (isEmpty) {
            // An empty result disables the adapter's load-more so the empty state cannot trigger
            // paging; a non-empty result turns it back on.
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            showEmpty(getString(R.string.message_no_message));
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            showContent();
        }
    }

    @Override
    public void hideLoading() {
        // Delegates to the contract interface's default implementation instead of the progress
        // helpers that the order message screen calls.
        MessagePriseListContract.View.super.hideLoading();
    }

    @Override
    public void showLoading() {
        MessagePriseListContract.View.super.showLoading();
    }
}
