/*
 * Shows a paged, pull-to-refresh list of service branches with city, sort and filter tabs and a
 * search entry, opening a branch's detail page or map when tapped. Views are bound by ButterKnife
 * and the presenter is injected by Dagger. All list queries read the city, sort, direction and
 * PageInfo held by the presenter, so the page number is state shared by the refresh, load-more,
 * retry and result-handling code. The presenter reports back through the contract callbacks, and
 * loadBranchInfoList decides from PageInfo's page number whether to replace or append. Lifecycle
 * methods wrap their super calls with NBS trace marks and page tracking.
 */
package com.obnonex.serviceshop.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.bean.remoteresponse.serviceshop.SearchBranchInfoListResponseBean;
import com.obnonex.common.constant.ConstantsTool;
import com.obnonex.common.mvp.BaseMVPActivity;
import com.obnonex.common.router.RoutePathCommon;
import com.obnonex.common.router.RoutePathServiceshop;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.tracker.TrackUtils;
import com.obnonex.serviceshop.R;
import com.obnonex.serviceshop.R2;
import com.obnonex.serviceshop.adapter.BranchInfoListAdapter;
import com.obnonex.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.obnonex.serviceshop.di.module.ServiceShopMainModule;
import com.obnonex.serviceshop.manager.ServiceShopDataManager;
import com.obnonex.serviceshop.mvp.contract.ServiceShopMainContract;
import com.obnonex.widget.swiperefreshlayout.LoadMoreListener;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;
import com.welreria.mgbase.util.ToastTool;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * RouterManager navigation to this path opens this screen.
 */
