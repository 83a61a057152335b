/*
 * Shows a paged coupon list that supports pull-to-refresh and load-more, and lets the user claim a
 * coupon or open its detail page. setUpData builds the RecyclerView and asks the injected
 * presenter for the first page. The presenter reports back through showSuccessCouponCenter, which
 * replaces the list on page 1 and appends on any other page. Refresh, load-more and the status
 * retry view all drive the same presenter call through the shared pageInfo cursor. initListener
 * needs the adapter that initRecy creates, so setUpData must run before setUpView.
 */
package com.obnonex.coupon.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.coupon.CouponCenterListResponseBean;
import com.obnonex.bean.remoteresponse.coupon.FreeCouponResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.coupon.R;
import com.obnonex.coupon.adapter.CouponCenterAdapter;
import com.obnonex.coupon.di.component.DaggerCouponListComponent;
import com.obnonex.coupon.di.module.CouponModule;
import com.obnonex.coupon.httpmanager.CouponDatamanager;
import com.obnonex.coupon.mvp.CouponContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 描述：优惠券中心Activity
 */
@Route(path = "/mgCoupon/CouponCenterPage")
public class CouponCenterActivity extends ToolbarNewActivity implements CouponContract.CouponCenterView {

    public NBSTraceUnit _nbs_trace;
    /**
     * Backing list given to the adapter in initRecy. showSuccessCouponCenter clears or extends it
     * in place and then calls notifyDataSetChanged, rather than passing new data to the adapter.
     */
    private List<CouponCenterListResponseBean.DataBean.ResultBean> datas = new ArrayList<>();
    @BindView(3665)
    RecyclerView recyclerView;
    @BindView(3643)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    private CouponCenterAdapter couponCenterAdapter;
    /**
     * Paging cursor shared by refresh, load-more, retry and the response handler. Its page number
     * decides whether a reply replaces the list or is appended to it.
     */
    PageInfo pageInfo = new PageInfo();
    /**
     * Filled by the Dagger component in injectComponent. It is null until injection runs, so no
     * presenter call may happen earlier.
     */
    @Inject @Named("CouponCenterView")
    CouponContract.CouponCenterPresenter couponCenterPresenter;

    @Override
    protected void injectComponent() {
        // Wraps this view and a data manager built over the inherited mDataManager in a
        // CouponModule, then injects couponCenterPresenter.
        DaggerCouponListComponent.builder()
                .activityComponent(getActivityComponent())
                .couponModule(new CouponModule(this,new CouponDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData() {
        // Creates the adapter and sets the page size to 20 before the request below reads
        // getPageSize.
        initRecy();
        // Resets paging before the first request, just as refresh and retry do.
        pageInfo.reLoad();
        couponCenterPresenter.getCouponCenterData(pageInfo.getPageNum(), pageInfo.getPageSize());
    }

    @Override
    protected void setUpView() {
        initListener();
    }

    private void initListener(){
        mgSwipeRefreshLayout.setOnLoadMoreListener(new MGSwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isCanLoadMore was set from the last response in showSuccessCouponCenter. When it
                // is false, the footer is ended and no request is made.
                if (!pageInfo.isCanLoadMore()){
                    mgSwipeRefreshLayout.loadMoreEnd();
                }else{
                    // Moves the cursor before requesting. showSuccessCouponCenter reads the page
                    // number back to choose between replacing and appending.
                    pageInfo.plusPageNum();
                    couponCenterPresenter.getCouponCenterData(pageInfo.getPageNum(), pageInfo.getPageSize());
                }

            }
        });
        mgSwipeRefreshLayout.setOnRefreshListener(new MGSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging the way setUpData does, so the reply takes the same first-page
                // branch that clears datas.
                pageInfo.reLoad();
                couponCenterPresenter.getCouponCenterData(pageInfo.getPageNum(), pageInfo.getPageSize());
            }
        });

