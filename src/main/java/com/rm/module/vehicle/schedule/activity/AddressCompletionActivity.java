/*
 * Screen listing locally stored schedules that still need completing before upload, letting the
 * user edit, delete, skip or complete them. It implements the contract view, so
 * AddressCompletionPresenter drives it: setUpView creates the presenter and asks it for local
 * schedules, and the presenter answers through view callbacks such as initRecyclerView, showEmpty,
 * refreshRecyclerView, onUploadFinish and strokeUploadNotAllDone. Item clicks and the complete
 * button feed back into the presenter. An EventBus subscription, registered in setUpView and
 * removed in onDestroy, forwards completed schedules to the presenter. The activity ends with
 * RESULT_OK after upload or RESULT_CANCELED when the user skips.
 */
package com.rm.module.vehicle.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.carcontrolbanma.CarControlBMSDK;
import com.rm.lib.carcontrolbanma.ui.InternalBaseActivity;
import com.rm.module.vehicle.schedule.R;
import com.rm.module.vehicle.schedule.adapter.UnfinishedScheduleAdapter;
import com.rm.module.vehicle.schedule.contract.AddressCompletionContract;
import com.rm.module.vehicle.schedule.dialog.LoadingDialog;
import com.rm.module.vehicle.schedule.dialog.UnfinishedScheduleConfirmDialog;
import com.rm.module.vehicle.schedule.dialog.UploadErrorConfirmDialog;
import com.rm.module.vehicle.schedule.event.LocalScheduleCompleteEvent;
import com.rm.module.vehicle.schedule.presenter.AddressCompletionPresenter;
import com.rm.module.vehicle.schedule.util.ScheduleToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补齐待上传的行程
 */
public class AddressCompletionActivity extends InternalBaseActivity implements OnItemChildClickListener, AddressCompletionContract.View {

    private RecyclerView mRecyclerUnfinishedSchedule;
    private View mIvEmpty;

    /**
     * Created only in initRecyclerView; setUpListener and refreshRecyclerView dereference it, so
     * that callback must already have run.
     */
    private UnfinishedScheduleAdapter mUnfinishedScheduleAdapter;

