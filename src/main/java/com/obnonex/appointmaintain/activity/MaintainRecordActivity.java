/*
 * Shows a vehicle's maintenance records in a pull-to-refresh list and routes to pages for adding,
 * editing or reading the manual. The intent's service entity supplies the VIN, mileage and run
 * type. Every load asks the injected presenter for the record list with that VIN, mileage and
 * page, and the presenter answers through loadRecordListSucess or loadRecordListFail. When the run
 * type is "1", a header with recommended mileage and items is inflated and filled from each
 * successful response. Refreshes come from the first setup, swipe-to-refresh, the retry view and a
 * matching EventBus event.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainRecordAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.mvp.contract.MaintainRecordContract;
import com.obnonex.appointmaintain.mvp.presenter.MaintainRecordPresenter;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.service.MaintainRecordListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.StringUtils;
import com.obnonex.widget.swiperefreshlayout.MGSwipeRefreshLayout;
import com.welreria.mgbase.util.RouterManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 维修记录页面
 */
@Route(path = "/mgMaintainn/maintainRecordPage")
public class MaintainRecordActivity extends ToolbarNewActivity implements MaintainRecordContract.View, View.OnClickListener {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rv_maintain_record)
    RecyclerView rvMaintainRecord;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    @BindView(R.id.mg_swipe_refresh_layout)
    MGSwipeRefreshLayout mgSwipeRefreshLayout;
    @Inject
    MaintainRecordPresenter mPresenter;
    /**
     * Read from the "service_entiy" intent extra before the views are built; when it is null, no
     * record request is ever sent.
     */
    MaintainServiceEntiy mEntiy;
    /**
     * Sent as a string in every list request; nothing in this class changes it from 1, so each
     * request asks for page "1".
     */
    int page = 1;
    private MaintainRecordAdapter mAdapter;
    /**
     * Backing list for the adapter; each successful load replaces it with the response's list, so
     * click positions index into the latest data.
     */
    private List<MaintainRecordListResponseBean.DataBean.MaintenanceSaicHistoryesBean> mData = new ArrayList<>();
    private View headView;
    /**
     * These two header views exist only when the run type is "1", so they are written to only
     * under that same check.
     */
    TextView tvMaintainMilage;
    TextView tvMaintainProject;
    private TextView tvAppointMaintain;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_record;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_content;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            mEntiy = (MaintainServiceEntiy) getIntent().getSerializableExtra("service_entiy");
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_appoint_record);
        mToolBarRight.setTextColor(getResources().getColor(R.color._333333));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // Pads the root by the status bar height so the content sits below the transparent status
        // bar set in setStatusBar.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        mToolBarRight.setVisibility(View.GONE);
        // The manual button text and the recommendation header apply only when the run type is
        // "1"; the right toolbar button is hidden just above either way.
        if (mEntiy != null && TextUtils.equals("1", mEntiy.getRunType())) {
            mToolBarRight.setText(getResources().getString(R.string.maintain_manual));
            headView = getLayoutInflater().inflate(R.layout.maintain_headview_recommend_record, null);
            tvMaintainMilage = headView.findViewById(R.id.tvMaintainMilage);
            tvMaintainProject = headView.findViewById(R.id.tvMaintainProject);
            tvAppointMaintain = headView.findViewById(R.id.tvAppointMaintain);
            tvAppointMaintain.setOnClickListener(this);
            // The header is attached only if the adapter already exists; removing old headers
            // first stops a second call from stacking duplicates.
            if (mAdapter != null) {
                mAdapter.removeAllHeaderView();
                mAdapter.addHeaderView(headView);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        super.onEventBusMessageEvent(event);
        // Only an event with this code triggers a reload, and only when a service entity was
        // passed in.
        if (event.getCode() == 1245184) {
            if (mEntiy != null) {
                mPresenter.getMaintainRecordList(mEntiy.getVin(), mEntiy.getMile(), String.valueOf(page));
            }
        }
    }

    @Override
    protected void injectComponent() {
        // Builds the component with a module wrapping the shared data manager and this view, then
        // injects mPresenter, which every load relies on.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new MaintainRecordAdapter(mData);
        rvMaintainRecord.setLayoutManager(manager);
        rvMaintainRecord.setAdapter(mAdapter);
        if (mEntiy != null) {
            mPresenter.getMaintainRecordList(mEntiy.getVin(), mEntiy.getMile(), String.valueOf(page));
        }
        // Load-more is turned off, so the list only ever shows one page; a swipe reruns the same
        // request.
        mgSwipeRefreshLayout.setLoadMoreEnable(false);
        mgSwipeRefreshLayout.setOnRefreshListener(this::refreshRecords);
    }

    public void refreshRecords() {
        if (mEntiy != null) {
            mPresenter.getMaintainRecordList(mEntiy.getVin(), mEntiy.getMile(), String.valueOf(page));
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mAdapter.setOnItemClickListener(this::onRecordClick);
    }

    public void onRecordClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Opens the edit page for an existing record by passing its id; the add path in onClick
        // passes no id.
        bundle.putString("record_id_key", mData.get(position).getId());
        bundle.putSerializable("service_entiy", mEntiy);
        RouterManager.navigation("/mgMaintainn/maintainRecordEditPage", bundle);
    }

    @Override
    public void loadRecordListSucess(MaintainRecordListResponseBean.DataBean data) {
        showContent();
        if (mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
        // With no records, the empty label shows, but the list stays visible in run type "1" so
        // the recommendation header remains on screen.
        if (!Utils.nonEmptyList(data.getMaintenanceSaicHistoryes())) {
            tvNoRecord.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", mEntiy.getRunType())) {
                rvMaintainRecord.setVisibility(View.VISIBLE);
            } else {
                rvMaintainRecord.setVisibility(View.GONE);
            }
        } else {
            tvNoRecord.setVisibility(View.GONE);
            rvMaintainRecord.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("1", mEntiy.getRunType())) {
            String mileage = data.getRecommendMileage();
            List<String> items = data.getRecommendItems();
            // The mileage gets a "KM" suffix, so "5000" shows as "5000KM"; a value
            // StringUtils.isNull flags shows "0.0KM".
            tvMaintainMilage.setText(StringUtils.isNull(mileage) ? "0.0KM" : mileage + "KM");
            // Each recommended item is used as its own text and the items are joined with "、".
            tvMaintainProject.setText(Utils.listToStr(items, item -> item, "、"));
        }
        // Both the field and the adapter take the new list, keeping onRecordClick's lookups in
        // line with what is shown.
        mData = data.getMaintenanceSaicHistoryes();
        mAdapter.setList(mData);
    }

    @Override
    public void loadRecordListFail(String errMessage) {
        // An empty error message is shown as system busy with the anomaly image; any other message
        // is shown as a broken network.
        if (TextUtils.isEmpty(errMessage)) {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        } else {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        }
        // Stops the spinner so a failed swipe-refresh does not keep spinning.
        if (mgSwipeRefreshLayout.isRefreshing()) {
            mgSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // The retry view reruns the same request as swipe-to-refresh.
        return new StatusRetryClickListener() {
            @Override
            public void onErrorOrRetry() {
                refreshRecords();
            }
        };
    }

    @Override
    @OnClick({R.id.tv_add_maintain_record, R.id.tvAppointMaintain})
    public void onClick(View view) {
        // The add button opens the edit page with only the service entity, unlike onRecordClick,
        // which also passes a record id.
        if (view.getId() == R.id.tv_add_maintain_record) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("service_entiy", mEntiy);
            RouterManager.navigation("/mgMaintainn/maintainRecordEditPage", bundle);
        } else if (view.getId() == R.id.tvAppointMaintain) {
            // The header's appoint button just closes this page, returning to the screen that
            // opened it.
            finish();
        } else if (view.getId() == R.id.toolbar_right) {
            // The toolbar's right button opens the maintenance manual page with the same service
            // entity.
            Bundle bundle = new Bundle();
            bundle.putSerializable("service_entiy", mEntiy);
            RouterManager.navigation("/mgMaintainn/maintainmanualpage", bundle);
        }
    }
}
