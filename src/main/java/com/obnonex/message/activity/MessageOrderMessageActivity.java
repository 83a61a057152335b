/*
 * Shows a paged list of order messages, fetching 10 rows per page through the injected presenter,
 * with the first argument 2 on every request. The presenter answers through the view callbacks:
 * showOrderData fills or extends the adapter, showNoData switches between the empty and content
 * states, and netError unwinds whichever loading state was active. pageNo is shared by the
 * refresh, load-more and retry paths, so each of them must keep it in line with the last page
 * requested.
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

@Route(path = "/mgMessage/order")
public class MessageOrderMessageActivity extends ToolbarNewActivity implements MessageContract.View {

    @BindView(R2.id.message_swipe_refresh)
    MGSwipeRefreshLayout messageSwipeRefresh;
    @BindView(R2.id.message_rv_message)
    RecyclerView messageRvOrderMessage;
    @Inject
    MessageContract.Presenter mPresenter;
    /**
     * Created in setUpView with no initial rows; showOrderData replaces or appends to its list,
     * and netError reads it to decide whether the screen is empty.
     */
    private MessageOrderMessageAdapter messageOrderMessageAdapter;

    /**
     * The next page to request. It is reset to 1 on refresh and retry, advanced before each
     * load-more request, and moved back when that request fails.
     */
    int pageNo = 1;

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.message_order_message);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.fl_root));
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.message_FFFFFF));
    }

    @Override
    protected void injectComponent() {
        // Builds the Dagger component with this activity as the view and a data manager wrapping
        // the inherited mDataManager, then fills mPresenter, which every listener in setUpView
        // relies on being non-null.
        DaggerMessageCenterComponent.builder()
                .activityComponent(getActivityComponent())
                .messageCenterModule(new MessageCenterModule(this, new MessageCenterDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpView() {
        messageSwipeRefresh.setOnRefreshListener(() -> {
            // Refresh resets the counter and requests page 1 directly, so the next load-more asks
            // for page 2.
            pageNo = 1;
            mPresenter.queryMessageByUser(2, 1, 10);
        });
        messageSwipeRefresh.setOnLoadMoreListener(new MGSwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pre-increment sends the next page number: with pageNo at 1 this requests page 2
                // and leaves pageNo at 2; netError undoes the step if the request fails.
                mPresenter.queryMessageByUser(2, ++pageNo, 10);
            }
        });
        messageRvOrderMessage.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with a null list; the first request at the end of this method supplies the rows.
        messageOrderMessageAdapter = new MessageOrderMessageAdapter(2, null);
        messageRvOrderMessage.setAdapter(messageOrderMessageAdapter);
        messageOrderMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row is cast to the response's DataBean and handed to the presenter
            // together with its position.
            mPresenter.onOrderItemClick(position, (QueryMessageByUserResponseBean.DataBean) messageOrderMessageAdapter.getItem(position));
        });

        // Initial load uses the current pageNo, which is 1 on a fresh activity.
        mPresenter.queryMessageByUser(2, pageNo, 10);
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
    protected int setLayoutResourceID() {
        return R.layout.message_order_message_activity;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.message_rv_message;
    }

    @Override
    public void showNoData(boolean isEmpty) {
        // Any result first ends the pull-to-refresh spinner, whether the list turns out empty or
        // not.
        if (messageSwipeRefresh.isRefreshing()) {
            messageSwipeRefresh.setRefreshing(false);
        }
        if (isEmpty) {
            // An empty result also disables load-more, so the empty screen cannot trigger page
            // requests; a non-empty result turns it back on.
            messageSwipeRefresh.setLoadMoreEnable(false);
            showEmpty(getString(R.string.message_no_message));
        } else {
            messageSwipeRefresh.setLoadMoreEnable(true);
            showContent();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            pageNo = 1;
            mPresenter.queryMessageByUser(2, 1, 10);
        };
    }

    @Override
    public void netError() {
        if (null != messageSwipeRefresh) {
            if (messageSwipeRefresh.isRefreshing()) {
                messageSwipeRefresh.setRefreshing(false);
            }
            if (messageSwipeRefresh.isLoadingMore()) {
                // Only a failed load-more rolls the counter back: pageNo 3 becomes 2, so the next
                // scroll asks for page 3 again. A failed refresh leaves pageNo at 1.
                pageNo--;
                messageSwipeRefresh.loadMoreComplete();
            }
        }
        // The retry screen appears only when nothing has been loaded; a failure after earlier
        // pages keeps the existing rows visible.
        if (null != messageOrderMessageAdapter && messageOrderMessageAdapter.getData().isEmpty()) {
            showRetry();
        }
    }

    @Override
    public void showOrderData(List<QueryMessageByUserResponseBean.DataBean> data, int page) {
        // Page 1 replaces the whole list, as after a refresh or a retry.
        if (page == 1) {
            messageOrderMessageAdapter.setList(data);
        } else {
            if (data == null || data.isEmpty()) {
                // An empty later page means there is no more data, so the swipe layout ends
                // load-more instead of merely completing it.
                messageSwipeRefresh.loadMoreEnd();
            } else {
                messageOrderMessageAdapter.addData(data);
                messageSwipeRefresh.loadMoreComplete();
            }
        }
    }
}
