/*
 * Shows a paged list of points that expire soon, under a header count taken from the launching
 * intent. Dagger injection connects this view to a presenter built on a PointDatamanager.
 * setUpData then prepares the list and asks the presenter for the first page. The presenter
 * answers through showSuccessExpiredPointList, showFailedExpiredPointList or netError.
 * Pull-to-refresh, load-more and the retry button each send a new request from the shared pageInfo
 * counters, and whether a page number is 1 decides whether rows are replaced or appended and which
 * spinner is stopped.
 */
package com.obnonex.point.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.point.R;
import com.obnonex.point.R2;
import com.obnonex.point.adapter.ExpiredListAdapter;
import com.obnonex.point.di.component.DaggerPointListComponent;
import com.obnonex.point.di.module.PointModule;
import com.obnonex.point.httpmanager.PointDatamanager;
import com.obnonex.point.mvp.PointContract;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.obnonex.widget.swiperefreshlayout.OnLoadMoreListener;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/mgPoint/QuickExpiredPointPage")
public class QuickExpiredPointActivity extends ToolbarNewActivity implements PointContract.QuickExpiredPointListView {

    /**
     * Public field that no code in this class reads or assigns.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R2.id.mgSwipeRefreshLayout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tvExpiredPointCount)
    TextView tvExpiredPointCount;
    /**
     * Supplied by the component built in injectComponent and null until that has run, which is why
     * onDestroy checks it.
     */
    @Inject
    PointContract.IExpiredPointListPresenter mExpiredPointListPresenter;

    /**
     * Header count text, set only in initBundle from the intent extras; it stays null when the
     * intent carries no extras.
     */
    private String mExpriedPointCount;
    @BindView(R2.id.footer)
    View footer;

    /**
     * Shared paging state: every request reads its page number and size, and each response handler
     * branches on whether the page number is 1.
     */
    PageInfo pageInfo = new PageInfo();
    private List<ExpiredPointResponeBean.DataBean.ContentBean.ListBean> datas = new ArrayList<>();
    private ExpiredListAdapter expiredListAdapter;

