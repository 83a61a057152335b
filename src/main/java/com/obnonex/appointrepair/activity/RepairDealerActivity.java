/*
 * Shows a paged list of after-sales dealers for one vehicle, lets the user pick one, and returns
 * that dealer to the calling screen. A Dagger-injected presenter runs the searches and calls back
 * into this activity's view methods, which either replace or extend the adapter's rows. Paging
 * state sits in the presenter's page info: pull-to-refresh reloads it, and load-more reuses it.
 * The current choice is kept both in selectedBean and in each row's blS flag, and both are reset
 * when the list is refreshed or the city filter changes.
 */
package com.obnonex.appointrepair.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.adapter.RepairDealerListAdapter;
import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.di.component.DaggerRepairComponent;
import com.obnonex.appointrepair.di.moudle.RepairModule;
import com.obnonex.appointrepair.mvp.contract.RepairDealerContract;
import com.obnonex.bean.remoteresponse.repair.RepairDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * ARouter navigates to this screen through this path.
 */
@Route(path = "/mgRepair/RepairdealerPage")
public class RepairDealerActivity extends ToolbarNewActivity implements RepairDealerContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mgSwipeRefreshLayout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.city)
    TextView mTvCity;
    @BindView(R.id.mFilterLayout)
    LinearLayout mFilterLayout;
    @BindView(R.id.fl_container)
    FrameLayout mContainer;
    @BindView(R.id.tv_dealer_num)
    TextView mTvDealerNum;
    @BindView(R.id.tv_save_dealer)
    TextView mTvSaveDealer;
    /**
     * Set in injectComponent, which must run before setUpView and setUpListener call the
     * presenter.
     */
    @Inject
    RepairDealerContract.Presenter mPresenter;
    private RepairDealerListAdapter mAdapter;

    /**
     * The dealer that will be returned on save; null means nothing is chosen, and saving then
     * shows a toast instead.
     */
    private DealerInfoAfterSalesBean selectedBean;

    /**
     * Sent with every search; it is replaced by the intent's "vehicle_vin_key" extra, which makes
     * it null if that extra is absent.
     */
    String vehicleVin = "";


    @Override
    protected void injectComponent() {
        // RepairModule receives this activity as the view, so the presenter's results come back
        // through the overrides below.
        DaggerRepairComponent.builder()
                .activityComponent(getActivityComponent())
                .repairModule(new RepairModule(new RepairDataManager(mDataManager), this))
                .build().inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.repair_activity_dealer_main;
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
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // The VIN is read before the views are built, so the first search in setUpView already has
        // it.
        if (null != getIntent()){
            vehicleVin = getIntent().getStringExtra("vehicle_vin_key");
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText("\u9009\u62e9\u95e8\u5e97");
        mToolBarRight.setTextColor(ContextCompat.getColor(this, R.color._333333));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void setUpData() {
        super.setUpData();

    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        View viewById = findViewById(R.id.cl_root);
        // Padding the root by the status bar height keeps content below the transparent status bar
        // set in setStatusBar.
        viewById.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // The adapter starts without data; loadBranchInfoList fills it.
        mAdapter = new RepairDealerListAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);
        // The first load uses no city, sort 1 and asc 1; the retry listener repeats these same
        // arguments.
        mPresenter.searchBranchInfoList(null, mPresenter.getPageInfo(), 1,1,vehicleVin);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mgSwipeRefreshLayout.setOnLoadMoreListener(new MGSwipeRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the presenter's current city, sort and order, so each next page
                // matches the active filter.
                mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo(),
                        mPresenter.getSort(),mPresenter.getAsc(),vehicleVin);
            }
        });
        // Refresh turns load-more back on, because the empty and error states turn it off. It then
        // reloads the page info and searches again, and drops the selection because the list will
        // be replaced.
        mgSwipeRefreshLayout.setOnRefreshListener(() -> {
            mgSwipeRefreshLayout.setLoadMoreEnable(true);
            mPresenter.getPageInfo().reLoad();
            mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo(),
                    mPresenter.getSort(),mPresenter.getAsc(),vehicleVin);
            selectedBean = null;
        });
        mAdapter.addChildClickViewIds(R.id.ll_dealer_select);
        // Single choice: only the tapped row gets blS true and every other row is cleared. For
        // example, tapping position 2 of 5 leaves only item 2 flagged, and the whole list is
        // redrawn.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_dealer_select) {
                List<DealerInfoAfterSalesBean> data = (List<DealerInfoAfterSalesBean>) adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position){
                        data.get(i).setBlS(true);
                    }else {
                        data.get(i).setBlS(false);
                    }
                }
                selectedBean = data.get(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadBranchInfoList(List<DealerInfoAfterSalesBean> list) {
        showContent();
        // Page info decides from this list whether more pages remain, before the page number is
        // checked.
        mPresenter.getPageInfo().setCanLoadMore(list);
        int pageNum = mPresenter.getPageInfo().getPageNum();
        // Page 1 ends the refresh spinner and replaces the rows; any later page is appended.
        if (1 == pageNum) {
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            if (null == list || list.isEmpty()) {
                showBranchInfoListEmpty();
                mTvDealerNum.setVisibility(View.GONE);
            } else {
                // A first dealer whose isLast is 1 is preselected and flagged, so saving works
                // without a tap.
                if(1==(list.get(0)).getIsLast()){
                    selectedBean = list.get(0);
                    list.get(0).setBlS(true);
                }
                mAdapter.setList(list);
                mTvDealerNum.setVisibility(View.VISIBLE);
                // The total comes from the first item's getTotalCount and is formatted into the
                // string resource.
                mTvDealerNum.setText(getResources()
                        .getString(R.string.repair_toatal_dealer_num,
                                list.get(0).getTotalCount()));
            }
        } else {
            if (null != mgSwipeRefreshLayout) {
                // With no further pages, any rows are appended and the footer shows the end;
                // otherwise the footer is reset and the rows are appended.
                if (!mPresenter.getPageInfo().isCanLoadMore()) {
                    if (null != list) {
                        mAdapter.addData(list);
                    }
                    mgSwipeRefreshLayout.loadMoreEnd();
                } else {
                    mgSwipeRefreshLayout.loadMoreComplete();
                    mAdapter.addData(list);
                }
            }
        }
    }

    @Override
    public void showBranchInfoListEmpty() {
        // Load-more is turned off so the empty state cannot trigger paging.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showEmptyDefault();
    }

    @Override
    public void changeCityTitle(String city) {
        mTvCity.setText(city);
    }

    @Override
    public void showBranchInfoListError(String error) {
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        // An error text containing "hostname" gets the network-broken message and image; any other
        // text gets system-busy.
        if (error.contains("hostname")){
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    public void setCityArrowSelected(boolean selected) {
        // Shows the save button again and clears the choice whenever the presenter sets the city
        // arrow.
        mTvSaveDealer.setVisibility(View.VISIBLE);
        selectedBean = null;
        mTvCity.setSelected(selected);
    }
    @Override
    public void autoRefresh() {
        mgSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void loadCurrentCity(String city) {
        mTvCity.setText(city);
    }

    @Override
    public void showLocationFail(boolean locationFailed) {
        mAdapter.setNeedShowDistance(locationFailed);
    }

    @OnClick({R.id.city,R.id.tv_save_dealer})
    public void onViewClick(View view) {
        if (view.getId() == R.id.city) {
            // Tapping the city toggles its selected state and hides save while it is selected,
            // then asks the presenter for the city filter.
            mTvCity.setSelected(!mTvCity.isSelected());
            mTvSaveDealer.setVisibility(mTvCity.isSelected() ? View.GONE: View.VISIBLE);
            mPresenter.showFilterCity();
        }else if (view.getId() == R.id.tv_save_dealer){
            // Saving needs a chosen dealer. The dealer is returned under "dealer_info_key" with
            // RESULT_OK and the screen closes.
            if (selectedBean == null){
                MGToast.showShortToast(this,StringUtils.getString(R.string.repair_please_choose_dealer));
            }else {
                Intent intent = new Intent();
                intent.putExtra("dealer_info_key",selectedBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void showLoading() {
        // The refresh spinner is shown only for page 1; later pages rely on the load-more footer.
        if (1 == mPresenter.getPageInfo().getPageNum()) {
            mgSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            // Retry turns load-more back on and repeats the first search: no city, sort 1, asc 1.
            mgSwipeRefreshLayout.setLoadMoreEnable(true);
            mPresenter.searchBranchInfoList(null, mPresenter.getPageInfo(), 1,
                    1,vehicleVin);
        };
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }
}
