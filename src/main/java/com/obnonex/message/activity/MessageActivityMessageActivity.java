/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and can be opened
 * through an ARouter path. Dagger injects the presenter in injectComponent. setUpView wires the
 * refresh, load-more and item-click listeners, then issues the first query for page 1. The
 * presenter answers through showOrderData, showNoData and netError, which replace or append
 * adapter data, switch load-more on or off, and show the empty, content or retry state. pageNo is
 * the paging cursor shared by the listeners, the retry action and netError.
 */
package com.obnonex.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.obnonex.bean.message.QueryMessageByUserResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.message.R;
import com.obnonex.message.R2;
import com.obnonex.message.adapter.MessageOrderMessageAdapter;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.di.component.DaggerMessageCenterComponent;
import com.obnonex.message.di.module.MessageCenterModule;
import com.obnonex.message.mvp.contract.MessageContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/mgMessage/activity")
public class MessageActivityMessageActivity extends ToolbarNewActivity implements MessageContract.View {
    @Inject
    MessageContract.Presenter mPresenter;
    @BindView(R2.id.message_rv_message)
    RecyclerView messageRvOrderMessage;
    @BindView(R2.id.message_swipe_refresh)
    MGSwipeRefreshLayout messageSwipeRefresh;

    private MessageOrderMessageAdapter messageOrderMessageAdapter;

    /**
     * Next page to request. It starts at 1, refresh and retry reset it to 1, each load-more raises
     * it before sending, and netError lowers it again when that load-more fails.
     */
    int pageNo = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.message_order_message_activity;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    /**
     * Relies on injectComponent having set mPresenter; the presenter is destroyed before the base
     * teardown runs.
     */
    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_activity);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }


    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void setUpView() {
        messageSwipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            mPresenter.queryMessageByUser(3, pageNo, 10);
        });
        messageSwipeRefresh.setOnLoadMoreListener(new MGSwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The pre-increment sends the next page number, so from 1 the request asks for
                // page 2; netError undoes the step if that request fails.
                mPresenter.queryMessageByUser(3, ++pageNo, 10);
            }
        });
        messageRvOrderMessage.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created before the first query below because showOrderData and netError
        // use it; it starts with no data.
        messageOrderMessageAdapter = new MessageOrderMessageAdapter(3, null);
        messageRvOrderMessage.setAdapter(messageOrderMessageAdapter);
        messageOrderMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row is cast to the response bean type and passed to the presenter
            // together with its position.
            mPresenter.onOrderItemClick(position, (QueryMessageByUserResponseBean.DataBean)messageOrderMessageAdapter.getItem(position));
        });

        mPresenter.queryMessageByUser(3, pageNo, 10);
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.message_rv_message;
    }

    @Override
    protected void injectComponent() {
        // Builds the component from the activity component and a module holding this view plus a
        // data manager that wraps the inherited mDataManager, then fills the @Inject fields.
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this, new MessageCenterDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    public void showOrderData(List<QueryMessageByUserResponseBean.DataBean> dataBean, int pageNo) {
        // Page 1 replaces the list, as after a refresh or retry. A later page with items is
        // appended and load-more is marked complete, while an empty or null later page ends
        // load-more; for example, page 3 returning nothing calls loadMoreEnd.
        if (pageNo == 1) {
            messageOrderMessageAdapter.setList(dataBean);
        } else if (dataBean != null && !dataBean.isEmpty()) {
            messageOrderMessageAdapter.addData(dataBean);
            messageSwipeRefresh.loadMoreComplete();
        } else {
            messageSwipeRefresh.loadMoreEnd();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Restarts from page 1 so a retry reloads the list from the beginning.
        return v -> {
            pageNo = 1;
            mPresenter.queryMessageByUser(3, pageNo, 10);
        };
    }

    @Override
    public void netError() {
        if (messageSwipeRefresh != null) {
            //下拉刷新，正在刷新，那么就关闭
            if (messageSwipeRefresh.isRefreshing()) {
                messageSwipeRefresh.setRefreshing(false);
            }
            //上拉加载，取消加载并回退页码
            if (messageSwipeRefresh.isLoadingMore()) {
                messageSwipeRefresh.loadMoreComplete();
                // A failed request for page 3 leaves pageNo at 2, so the next load-more asks for
                // page 3 again.
                pageNo--;
            }
        }
        // The retry state replaces the screen only when nothing is shown yet; a failure with rows
        // already loaded keeps the list visible.
        if (messageOrderMessageAdapter != null && messageOrderMessageAdapter.getData().isEmpty()) {
            super.showRetry();
        }
    }

    @Override
    public void showNoData(boolean hasNoData) {
        // Stops any refresh spinner first, then picks the empty state with load-more off or the
        // content state with load-more on.
        if (messageSwipeRefresh.isRefreshing()) {
            messageSwipeRefresh.setRefreshing(false);
        }
        if (hasNoData) {
            messageSwipeRefresh.setLoadMoreEnable(false);
            showEmpty(getString(R.string.message_no_message));
        } else {
            messageSwipeRefresh.setLoadMoreEnable(true);
            showContent();
        }
    }
}
