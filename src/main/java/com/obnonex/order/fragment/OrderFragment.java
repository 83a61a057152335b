/*
 * Shows a paged order list filtered by a status taken from the "orderType" argument, with
 * pull-to-refresh and load-more. Dagger builds the presenter with this fragment as its view, and
 * setUpView then reads the argument, creates the adapter around that presenter and attaches the
 * swipe listeners. Every fetch goes through loadData, which asks the presenter for the page held
 * in pageInfo. The result comes back through showOrderListView, which replaces the list on page
 * one and appends on later pages, or through netError. pageInfo is the shared paging state that
 * all of these read and change.
 */
package com.obnonex.order.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.order.OrderResponseBean;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.order.R;
import com.obnonex.order.R2;
import com.obnonex.order.activity.MyUnifiedOrderActivity;
import com.obnonex.order.adapter.OrderAdapter;
import com.obnonex.order.di.component.DaggerOrderListComponent;
import com.obnonex.order.di.module.OrderListModule;
import com.obnonex.order.httpmanager.OrderDataManager;
import com.obnonex.order.mvp.contract.OrderListContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.pay.PayManager;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RouterManager;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 全部订单
 */
public class OrderFragment extends BaseMVPFragment implements OrderListContract.View, PayManager.AliPayResultListener {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.mgSwipeRefreshLayout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    private OrderAdapter adapter;
    @Inject
    @Named("View")
    OrderListContract.Presenter mPresenter;
    /**
     * Backing list for the adapter when it is first created; later pages reach the adapter through
     * setList and addData instead of this field.
     */
    private List<OrderResponseBean.DataBean.OrdersBean> data = new ArrayList<>();
    //0:全部，1：待付款，2：待收货，3：售后
    private int orderType;
    private Handler handler = new Handler();
    /**
     * Shared paging state: refreshList resets it, load-more advances it, netError steps it back,
     * and showOrderListView reads its page number to choose between replacing and appending.
     */
    PageInfo pageInfo = new PageInfo();
    /**
     * Status filter sent with every request; it stays empty when orderType is 0 or any value other
     * than 1, 2 or 3.
     */
    private String orderStatus = "";

    public OrderFragment() {
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.order_fragment_order;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.recyclerview;
    }

    /**
     * Arguments are read first so orderStatus is set before any load, and the adapter exists
     * before listeners that can trigger a load are attached.
     */
    @Override
    protected void setUpView() {
        initBundle();
        initRecyclerAndRefreshHead();
        initListener();
    }