@Route(path = "/mgServiceShop/serviceShopMainPage")
public class ServiceShopMainActivity extends BaseMVPActivity implements ServiceShopMainContract.View {
    private final static String TAG = "ServiceShopMainActivity";
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.swipe_refresh_layout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.tool_bar)
    Toolbar mToolbar;

    /**
     * Set by the inject call in injectComponent and read by nearly every handler here; its
     * PageInfo, city, sort and asc values form the shared paging and query state.
     */
    @Inject
    ServiceShopMainContract.Presenter mPresenter;
    @BindView(R2.id.city)
    TextView mTvCity;

    @BindView(R2.id.nearest)
    TextView mTvNearest;

    @BindView(R2.id.filter)
    TextView mTvFilter;

    @BindView(3332)
    LinearLayout mFilterLayout;

    @BindView(R2.id.content_container)
    FrameLayout mContainer;
    /**
     * Created in setUpView with a null list; first-page results replace its data and later pages
     * are appended.
     */
    BranchInfoListAdapter mBranchInfoListAdapter;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_main;
    }

    /**
     * The numbered @BindView id above is given to the layout's filter bar before binding.
     */
    @Override
    protected void bindButterKnife() {
        findViewById(R.id.filter_layout).setId(3332);
        super.bindButterKnife();
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.swipe_refresh_layout;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        //清楚旧的数据
        mDataManager.getSharePreferenceHelper().putString("location_city_key", "");
        mDataManager.getSharePreferenceHelper().putString("location_city_data_key", "");
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        // Pads the root by the status bar height so content starts below the transparent status
        // bar requested in setStatusBar.
        findViewById(R.id.cl_root).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mBranchInfoListAdapter = new BranchInfoListAdapter(this, null);
        mRecyclerView.setAdapter(mBranchInfoListAdapter);
        // The position is checked against getItemCount before getItem; out of range, a load-error
        // toast shows instead. In range, it logs a network event with the branch's brcOrg and
        // orgName and opens the detail page with brcOrg under ORG_CODE.
        RxUtils.itemClicks(mBranchInfoListAdapter, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                //网点点击
                BranchInfoListAdapter adapter = mBranchInfoListAdapter;
                if (adapter != null && position < adapter.getItemCount()) {
                    SearchBranchInfoListResponseBean.BranchInfosBean branchInfosBean = mBranchInfoListAdapter.getItem(position);
                    GIOTrackUtils.onCustomerEvent(ServiceShopMainActivity.this,"network",ServiceShopMainActivity.class.getSimpleName(), "", new TrackUtils.GioBuilder().networkEvar(branchInfosBean.getBrcOrg(), branchInfosBean.getOrgName()));
                    HashMap<String, Object> argumentMap = new HashMap<>();
                    argumentMap.put(ConstantsTool.ORG_CODE, branchInfosBean.getBrcOrg());
                    //导航
                    RouterManager.navigation(RoutePathServiceshop.SERVICE_SHOP_DETAIL_PAGE, argumentMap);
                } else {
                    ToastTool.showNormalToast(getString(R.string.serviceshop_load_exception));
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        });

        // Only registered child ids reach the child-click listener, so location_layout is the one
        // view handled below.
        mBranchInfoListAdapter.addChildClickViewIds(R.id.location_layout);
        mBranchInfoListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //查看地图
                SearchBranchInfoListResponseBean.BranchInfosBean branchInfosBean = mBranchInfoListAdapter.getItem(position);
                // The item is read before the id check. The map opens only when both getEc and
                // getNc are non-empty; otherwise the same load-error toast as an out-of-range item
                // click appears.
                if (view.getId() == R.id.location_layout) {
                    GIOTrackUtils.onCustomerEvent(ServiceShopMainActivity.this,"network_location",ServiceShopMainActivity.class.getSimpleName(), "", new TrackUtils.GioBuilder().networkEvar(branchInfosBean.getBrcOrg(), branchInfosBean.getOrgName()));
                    //查看网点位置
                    if (!TextUtils.isEmpty(branchInfosBean.getEc()) && !TextUtils.isEmpty(branchInfosBean.getNc())) {
                        HashMap<String, Object> argumentMap = new HashMap<>();
                        argumentMap.put(ConstantsTool.LATITUDE, branchInfosBean.getEc());
                        argumentMap.put(ConstantsTool.LONGITUDE, branchInfosBean.getNc());
                        argumentMap.put(ConstantsTool.BRANCH_NAME, branchInfosBean.getOrgName());
                        argumentMap.put(ConstantsTool.BRANCH_ADDRESS, branchInfosBean.getAdress());

                        RouterManager.navigation(RoutePathCommon.COMMONS_SHOW_MAPS, argumentMap);
                    } else {
                        ToastTool.showNormalToast(getString(R.string.serviceshop_load_exception));
                    }
                }
            }
        });

        mgSwipeRefreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page with the current page size, using null filters. For
                // example, after page 2 with size 10 it asks for page 3 with size 10.
                // 下一页：页码加一，排序不变
                mPresenter.getPageInfo().setPageNum(mPresenter.getPageInfo().getPageNum() + 1);
                mPresenter.searchBranchInfoList(mPresenter.getCity(), null, null, mPresenter.getPageInfo(), mPresenter.getSort(), mPresenter.getAsc());
            }
        });
        mgSwipeRefreshLayout.setOnRefreshListener(new MGSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 with the current city and sort, as load-more
                // uses.
                mPresenter.getPageInfo().initPageNum();
                mPresenter.searchBranchInfoList(mPresenter.getCity(), null, null, mPresenter.getPageInfo(), mPresenter.getSort(), mPresenter.getAsc());
            }
        });
        // The first query uses the presenter's PageInfo, no city or filters, and sort 1 with asc
        // 1; refresh and load-more later reuse whatever city and sort the presenter holds by then.
        mPresenter.searchBranchInfoList(null, null, null, mPresenter.getPageInfo(), 1, 1);
    }

    @Override
    public void loadBranchInfoList(List<SearchBranchInfoListResponseBean.BranchInfosBean> list) {
        // setCanLoadMore gets the raw list before any branching, so the isCanLoadMore check below
        // reflects this response. Page 1 ends the refresh spinner and replaces the adapter data;
        // any other page is appended.
        showContent();
        mPresenter.getPageInfo().setCanLoadMore(list);
        if (1 == mPresenter.getPageInfo().getPageNum()) {
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            // A null or empty first page goes to showBranchInfoListEmpty, which turns load-more
            // off; a non-empty one turns it back on, undoing an earlier empty or error result.
            if (list == null || list.isEmpty()) {
                showBranchInfoListEmpty();
            } else {
                mBranchInfoListAdapter.setList(list);
                mgSwipeRefreshLayout.setLoadMoreEnable(true);
            }
        } else {
            if(null != mgSwipeRefreshLayout){
                // loadMoreEnd stops further paging and loadMoreComplete re-arms it; the page is
                // appended either way.
                if (!mPresenter.getPageInfo().isCanLoadMore()) {
                    mgSwipeRefreshLayout.loadMoreEnd();
                    if (list != null) {
                        mBranchInfoListAdapter.addData(list);
                    }
                } else {
                    mgSwipeRefreshLayout.loadMoreComplete();
                    mBranchInfoListAdapter.addData(list);
                }
            }

        }
    }

    @Override
    public void showBranchInfoListEmpty() {
        // Load-more stays off from here until loadBranchInfoList receives a non-empty first page.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showEmptyDefault();
    }

    @Override
    public void changeCityTitle(String title) {
        mTvCity.setText(title);
    }

    @Override
    public void changeSortTitle(String title) {
        mTvNearest.setText(title);
    }

    @Override
    public void showBranchInfoListError() {
        // As with the empty case, load-more is switched off until a non-empty first page arrives.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showRetry();
    }

    @Override
    public void setDistanceOrStarArrowSelected(boolean isSelected) {
        mTvNearest.setSelected(isSelected);
    }

    @Override
    public void setCityArrowSelected(boolean isSelected) {
        mTvCity.setSelected(isSelected);
    }

    @Override
    public void autoRefresh() {
        mgSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void loadCurrentCity(String cityName) {
        mTvCity.setText(cityName);
    }

    @OnClick({R2.id.city, R2.id.nearest, R2.id.filter, R2.id.search_input})
    public void onViewClick(View view) {
        // Each of the three filter tabs flips its own selected state and clears the other two
        // before asking the presenter for the matching popup; search_input only opens the search
        // page.
        if (R.id.city == view.getId()) {
            mTvCity.setSelected(!mTvCity.isSelected());
            mTvNearest.setSelected(false);
            mTvFilter.setSelected(false);
            mPresenter.showFilterCity();
        } else if (R.id.nearest == view.getId()) {
            mTvCity.setSelected(false);
            mTvNearest.setSelected(!mTvNearest.isSelected());
            mTvFilter.setSelected(false);
            mPresenter.showDistanceOrStarSortPop();
        } else if (R.id.filter == view.getId()) {
            mTvCity.setSelected(false);
            mTvNearest.setSelected(false);
            mTvFilter.setSelected(!mTvFilter.isSelected());
            mPresenter.showFilterCondition();
        } else if (R.id.search_input == view.getId()) {
            RouterManager.navigation("/mgServiceShop/serviceShopSearchPage");
        }

    }


    @Override
    protected void injectComponent() {
        // Builds the component from the activity component and a module holding this view and a
        // ServiceShopDataManager over mDataManager; mPresenter stays null until inject runs.
        DaggerServiceShopMainComponent.builder().activityComponent(getActivityComponent())
                .serviceShopMainModule(new ServiceShopMainModule(this, new ServiceShopDataManager(mDataManager)))
                .build().inject(this);
    }


    @Override
    public void showLoading() {

        // The pull-down spinner shows only on page 1; later pages use the layout's load-more state
        // instead.
        if (1 == mPresenter.getPageInfo().getPageNum()) {
            mgSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // The spinner is stopped only when it is running.
        if (mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * These overrides pass straight through to BaseMVPActivity.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void showLoading(CharSequence sequence) {
        super.showLoading(sequence);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the spinner if PageInfo is on page 1, then queries with empty-string
                // city and filters, sort 1 and asc 1, using the page number PageInfo currently
                // holds.
                showLoading();
                mPresenter.searchBranchInfoList("", "", "", mPresenter.getPageInfo(), 1, 1);
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and the create-end mark follows it, so the traced
        // span covers the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Reports the screen to GIOTrackUtils under TAG on every resume.
        GIOTrackUtils.onPage(this, new Function0<String>() {
            @Override
            public String invoke() {
                return TAG;
            }
        });
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super.onStart; onStop likewise reports
        // before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the base class teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }

}
