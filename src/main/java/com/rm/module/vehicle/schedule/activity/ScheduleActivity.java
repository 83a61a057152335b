package com.rm.module.vehicle.schedule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.lib.carcontrolbanma.ui.InternalBaseActivity;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.adapter.ScheduleAdapter;
import com.rm.module.vehicle.schedule.contract.ScheduleContract;
import com.rm.module.vehicle.schedule.dialog.LoadingDialog;
import com.rm.module.vehicle.schedule.presenter.SchedulePresenter;
import com.rm.module.vehicle.schedule.util.ScheduleToastUtils;

import java.util.List;

/**
 * 我的行程：本地保存的行程列表
 */
public class ScheduleActivity extends InternalBaseActivity implements ScheduleContract.ViewScheduleInternal {

    private RecyclerView mRecyclerSchedule;
    private View mIvEmpty;
    private final ScheduleAdapter mScheduleAdapter = new ScheduleAdapter();
    private ScheduleContract.Presenter mSchedulePresenter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_schedule;
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.vehicle_schedule_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        mRecyclerSchedule = findViewById(R.id.recycler_schedule);
        mIvEmpty = findViewById(R.id.iv_empty);
        mRecyclerSchedule.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerSchedule.setAdapter(mScheduleAdapter);
        mSchedulePresenter = new SchedulePresenter(this);
    }

    @Override
    protected void setUpData() {
        mSchedulePresenter.querySchedules(CarControlBMSDK.getInstance().getParamsSupplier().supplySampleVin());
    }

    @Override
    public void addData(List<ScheduleData> schedules) {
        mScheduleAdapter.addData(schedules);
    }

    @Override
    public void addNewData(List<ScheduleData> schedules) {
        mIvEmpty.setVisibility(View.GONE);
        mRecyclerSchedule.setVisibility(View.VISIBLE);
        mScheduleAdapter.setList(schedules);
    }

    @Override
    public void showEmpty() {
        mRecyclerSchedule.setVisibility(View.GONE);
        mIvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void toAddressCompletionActivity() {
        startActivity(new Intent(this, AddressCompletionActivity.class));
    }

    @Override
    public void showToastMessage(String msg) {
        ScheduleToastUtils.showToast(msg);
    }

    @Override
    public void showError(String msg) {
        ScheduleToastUtils.showToast(msg);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String tip) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(tip);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    // 本地行程一次读完：没有分页，也没有日历同步与草稿上传的进度
    @Override
    public void loadMoreComplete() {
    }

    @Override
    public void loadMoreFail() {
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void showSyncDialog() {
    }

    @Override
    public void hideSyncLoading() {
    }

    @Override
    public void syncLocalNoSchedules() {
    }

    @Override
    public void silentUploadDraftBoxSchedulesFinish() {
    }

    @Override
    public InternalBaseActivity activity() {
        return this;
    }
}