    private void initListener() {
        mgSwipeRefreshLayout.setOnLoadMoreListener(new MGSwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number moves forward before the request; if the request fails, netError
                // moves it back.
                pageInfo.loadNext();
                loadData();
            }
        });
        mgSwipeRefreshLayout.setOnRefreshListener(new MGSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed for onEventBusMessageEvent to receive events.
        return true;
    }

    @Override
    protected void injectComponent() {
        // The module carries this fragment as the view and an OrderDataManager wrapping the base
        // mDataManager; inject fills mPresenter, which the adapter later needs.
        DaggerOrderListComponent.builder()
                .activityComponent(getActivityComponent())
                .orderListModule(new OrderListModule(this, new OrderDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    private void initBundle() {
        // Without the argument, orderType keeps its default 0 and the filter stays empty.
        if (getArguments() != null && getArguments().containsKey("orderType")) {
            orderType = getArguments().getInt("orderType");
        }
        switch (orderType) {
            case 1:
                // 待付款
                orderStatus = "1004";
                break;
            case 2:
                // 待收货
                orderStatus = "1003";
                break;
            case 3:
                orderStatus = "1007";
                break;
        }
    }

    private void initRecyclerAndRefreshHead() {
        // Uses mPresenter, so injectComponent must already have run.
        adapter = new OrderAdapter(R.layout.order_item_order_layout, data, mPresenter);
        adapter.setView(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // Each request asks for 10 orders per page.
        pageInfo.setPageSize(10);
    }

    @Override
    public void showOrderListView(List<OrderResponseBean.DataBean.OrdersBean> listBeans) {
        // A null result on any page, or an empty first page, shows the empty state and turns off
        // load-more; an empty later page goes on to the append branch, where pageInfo decides
        // whether loading has ended.
        if (listBeans == null || (pageInfo.getPageNum() == 1 && listBeans.isEmpty())) {
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            mgSwipeRefreshLayout.setLoadMoreEnable(false);
            showEmpty("空空如也");
            return;
        }
        // Turned back on because an earlier empty result may have disabled it.
        mgSwipeRefreshLayout.setLoadMoreEnable(true);
        pageInfo.setCanLoadMore(listBeans);
        // Page 1, such as after refreshList, replaces the whole list and stops the pull spinner;
        // for example, page 3 is appended and the load-more footer is either finished or marked as
        // ended.
        if (1 == pageInfo.getPageNum()) {
            showContent();
            adapter.setList(listBeans);
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            adapter.addData(listBeans);
            if (null != mgSwipeRefreshLayout) {
                if (!pageInfo.isCanLoadMore()) {
                    mgSwipeRefreshLayout.loadMoreEnd();
                } else {
                    mgSwipeRefreshLayout.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void showOrderError(String code, String message) {
        showToast(message);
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
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (adapter != null) {
            adapter.destroy();
        }
        // Drops any pending callbacks so none run after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void getPaySignOrderSuccess(PayResultResponseBean.DataBean dataBean) {
        // The listener is set on the shared PayManager before the payment starts, so the result
        // reaches the onAliPay callbacks below.
        PayManager.getInstance().setAliPayResultListener(this);
        PayManager.getInstance().thirdPartyAliPayment((RxAppCompatActivity) getContext(), dataBean.getPay_redirect_url());

    }

    @Override
    public void getPaySignOrderFailed(String code, String message) {
        showToast(message);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry reloads from the first page.
        return (View v) -> {
            refreshList();
        };
    }

    @Override
    public void netError() {
        // The spinners are stopped and a failed load-more gives its page back. The retry page
        // appears only when there is no connection.
        if (mgSwipeRefreshLayout != null && mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
        if (mgSwipeRefreshLayout != null && mgSwipeRefreshLayout.isLoadingMore()) {
            // The page advanced for this load-more, so step back to the last loaded page.
            pageInfo.setPageNum(pageInfo.getPageNum() - 1);
            mgSwipeRefreshLayout.loadMoreComplete();
        }
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }
    }

    @Override
    public void confirmReceiptSuccess() {
        // After a receipt is confirmed, the list jumps to the top and reloads from page 1.
        recyclerview.scrollToPosition(0);
        refreshList();
    }

    @Override
    public void onAliPaySuccess() {
        showToast("支付成功");
        recyclerview.scrollToPosition(0);
        // Starts the layout's own refresh rather than calling refreshList directly.
        mgSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void onAliPayFailed(String message) {
        showToast(message);
    }

    @Override
    public void onAliPayError(String error, String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent mEvent) {
        // One event code reloads the list, and two other codes each open the main page route.
        if(mEvent.getCode() == 327680){
            refreshList();
        }else if(196608 == mEvent.getCode()) {
            //进入首页
            RouterManager.navigation("/mgMain/MainPage");
        }else if(131072 == mEvent.getCode()) {
            //进入首页
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    public void refreshList() {
        // Paging is reset before the request, so the response is handled as the first page.
        pageInfo.reLoad();
        loadData();
    }

    public void loadData() {
        // With no login token, no request is made; the spinner stops and the host activity is
        // closed.
        if (TextUtils.isEmpty(LoginUserUtil.getUserToken())) {
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            ((MyUnifiedOrderActivity)getContext()).finish();
        } else {
            mPresenter.getOrderList(orderStatus, pageInfo);
        }
    }

    @Override
    public void onSupportVisible() {
        // The list reloads from page 1 each time the fragment becomes visible.
        super.onSupportVisible();
        refreshList();
    }

    @Override
    public void onError(String message) {
    }

}