    @Override
    protected void injectComponent() {
        // Passes this activity as the view, plus a PointDatamanager over the inherited
        // mDataManager, into PointModule, then injects the presenter field.
        DaggerPointListComponent.builder()
                .activityComponent(getActivityComponent())
                .pointModule(new PointModule(this, new PointDatamanager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData() {
        // initRecy has to run before the request below, because it sets the page size of 10 that
        // the request sends as a string.
        initBundle();
        initRecy();
        initListener();
        mExpiredPointListPresenter.getExpiredRecordPointList(pageInfo.getPageNum()+"",pageInfo.getPageSize()+"");
    }

    private void initBundle() {
        ARouter.getInstance().inject(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing key yields an empty string rather than null.
            mExpriedPointCount = bundle.getString("expired_point_count","");
        }
    }

    private void initRecy() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
       // The adapter gets the datas list and the row layout; later pages reach it through setList
       // and addData.
       expiredListAdapter= new ExpiredListAdapter(R.layout.point_rv_item_my_point, datas);
        recyclerView.setAdapter(expiredListAdapter);
        pageInfo.setPageSize(10);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        this.mToolBarTitle.setText(getString(R.string.point_expire_soon_title));
        // Shows whatever initBundle stored; a null value leaves the TextView empty.
        tvExpiredPointCount.setText(mExpriedPointCount);

    }

    private void initListener() {
        mgSwipeRefreshLayout.setOnRefreshListener(new MGSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageInfo is updated before the request reads its page number, so the refresh
                // asks for the page that reLoad leaves behind.
                pageInfo.reLoad();
                mExpiredPointListPresenter.getExpiredRecordPointList(pageInfo.getPageNum()+"",pageInfo.getPageSize()+"");
            }
        });
        mgSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMoreBegin(MGSwipeRefreshLayout refreshLayout) {
                // The counter is advanced before it is read; showFailedExpiredPointList steps it
                // back by one if this page fails.
                pageInfo.addPage();
                mExpiredPointListPresenter.getExpiredRecordPointList(pageInfo.getPageNum()+"",pageInfo.getPageSize()+"");
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.point_activity_quick_expired_point;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.mgSwipeRefreshLayout;
    }

    @OnClick(R2.id.tv_rule_content)
    public void onViewClicked(View view) {
        mExpiredPointListPresenter.gotoExpiredPointDescription();
    }

    @Override
    public void showSuccessExpiredPointList(ExpiredPointResponeBean bean) {
        // A null anywhere in the response chain, or an empty list on page 1, counts as nothing to
        // show. An empty list on a later page skips this branch and goes to handleRefreshData
        // instead.
        if (bean == null
                || bean.getData() == null
                || bean.getData().getContent() == null
                || bean.getData().getContent().getList() == null
                || ( 1 == pageInfo.getPageNum() && bean.getData().getContent().getList().isEmpty())) {
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            // On a later page only the load-more spinner is stopped and the rows already shown
            // stay; the empty state is used for page 1 alone.
            if (1 != pageInfo.getPageNum()) {
                mgSwipeRefreshLayout.loadMoreComplete();
                return;
            }
            showEmpty("空空如也");
            footer.setVisibility(View.GONE);
            // Reports the footer change to the GrowingIO agent after the real setVisibility call.
            VdsAgent.onSetViewVisibility(footer, View.GONE);

        } else {
            handleRefreshData(bean.getData().getContent().getList());
        }
    }

    @Override
    protected void onResume() {
        // The resume marks bracket super.onResume and the GrowingIO page report, which uses this
        // class's full name as the page name.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        GIOTrackUtils.onPage(this, new GIOTrackUtils.PageTracker() {
            @Override
            public String getPageName() {
                return QuickExpiredPointActivity.this.getClass().getName();
            }
        });

        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Example with page size 10: page 1 replaces the adapter rows and stops the pull spinner. Page
     * 2 appends its rows, then calls loadMoreEnd if pageInfo judges from the list that no more
     * pages follow, or loadMoreComplete otherwise.
     */
    public void handleRefreshData(List list) {
        // Called before the branch so that isCanLoadMore below reflects this page's list.
        pageInfo.setCanLoadMore(list);
        if (1 == pageInfo.getPageNum()) {
            showContent();
            expiredListAdapter.setList(list);
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }

        } else {
            expiredListAdapter.addData(list);
            if (!pageInfo.isCanLoadMore()) {
                mgSwipeRefreshLayout.loadMoreEnd();
            } else {
                mgSwipeRefreshLayout.loadMoreComplete();
            }
        }
    }

    @Override
    public void showFailedExpiredPointList(String code, String message) {
        showShortToast(message);
        if (mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
        // Example: a failed page 3 sets the number back to 2, so the counter again names the last
        // page that loaded before the next load-more advances it.
        if (1 != pageInfo.getPageNum()) {
            mgSwipeRefreshLayout.loadMoreComplete();
            pageInfo.setPageNum(pageInfo.getPageNum() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter may be null if injection never ran.
        if (null != mExpiredPointListPresenter) {
            mExpiredPointListPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Restarts from the counter's reloaded page, the same way a pull-to-refresh does.
        return view -> {
            VdsAgent.lambdaOnClick(view);
            pageInfo.reLoad();
            mExpiredPointListPresenter.getExpiredRecordPointList(pageInfo.getPageNum()+"",pageInfo.getPageSize()+"");
        };
    }

    @Override
    public void netError() {
        // Each spinner is stopped on its own because either a refresh or a load-more may be
        // pending. The retry view appears only when the device is offline; otherwise the current
        // content stays.
        if (null != mgSwipeRefreshLayout && mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
        if (null != mgSwipeRefreshLayout && mgSwipeRefreshLayout.isLoadingMore()) {
            mgSwipeRefreshLayout.loadMoreComplete();
        }
        if (!NetworkUtils.isConnected()) {
            showRetry();
        }
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // Both event codes lead to the same main-page route, and any other code is ignored.
        if (196608 == event.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        } else if (131072 == event.getCode()) {
            RouterManager.navigation("/mgMain/MainPage");
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class setup falls inside it, and the
        // create-end mark follows.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end marks bracket super.onRestart for the NetworkBench agent.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported before super.onStart and the start-end mark after it; onStop
        // likewise reports the stop before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
