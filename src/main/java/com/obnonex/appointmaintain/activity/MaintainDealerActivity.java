/*
 * Shows a paged list of after-sales dealers for one vehicle, lets the user mark at most one of
 * them, and returns the marked dealer to the calling screen. The VIN, service code and model come
 * from the launch intent and are handed to the injected presenter. The first query goes out from
 * setUpView, and later queries come from swipe refresh, load-more and retry. The presenter reports
 * back through the contract callbacks such as loadBranchInfoList, showBranchInfoListEmpty and
 * showBranchInfoListError. Paging, city, sort and order state live in the presenter and are read
 * back for every follow-up query, so each refresh or next page keeps the current filter.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainDealerListAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.MaintainDealerContract;
import com.obnonex.bean.remoteresponse.service.MaintainDealerListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.widget.MGToast;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/mgMaintainn/maintainedealerpage")
public class MaintainDealerActivity extends ToolbarNewActivity implements MaintainDealerContract.View {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tv_dealer_num)
    TextView mTvDealerNum;
    @BindView(R2.id.city)
    TextView mTvCity;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    @BindView(R2.id.tv_save_dealer)
    TextView mTvSaveDealer;
    @BindView(R2.id.filter_layout)
    LinearLayout mFilterLayout;
    @BindView(R2.id.container)
    FrameLayout mContainer;

    /**
     * Created in setUpView; setUpListener dereferences it, so listeners can only be attached after
     * the view setup has run.
     */
    private MaintainDealerListAdapter mAdapter;

    @Inject
    MaintainDealerContract.Presenter mPresenter;
    /**
     * These empty defaults are replaced by whatever getStringExtra returns, which is null when the
     * launching intent lacks the extra.
     */
    String vehicleVin = "";
    String serviceCode = "";
    String model = "";

    /**
     * The single dealer currently marked in the list, or null when none is; only
     * onDealerChildClick sets it, and the save button refuses to finish while it is null.
     */
    private MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean selectedBean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_dealer_main;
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
        if (getIntent() != null) {
            vehicleVin = getIntent().getStringExtra("vehicle_vin_key");
            serviceCode = getIntent().getStringExtra("service_code_key");
            model = getIntent().getStringExtra("MODEL_key");
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_select_dealer);
        mToolBarRight.setTextColor(getResources().getColor(R.color._333333));

        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The presenter keeps these three keys; setUpView and the listeners still pass the
        // activity's own copies to every query.
        mPresenter.setVin(vehicleVin);
        mPresenter.setServiceCode(serviceCode);
        mPresenter.setModel(model);
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        mToolbar.setNavigationIcon(R.drawable.base_ic_back);

        // With a transparent status bar the root would draw underneath it, so it is pushed down by
        // exactly the bar height.
        findViewById(R.id.cl_root).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        mAdapter = new MaintainDealerListAdapter(this, null);
        // Only taps on this child view reach onDealerChildClick; other taps on a row are not
        // forwarded.
        mAdapter.addChildClickViewIds(R.id.iv_dealer);
        mRecyclerView.setAdapter(mAdapter);

        // The initial query has no city filter, starts from the presenter's current page and
        // passes 1 for both sort and asc, matching the defaults read back later through getSort
        // and getAsc.
        mPresenter.searchBranchInfoList(null, mPresenter.getPageInfo(), 1, 1, vehicleVin, serviceCode, model);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        // upPage advances the page before the query runs, so loadBranchInfoList sees a page number
        // above 1 and appends instead of replacing.
        mgSwipeRefreshLayout.setOnLoadMoreListener(() -> mgSwipeRefreshLayout.postDelayed(() -> {

            mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo().upPage(), mPresenter.getSort(), mPresenter.getAsc(), vehicleVin, serviceCode, model);
        }, 100), mRecyclerView);
        mgSwipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);

        mAdapter.setOnItemChildClickListener(this::onDealerChildClick);
    }

    /**
     * Load-more is re-enabled because the empty and error paths switch it off; reLoad rewinds
     * paging so the result lands in the page-one branch and replaces the list.
     */
    private void onRefreshRequested() {
        mgSwipeRefreshLayout.setLoadMoreEnable(true);
        mPresenter.getPageInfo().reLoad();
        mPresenter.searchBranchInfoList(mPresenter.getCity(), mPresenter.getPageInfo(), mPresenter.getSort(), mPresenter.getAsc(), vehicleVin, serviceCode, model);
    }


    /**
     * Single selection with toggle: if row 2 is marked and row 2 is tapped, it is cleared and
     * selectedBean becomes null; if row 0 is tapped instead, row 0 is marked, row 2 is cleared and
     * selectedBean points at row 0.
     */
    private void onDealerChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_dealer) {

            List<MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean> beans = adapter.getData();
            for (int i = 0; i < beans.size(); i++) {
                if (i == position) {
                    beans.get(i).setBlS(!beans.get(i).isBlS());
                } else {
                    beans.get(i).setBlS(false);
                }
            }
            selectedBean = beans.get(position).isBlS() ? beans.get(position) : null;
            // A full refresh is used because up to two rows change state, the newly marked one and
            // the one that was cleared.
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void loadBranchInfoList(List<MaintainDealerListResponseBean.DataBeanX.DataBean.DealerInfoAfterSalesBean> list) {
        showContent();
        // The load-more flag is recomputed from this batch before the branches below read it
        // through isCanLoadMore.
        mPresenter.getPageInfo().setCanLoadMore(list);
        // Page one replaces the adapter contents and ends any refresh spinner; later pages only
        // append and settle the load-more footer.
        if (1 == mPresenter.getPageInfo().getPageNum()) {
            if (mgSwipeRefreshLayout.isRefreshing()) {
                mgSwipeRefreshLayout.setRefreshing(false);
            }
            if (null == list || list.isEmpty()) {
                showBranchInfoListEmpty();
                mTvDealerNum.setVisibility(View.GONE);
            } else {

                mAdapter.setList(list);

                mTvDealerNum.setVisibility(View.VISIBLE);
                // The total is taken from the first row of the batch instead of the batch size, so
                // it can exceed the number of rows loaded so far.
                mTvDealerNum.setText(getResources().getString(R.string.maintain_toatal_dealer_num, list.get(0).getTotalCount()));
                mTvSaveDealer.setVisibility(View.VISIBLE);
            }
        } else {
            if (null == mgSwipeRefreshLayout) {
                return;
            }
            // When no further page is available this batch is added and the footer is ended.
            if (!mPresenter.getPageInfo().isCanLoadMore()) {
                if (null != list) {
                    mAdapter.addData(list);
                }
                mgSwipeRefreshLayout.loadMoreEnd();
            } else {
                // More pages remain, so the footer is reset to accept the next load-more request.
                mgSwipeRefreshLayout.loadMoreComplete();
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void showBranchInfoListEmpty() {
        // Load-more is turned off so the empty list cannot trigger page requests;
        // onRefreshRequested turns it back on.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        showEmptyDefault();
    }


    @Override
    public void showBranchInfoListError() {
        // On failure the save button is hidden and the count reads zero, so the user cannot
        // confirm a dealer from an unloaded list.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);

        mTvSaveDealer.setVisibility(View.GONE);

        mTvDealerNum.setVisibility(View.VISIBLE);
        mTvDealerNum.setText(getResources().getString(R.string.maintain_toatal_dealer_num, "0"));
        showRetry();

    }

    @Override
    public void changeCityTitle(String str) {
        mTvCity.setText(str);
    }

    @Override
    public void setCityArrowSelected(boolean is) {
        mTvCity.setSelected(is);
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
    public void showLocationFail(boolean showAjmdToast) {
        mAdapter.setNeedShowDistance(showAjmdToast);
    }


    @OnClick({R2.id.city, R2.id.tv_save_dealer})
    public void onViewClick(View view) {

        if (view.getId() == R.id.city) {
            // The city label's selected state follows the filter toggle, and the save button stays
            // visible only while the filter is closed and the network is connected.
            mTvCity.setSelected(!mTvCity.isSelected());
            mPresenter.showFilterCity();
            if (NetworkUtils.isConnected()) {
                mTvSaveDealer.setVisibility(!mTvCity.isSelected() ? View.VISIBLE : View.GONE);
            } else {
                mTvSaveDealer.setVisibility(View.GONE);
            }

        } else if (view.getId() == R.id.tv_save_dealer) {
            // Without a marked dealer the screen stays open and only shows a prompt.
            if (null == selectedBean) {
                MGToast.showShortToast(this, getResources().getString(R.string.maintain_pl_select_dealer));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("dealer_info_key", selectedBean);
            // The caller reads the chosen dealer from "dealer_info_key".
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    protected void injectComponent() {

        // The module wraps the shared data manager and this view; inject fills mPresenter, which
        // every later setup step dereferences.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);

    }

    @Override
    public void showLoading() {
        // Only the first page uses the pull-to-refresh spinner; later pages rely on the load-more
        // footer instead.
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
        // Retry runs the same path as a manual refresh, so paging restarts at the first page with
        // the current filters.
        return v -> {
            onRefreshRequested();
        };
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }

}