    /**
     * Package-private and set in setUpView; the click lambdas, dialog callbacks and event handler
     * below all go through it.
     */
    AddressCompletionContract.Presenter mAddressCompletionPresenter;
    private LoadingDialog mLoadingDialog;
    /**
     * Cleared after the first onResume so the sync-complete toast shows once per activity
     * instance, not on every return from another screen.
     */
    private boolean mIsFirstVisible = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_address_completion;
    }

    @Override
    protected void setUpView() {
        mRecyclerUnfinishedSchedule = findViewById(R.id.recycler_unfinished_schedule);
        mIvEmpty = findViewById(R.id.iv_empty);

        // Paired with the unregister in onDestroy, which stops the bus from holding and calling
        // this activity after it is gone.
        EventBus.getDefault().register(this);

        mAddressCompletionPresenter = new AddressCompletionPresenter(this);
        mAddressCompletionPresenter.queryLocalSchedules();
    }

    @Override
    protected void setUpListener() {
        // Repeats the click wiring done in initRecyclerView and dereferences the adapter, so the
        // presenter's initRecyclerView call must have happened before this runs.
        mUnfinishedScheduleAdapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_edit);
        mUnfinishedScheduleAdapter.setOnItemChildClickListener(this);

        findViewById(R.id.tv_ignore).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            notUploadAndFinish();
        });
        findViewById(R.id.tv_complete).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Hands the sample VIN from the car control SDK's params supplier to the presenter's
            // completeness check, which then picks the next view callback.
            mAddressCompletionPresenter.
                    checkIsAllFinish(CarControlBMSDK.getInstance().getParamsSupplier().supplySampleVin());
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The two ids are checked independently; delete passes only the adapter position, so it
        // must match the index in the presenter's own list.
        if (viewId == R.id.tv_delete) {
            mAddressCompletionPresenter.deleteLocalSchedule(position);
        }

        if (viewId == R.id.tv_edit) {
            ScheduleDataEntity entity = (ScheduleDataEntity) adapter.getItem(position);
            Intent intent = new Intent(this, AddScheduleActivity.class);
            // Mode 3 and the clicked entity travel as extras; AddScheduleActivity reads these
            // keys, so their names and values must stay in step with it.
            intent.putExtra("key_add_mode", 3);
            intent.putExtra("key_schedule_local_db", entity);
            startActivity(intent);
        }
    }

    @Override
    public void initRecyclerView(List<ScheduleDataEntity> entities) {
        // The adapter wraps the presenter's list; refreshRecyclerView only calls
        // notifyDataSetChanged, so the presenter must change this same list for edits to appear.
        mUnfinishedScheduleAdapter = new UnfinishedScheduleAdapter(entities);
        mUnfinishedScheduleAdapter.addFooterView(getFooterView());
        mUnfinishedScheduleAdapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_edit);
        mUnfinishedScheduleAdapter.setOnItemChildClickListener(this);

        mRecyclerUnfinishedSchedule.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerUnfinishedSchedule.setAdapter(mUnfinishedScheduleAdapter);
    }

    private View getFooterView() {
        // Inflated without a parent, so root layout params from the XML are not applied; the
        // adapter attaches it below the items.
        return LayoutInflater.from(this)
                .inflate(R.layout.vehicle_schedule_item_unfunished_footer, null);
    }

    @Override
    protected void onResume() {
        // The instrumentation begin and end calls bracket super.onResume and the toast so the
        // whole resume is measured.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (mIsFirstVisible) {
            showToastMessage(getString(R.string.vehicle_schedule_sync_complete));
            mIsFirstVisible = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void refreshRecyclerView() {
        mUnfinishedScheduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String message) {
        // Created lazily and reused, so later calls only update the message and show the same
        // dialog again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(activity());
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
        VdsAgent.showDialog(mLoadingDialog);
    }

    @Override
    public void showToastMessage(String message) {
        ScheduleToastUtils.showToast(message);
    }

    @Override
    public void onUploadFinish() {
        // RESULT_OK tells the caller the upload finished, whereas notUploadAndFinish reports
        // RESULT_CANCELED for the skip path.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showUnFinishedScheduleConfirmDialog() {
        UnfinishedScheduleConfirmDialog confirmDialog = new UnfinishedScheduleConfirmDialog(activity());
        confirmDialog.setOnUnfinishedScheduleConfirmListener(new UnfinishedScheduleConfirmDialog.OnUnfinishedScheduleConfirmListener() {
            // Cancel does nothing here, so the user stays on this screen; only confirm leaves
            // without uploading.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                notUploadAndFinish();
            }
        });
        confirmDialog.show();
        VdsAgent.showDialog(confirmDialog);
    }

    @Override
    public void notUploadAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void strokeUploadNotAllDone(int failCount) {
        // The retry callback re-queries local schedules, so the list is rebuilt from what is still
        // stored after the partial failure.
        UploadErrorConfirmDialog confirmDialog = new UploadErrorConfirmDialog(activity(),
                () -> mAddressCompletionPresenter.queryLocalSchedules());
        // failCount is turned into a string for the resource's placeholder, e.g. a count of 2 is
        // substituted as "2".
        confirmDialog.setMessage(String.format(getString(R.string.vehicle_schedule_re_uploading), failCount + ""));
        confirmDialog.show();
        VdsAgent.showDialog(confirmDialog);
    }

    @Override
    public void showEmpty() {
        // Hides the list and shows the empty image; each VdsAgent call reports the same visibility
        // change made on the line above it.
        mRecyclerUnfinishedSchedule.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecyclerUnfinishedSchedule, View.GONE);
        mIvEmpty.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mIvEmpty, View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Covers hideLoading being called before any showLoading, when no dialog has been created
        // yet.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so view callbacks the presenter triggers from
     * here are safe to touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalScheduleCompleteEvent(LocalScheduleCompleteEvent event) {
        mAddressCompletionPresenter.onAddressComplete(event.mScheduleDataEntity);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event can reach this activity during or after
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public InternalBaseActivity activity() {
        return this;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the whole
        // creation, including base-class setup, is measured.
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
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // Reports the start to the state monitor before super.onStart, matching the stop report in
        // onStop.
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
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }
}
