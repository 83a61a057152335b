/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more, fetching
 * every page through the injected presenter with a page size of 10. The field pageNo is the state
 * the swipe listeners, the retry listener and netError share: refresh and retry reset it to 1,
 * load-more advances it before requesting, and netError moves it back when a load-more fails. The
 * presenter answers through showOrderData, showNoData and netError. Those callbacks replace or
 * extend the adapter's rows and switch the swipe layout between its refreshing, loading-more and
 * ended states.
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
import com.obnonex.message.adapter.MessageOrderMessageAdapter;
import com.obnonex.message.api.MessageCenterDataManager;
import com.obnonex.message.di.component.DaggerMessageCenterComponent;
import com.obnonex.message.di.module.MessageCenterModule;
import com.obnonex.message.mvp.contract.MessageContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：系统消息
 */
@Route(path = "/mgMessage/system")
public class MessageSystemMessageActivity extends ToolbarNewActivity implements MessageContract.View {

    /**
     * Filled by the Dagger inject call in injectComponent; every list request and item click is
     * routed through it.
     */
    @Inject
    MessageContract.Presenter mPresenter;

    @BindView(3585)
    RecyclerView messageRvOrderMessage;
    @BindView(3587)
    MGSwipeRefreshLayout messageSwipeRefresh;

    /**
     * The page most recently requested; it starts at 1 so the first request in setUpView fetches
     * page one.
     */
    int pageNo = 1;
    private MessageOrderMessageAdapter messageOrderMessageAdapter;

    /**
     * The numbered @BindView ids above are the ids these views had when ButterKnife bound them: the views carry
     * them while binding, then get their layout ids back.
     */
    @Override
    protected void bindButterKnife() {
        View list = findViewById(R.id.message_rv_message);
        View refresh = findViewById(R.id.message_swipe_refresh);
        list.setId(3585);
        refresh.setId(3587);
        // ButterKnife's lookup runs only while the views carry the numbered ids; swapping the
        // layout ids back afterwards keeps the later findViewById calls on the layout ids working.
        super.bindButterKnife();
        list.setId(R.id.message_rv_message);
        refresh.setId(R.id.message_swipe_refresh);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.message_order_message_activity;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.message_rv_message;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_system);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }

    @Override
    protected void setUpView() {
        messageSwipeRefresh.setOnRefreshListener(() -> {
            // A refresh always restarts from the first page, so pageNo is reset to match the
            // literal 1 sent in the request.
            pageNo = 1;
            mPresenter.queryMessageByUser(1, 1, 10);
        });
        messageSwipeRefresh.setOnLoadMoreListener(new MGSwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves forward before the request; if that request fails, netError
                // rolls it back.
                pageNo = pageNo + 1;
                mPresenter.queryMessageByUser(1, pageNo, 10);
            }
        });

        messageRvOrderMessage.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; showOrderData fills it once the presenter replies.
        messageOrderMessageAdapter = new MessageOrderMessageAdapter(1, null);
        messageRvOrderMessage.setAdapter(messageOrderMessageAdapter);
        messageOrderMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.onOrderItemClick(position, messageOrderMessageAdapter.getItem(position));
        });
        // The first page is requested as soon as the listeners and adapter are in place.
        mPresenter.queryMessageByUser(1, pageNo, 10);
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
    protected void injectComponent() {
        // The module receives this activity as the view and a MessageCenterDataManager wrapping
        // the base data manager; inject(this) then sets mPresenter.
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this,
                        new MessageCenterDataManager(mDataManager))).build().inject(this);
    }

    @Override
    public void showNoData(boolean isAllLoaded) {
        // The refresh spinner is stopped whichever branch follows.
        if (messageSwipeRefresh.isRefreshing()) {
            messageSwipeRefresh.setRefreshing(false);
        }
        // True shows the empty state and turns load-more off; false turns load-more back on and
        // shows the content.
        if (isAllLoaded) {
            messageSwipeRefresh.setLoadMoreEnable(false);
            showEmpty(getString(R.string.message_no_message));
        } else {
            messageSwipeRefresh.setLoadMoreEnable(true);
            showContent();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry behaves like a refresh: page counter back to 1 and page one requested.
        return (v) -> {
            pageNo = 1;
            mPresenter.queryMessageByUser(1, 1, 10);
        };
    }

    @Override
    public void netError() {
        if (messageSwipeRefresh != null) {
            if (messageSwipeRefresh.isRefreshing()) {
                messageSwipeRefresh.setRefreshing(false);
            }
            if (messageSwipeRefresh.isLoadingMore()) {
                // Example: a failed load of page 3 drops pageNo back to 2, so the next load-more
                // asks for page 3 again; the counter never goes below 1.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                messageSwipeRefresh.loadMoreComplete();
            }
        }
        // The retry screen replaces the list only when no rows were loaded; rows already shown
        // stay visible after a failed load.
        if (messageOrderMessageAdapter != null && messageOrderMessageAdapter.getData().isEmpty() ) {
            showRetry();
        }
    }

    @Override
    public void showOrderData(List<QueryMessageByUserResponseBean.DataBean> data, int pageNo) {
        // This pageNo is the parameter from the presenter, not the field. Page 1 replaces the
        // whole list, a later page with rows is appended and ends the load-more spinner, and an
        // empty or null later page marks load-more as finished.
        if (pageNo == 1) {
            messageOrderMessageAdapter.setList(data);
        } else if (data != null && !data.isEmpty()) {
            messageOrderMessageAdapter.addData(data);
            messageSwipeRefresh.loadMoreComplete();
        } else {
            messageSwipeRefresh.loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        mPresenter.destroy();
        super.onDestroy();
    }

}