        // Child clicks are reported only for view ids registered here, so only the buy-or-receive
        // button reaches the listener below.
        couponCenterAdapter.addChildClickViewIds(R.id.tv_coupon_buy_or_receive);
        couponCenterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final TextView textView = (TextView) view;
            final CouponCenterListResponseBean.DataBean.ResultBean resultBean = (CouponCenterListResponseBean.DataBean.ResultBean) adapter.getData().get(position);
            String text = textView.getText().toString();
            // Dispatches on the button's visible label. Only the exact text 免费领 claims the coupon
            // through the presenter. Any other label opens the detail page with the same bundle
            // that a whole-row click builds.
            switch (text) {
                default:
                    Bundle bundle = new Bundle();
                    bundle.putString("buy_flag", "buy_flag");
                    bundle.putString("coupon_id", String.valueOf(resultBean.getCouponId()));
                    bundle.putInt("coupon_type", 1);
                    RouterManager.navigation("/mgCoupon/CouponDetailPage", bundle);
                    break;
                case "免费领":
                    couponCenterPresenter.getFreeCouponData(String.valueOf(resultBean.getCouponId()));
                    break;
            }
        });
        couponCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // A whole-row click always opens the detail page, whatever the button shows.
                // coupon_id is sent as a string and coupon_type is fixed at 1.
                final CouponCenterListResponseBean.DataBean.ResultBean resultBean = (CouponCenterListResponseBean.DataBean.ResultBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buy_flag", "buy_flag");
                bundle.putString("coupon_id", String.valueOf(resultBean.getCouponId()));
                bundle.putInt("coupon_type", 1);
                RouterManager.navigation("/mgCoupon/CouponDetailPage", bundle);
            }
        });
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.VERTICAL,false));
        // The adapter is created over datas, which stays empty until the first page arrives.
        couponCenterAdapter = new CouponCenterAdapter(R.layout.coupon_rv_item_coupon_center,datas,this);
        recyclerView.setAdapter(couponCenterAdapter);
        // Set here so that setUpData's first request already uses 20. With that size, pages 1 and
        // 2 give up to 20 and then 40 rows.
        pageInfo.setPageSize(20);

    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(getString(R.string.coupon_title));
        mToolBarRight.setVisibility(View.VISIBLE);
        // Reports the visibility change to the VdsAgent hook. The click lambda below does the same
        // for clicks.
        VdsAgent.onSetViewVisibility(mToolBarRight, View.VISIBLE);
        mToolBarRight.setText(getString(R.string.coupon_right_title));
        mToolBarRight.setTextColor(getResources().getColor(R.color.black));
        mToolBarRight.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The right-hand toolbar text closes this screen.
            finish();
        });
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ptrframelayout;
    }

    /**
     * The numbered @BindView ids above are the ids these views had when ButterKnife bound them: the views carry
     * them while binding, then get their layout ids back.
     */
    @Override
    protected void bindButterKnife() {
        View list = findViewById(R.id.recyclerView);
        View refresh = findViewById(R.id.mgSwipeRefreshLayout);
        list.setId(3665);
        refresh.setId(3643);
        // Binding has to happen while the numeric ids are set. The layout ids are restored
        // straight after, so later findViewById calls by layout id still find these views.
        super.bindButterKnife();
        list.setId(R.id.recyclerView);
        refresh.setId(R.id.mgSwipeRefreshLayout);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_coupon_center;
    }

    @Override
    public void showSuccessCouponCenter(List<CouponCenterListResponseBean.DataBean.ResultBean> resultBeanList) {
        // A null list returns early and leaves the refresh and load-more indicators as they are.
        if (null == resultBeanList || resultBeanList.size() < 0) {
            return;
        }
        // Whether another page may be requested is derived from this page's list. onLoadMore and
        // the branch below both read the result.
        pageInfo.setCanLoadMore(resultBeanList);
        // Page 1 (first load, refresh or retry) replaces the whole list. Any other page is added
        // to the end.
        if (1 == pageInfo.getPageNum()) {
            datas.clear();
            datas.addAll(resultBeanList);
            couponCenterAdapter.notifyDataSetChanged();
            // Turns load-more back on after a fresh first page.
            couponCenterAdapter.getLoadMoreModule().setEnableLoadMore(true);
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            // An empty first page shows the empty-state view with the text 空空如也 in place of the
            // list.
            if (datas.size() == 0) {
                showEmpty("空空如也");
            } else {
                showContent();
            }
        } else {
            datas.addAll(resultBeanList);
            couponCenterAdapter.notifyDataSetChanged();
            if (null != mgSwipeRefreshLayout) {
                // When the last page reports nothing more, the footer shows its end state.
                // Otherwise it is reset so that a further scroll can trigger onLoadMore.
                if (!pageInfo.isCanLoadMore()) {
                    mgSwipeRefreshLayout.loadMoreEnd();
                } else {
                    couponCenterAdapter.notifyDataSetChanged();
                    mgSwipeRefreshLayout.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void showFailedCouponCenter(String errorCode, String errorMsg) {
        // Shows only the server message. Stopping the refresh and load-more indicators is done in
        // netError.
        showShortToast(errorMsg);
    }

    @Override
    public void showSuccessFreeCoupon(FreeCouponResponseBean.DataBean dataBean) {
        showShortToast("领取成功");
        // Posts event code 393216 so EventBus subscribers can react to the claim. This screen does
        // not reload its own list here.
        EventBus.getDefault().post(new MessageEvent<>(393216));
    }

    @Override
    public void showFailedFreeCoupon(String errorCode, String errorMsg) {
        // errorMsg is ignored, and a fixed failure text is shown instead.
        showShortToast("领取失败");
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
    protected void onDestroy() {
        // Releases the presenter before the base class tears down the activity. The null check
        // covers an activity destroyed before injection.
        if (couponCenterPresenter != null){
            couponCenterPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent messageEvent) {
        // Codes 196608 and 131072 both route to the main page, and any other code is ignored.
        // Delivery depends on isRegisterEventBus returning true.
        if (196608 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }else if (131072 == messageEvent.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            VdsAgent.lambdaOnClick(view);
            // Retry from the status view restarts paging and requests the first page again.
            pageInfo.reLoad();
            couponCenterPresenter.getCouponCenterData(pageInfo.getPageNum(), pageInfo.getPageSize());
        };
    }

    @Override
    public void netError() {
        // Both indicators are stopped so the list does not stay in a loading state after a network
        // failure. The null checks guard against an unbound layout.
        if (null != mgSwipeRefreshLayout &&mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
        if (null != mgSwipeRefreshLayout && mgSwipeRefreshLayout.isLoadingMore()) {
            mgSwipeRefreshLayout.loadMoreComplete();
        }
        // The retry view appears only when the device reports no connection. Otherwise the current
        // content stays on screen.
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Enables EventBus delivery to onEventBusMessageEvent.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class setup,
        // injection and first request are all inside the measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // This override and the other lifecycle overrides below wrap the superclass call in the
        // same begin and end tracing hooks, each keyed by the class name.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the application state monitor with the class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
