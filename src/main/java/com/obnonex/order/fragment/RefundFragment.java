/*
 * Shows the signed-in user's refund orders in a paged list with pull-to-refresh and load-more, and
 * routes taps on an item to a detail page or a presenter call. Pull-to-refresh, the retry button
 * and the fragment becoming visible all reset pageInfo and call loadData, while load-more calls
 * loadData without a reset. The presenter answers through showRefundOrderListView,
 * showRefundOrderError or netError. The single pageInfo object is the only paging state, so each
 * callback reads it to decide whether to replace or append rows.
 */
package com.obnonex.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.order.RefundResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.order.R;
import com.obnonex.order.R2;
import com.obnonex.order.activity.MyUnifiedOrderActivity;
import com.obnonex.order.adapter.RefundAdapter;
import com.obnonex.order.di.component.DaggerOrderListComponent;
import com.obnonex.order.di.module.OrderListModule;
import com.obnonex.order.httpmanager.OrderDataManager;
import com.obnonex.order.mvp.contract.OrderListContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class RefundFragment extends BaseMVPFragment implements OrderListContract.RefundView {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.mgSwipeRefreshLayout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;

    private RefundAdapter refundAdapter;

    /**
     * Backing list given to the adapter when it is built; later updates go through the adapter's
     * setList and addData rather than through this field.
     */
    private List<RefundResponseBean.DataBean> datas = new ArrayList<>();
    /**
     * Paging state shared by every request; the page size is set to 10 in initRecyRefreshHead, and
     * reLoad resets it before each fresh load.
     */
    PageInfo pageInfo = new PageInfo();

    private Handler handler = new Handler();

    /**
     * Filled by injectComponent; the "RefundView" qualifier selects the presenter binding meant
     * for this view.
     */
    @Inject
    @Named("RefundView")
    OrderListContract.Presenter mPresenter;

    public RefundFragment() {
        super();
    }

    @Override
    protected void injectComponent() {
        // Builds the order-list component with this fragment as the view and a new
        // OrderDataManager over the base data manager, then injects mPresenter, which must happen
        // before any load call.
        DaggerOrderListComponent.builder().activityComponent(getActivityComponent())
                .orderListModule(new OrderListModule(this, new OrderDataManager(mDataManager))).build()
                .inject(this);
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.recyclerview;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_fragment_order;
    }

    @Override
    protected void setUpView() {
        // Order matters: the adapter must exist before initRefreshListener registers click ids on
        // it, or that call hits a null adapter.
        //初始化适配器
        initRecyRefreshHead();
        //初始化下拉刷新
        initRefreshListener();
    }

    private void initRecyRefreshHead() {
        //初始化布局管理器，并设置给RecyclerView的布局管理器
        int orientation = LinearLayoutManager.VERTICAL; //布局方式 Vertical  水平：Horizontal
        boolean reverseLayout = false; //布局方向,该属性得到一个布尔值用于指定layoutManager是否从结尾到开头展示。
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), orientation, reverseLayout));
        refundAdapter = new RefundAdapter(R.layout.order_item_order_layout, datas);
        recyclerview.setAdapter(refundAdapter);
        pageInfo.setPageSize(10);
    }

    private void initRefreshListener() {
        //加载更多
        mgSwipeRefreshLayout.setOnLoadMoreListener(new MGSwipeRefreshLayout.MGOnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skips load-more while a pull refresh is running, so a next-page request is not
                // issued on top of a page-1 reload that uses the same pageInfo.
                if (mgSwipeRefreshLayout.isRefreshing()) {
                    return;
                }
                RefundFragment.this.loadData();
            }

        });
        mgSwipeRefreshLayout.setOnRefreshListener(new MGSwipeRefreshLayout.MGOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting with zero delay queues the reset and load on the RecyclerView's message
                // queue, so they run after the refresh callback returns rather than inside it.
                recyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RefundFragment.this.pageInfo.reLoad();
                        RefundFragment.this.loadData();
                    }

                }, 0);
            }
        });
        refundAdapter.addChildClickViewIds(R.id.ll_item_layout);
        refundAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Looks up the tapped row from the adapter's current data, which holds the appended
            // pages, not just the last response.
            RefundResponseBean.DataBean bean = (RefundResponseBean.DataBean) adapter.getData().get(position);
            // Only taps on ll_item_layout are handled, and an orderCatId that matches none of the
            // three values does nothing.
            if (R.id.ll_item_layout == view.getId()) {
                if ("300500".equals(bean.orderCatId)) { // 券类型跳转
                    Bundle bundle = new Bundle();
                    // Swaps the first character of the after-sale id for "R", so "A123" becomes
                    // "R123".
                    bundle.putString("orderId", "R" + bean.getAsOrderId().substring(1, bean.getAsOrderId().length()));
                    bundle.putBoolean("refund_order_list_source", true);
                    RouterManager.navigation("/mgCoupon/CouponRefundDetailPage", bundle);
                } else if ("302500".equals(bean.orderCatId)) {
                    // This branch passes the unified after-sale id, not asOrderId.
                    mPresenter.getLiveDliveryRefundOrderDetail(bean.getUnifyAsOrderId());

                } else if ("300100".equals(bean.orderCatId)) {
                    mPresenter.getAccessoriesMallRefundOrderDetail(bean.getAsOrderId(), "aftersalesDetailCallback", "2");
                }

            }
        });
    }

    @Override
    public void showRefundOrderListView(List<RefundResponseBean.DataBean> datas) {
        // A page is shown if the list is not null and it is either a later page, even an empty
        // one, or a non-empty first page. An empty or null first page falls to the empty state.
        if (datas != null && (pageInfo.getPageNum() != 1 || !datas.isEmpty())) {
            mgSwipeRefreshLayout.setLoadMoreEnable(true);
            // pageInfo judges from the returned list whether more pages exist; the load-more
            // footer below follows isCanLoadMore.
            pageInfo.setCanLoadMore(datas);
            if (1 == pageInfo.getPageNum()) {
                showContent();
                refundAdapter.setList(datas);
                if (mgSwipeRefreshLayout.isRefreshing()) {
                    mgSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                refundAdapter.addData(datas);
                if (null != mgSwipeRefreshLayout) {
                    if (!pageInfo.isCanLoadMore()) {
                        //所有数据加载完成
                        mgSwipeRefreshLayout.loadMoreEnd();
                    } else {
                        mgSwipeRefreshLayout.loadMoreComplete();
                    }
                }
            }
        } else {
            // Reached for a null list or an empty first page: shows the empty text, stops the
            // refresh spinner and turns off load-more.
            showEmpty(getString(R.string.order_empty_text));
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            mgSwipeRefreshLayout.setLoadMoreEnable(false);
        }
    }

    @Override
    public void showRefundOrderError(String code, String msg) {
        // Only shows the message; the refresh and load-more spinners are left as they are.
        showToast(msg);
    }

    @Override
    public void showLoading(CharSequence msg) {
        // Hands the call to the interface's default implementation.
        OrderListContract.RefundView.super.showLoading(msg);
    }

    @Override
    public void showMessage(String msg) {
        OrderListContract.RefundView.super.showMessage(msg);
    }

    @Override
    public void onError(String msg) {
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
    public void onDestroyView() {
        // Stops the presenter and clears any queued handler messages before the view is torn down.
        if (null != mPresenter) {
            mPresenter.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            refreshList();
        };
    }

    @Override
    public void netError() {
        // Stops both spinners on a network failure. The retry view appears only when there is no
        // connection; otherwise the current list stays on screen.
        if (mgSwipeRefreshLayout != null && mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
        if (mgSwipeRefreshLayout != null && mgSwipeRefreshLayout.isLoadingMore()) {
            mgSwipeRefreshLayout.loadMoreComplete();
        }
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }
    }

    public void refreshList() {
        pageInfo.reLoad();
        loadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible it reloads from page 1, so any pages appended
        // earlier are replaced.
        refreshList();
    }

    public void loadData() {
        // Without a token, the host activity is closed instead of making a request; the cast
        // requires the host to be MyUnifiedOrderActivity.
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) { // 未登录状态
            ((MyUnifiedOrderActivity) getContext()).finish();
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
        } else { // 登录状态
            mPresenter.getRefundOrderList( pageInfo);
        }
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // Both event codes open the main page, and any other code is ignored.
        if (196608 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turning registration on is what routes events to onEventBusMessageEvent.
        return true;
    }

}
