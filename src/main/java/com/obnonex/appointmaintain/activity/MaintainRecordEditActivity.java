/*
 * Shows a form for adding a vehicle maintenance record or editing an existing one, depending on
 * whether a record id arrived in the launching intent. On start it asks the presenter for the full
 * list of maintenance items and, in edit mode, for the saved record; the two answers come back
 * through the view callbacks in either order. Whichever callback arrives second marks the record's
 * saved items as selected. Saving checks the form, gathers the selected item ids and sends either
 * a create or an update request. Create, update and delete successes post the same event code on
 * EventBus and close the screen.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.util.GsonUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.adapter.MaintainRecordEditAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.mvp.contract.MaintainRecordEditContract;
import com.obnonex.appointmaintain.mvp.presenter.MaintainRecordEditPresenter;
import com.obnonex.base.BaseResponseBean;
import com.obnonex.bean.remoterequest.service.CreateMaintainRecordRequestBean;
import com.obnonex.bean.remoterequest.service.UpdMaintainRecordReq;
import com.obnonex.bean.remoteresponse.service.MaintianAllItemResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordDetailResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintianRecordEditResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.common.util.DateUtils;
import com.obnonex.common.util.NumFormat;
import com.obnonex.common.util.StringUtils;
import com.obnonex.widget.MGDialog;
import com.obnonex.widget.MGToast;
import com.welreria.mgbase.util.LoginUserUtil;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mgMaintainn/maintainRecordEditPage")
public class MaintainRecordEditActivity extends ToolbarNewActivity implements MaintainRecordEditContract.View {

    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    /**
     * Set by the inject call in injectComponent; every presenter call below depends on that having
     * happened first.
     */
    @Inject
    MaintainRecordEditPresenter mPresenter;
    @BindView(R2.id.et_road_haul)
    EditText etRoadHaul;
    @BindView(R2.id.tv_drive_mileage)
    TextView tvDriveMileage;
    @BindView(R2.id.et_maintain_cost)
    EditText etMaintainCost;
    @BindView(R2.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R2.id.et_current_mileage)
    EditText etCurrentMileage;
    @BindView(R2.id.tv_mile)
    TextView mTvMile;
    @BindView(R2.id.tv_maintain_time)
    TextView tvMaintainTime;
    @BindView(R2.id.rv_maintain)
    RecyclerView rvMaintain;
    @BindView(R2.id.tv_save_record)
    TextView tvSaveRecord;
    private TimePickerView pvCustomTime;
    private MaintainRecordEditAdapter mAdapter;
    /**
     * Null or empty means create mode. Otherwise it is edit mode, and this id sets the toolbar
     * title, shows the delete action, triggers the detail load and chooses the update request over
     * the create request.
     */
    String recordId;
    /**
     * Assigned only in loadAllprojectSucess and null until then. Each item's S flag is its
     * selection state: the row click toggles it, recordSelected sets it, and createMaintainRecord
     * reads it.
     */
    private List<MaintianAllItemResponseBean.DataBean> mAllItems;
    /**
     * Reused on every save attempt; createMaintainRecord clears it before refilling it, so earlier
     * attempts leave nothing behind.
     */
    private List<String> serviceItems = new ArrayList<>();
    /**
     * Item codes from the saved record. It stays null until loadRecordDetailSucess runs, and
     * loadAllprojectSucess uses that null to tell whether the detail has arrived yet.
     */
    private List<String> serviceCodes;
    /**
     * Read from the intent. It supplies the mileage shown when the screen opens and, in create
     * mode, the VIN and plate number; the create branch dereferences it without a null check.
     */
    private MaintainServiceEntiy mEntiy;

    @Override
    protected void injectComponent() {
        // Builds the module from a data manager wrapping the base class's mDataManager, with this
        // activity as the view, and injects mPresenter.
        DaggerAppointMaintainComponent.builder().activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager),this))
                .build().inject(this);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // The extras may be missing. recordId then stays null (create mode), and mEntiy stays
        // null, which leaves the mileage label untouched in setUpView.
        if (getIntent() != null) {
            recordId = getIntent().getStringExtra("record_id_key");
            mEntiy =  (MaintainServiceEntiy)getIntent().getSerializableExtra("service_entiy");
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(TextUtils.isEmpty(recordId) ? R.string.maintain_add_record : R.string.maintain_mod_appoint_record);
        mToolBarRight.setText(R.string.maintain_manual_delete);
        mToolBarRight.setTextColor(getResources().getColor(R.color._333333));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // INVISIBLE, not GONE, keeps the delete action's space in the toolbar in create mode. The
        // following VdsAgent call reports the visibility change to the analytics agent.
        int rightVisibility = TextUtils.isEmpty(recordId) ? View.INVISIBLE : View.VISIBLE;
        mToolBarRight.setVisibility(rightVisibility);
        VdsAgent.onSetViewVisibility((View) mToolBarRight, rightVisibility);
        // The status bar is made transparent in setStatusBar, so the root is padded down by the
        // status bar height to keep content below it.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_record_edit;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ns_content;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        rvMaintain.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL ,false));
        // The adapter starts with no data; loadAllprojectSucess fills it later.
        mAdapter = new MaintainRecordEditAdapter(this,null);
        rvMaintain.setAdapter(mAdapter);
        // The item list and the record detail are requested independently. Neither waits for the
        // other, so their callbacks can arrive in any order.
        mPresenter.getAllproject();
        if (!TextUtils.isEmpty(recordId)) {
            mPresenter.getMaintianRecordDetail(recordId);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (mEntiy != null) {
            // An empty mileage shows the "not got" text. createMaintainRecord compares the label
            // against that same string and refuses to save while it is shown.
            if (TextUtils.isEmpty(mEntiy.getMile())) {
                mTvMile.setText(R.string.maintain_mile_not_get);
            } else {
                mTvMile.setText(getResources().getString(R.string.maintain_item_default_distance,mEntiy.getMile()));
            }
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Flips the tapped item's flag in mAllItems, which is the same list given to the
            // adapter, and then redraws every row.
            mAllItems.get(position).setS(!mAllItems.get(position).isS());
            adapter.notifyDataSetChanged();
        });
        RxTextView.afterTextChangeEvents(etRoadHaul).compose(bindToLifecycle()).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                Editable editable = textViewAfterTextChangeEvent.getEditable();
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    // Echoes the typed mileage into the formatted distance label; clearing the
                    // field empties the label.
                    tvDriveMileage.setText(getResources().getString(R.string.maintain_item_default_distance,editable.toString()));
                } else {
                    tvDriveMileage.setText("");
                }
            }
        });
        RxTextView.afterTextChangeEvents(etMaintainCost).compose(bindToLifecycle()).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                Editable editable = textViewAfterTextChangeEvent.getEditable();
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    // The currency unit is shown only while a cost is entered, so an empty field
                    // shows no unit.
                    tvMoneyUnit.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) tvMoneyUnit, View.VISIBLE);
                } else {
                    tvMoneyUnit.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) tvMoneyUnit, View.GONE);
                }
            }
        });
        RxTextView.afterTextChangeEvents(etCurrentMileage).compose(bindToLifecycle()).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
            @Override
            public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Throwable {
                Editable editable = textViewAfterTextChangeEvent.getEditable();
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    // Typing a current mileage replaces any "not got" text in mTvMile, which
                    // unblocks saving. Clearing the field leaves the label empty, not "not got".
                    mTvMile.setText(getResources().getString(R.string.maintain_item_default_distance,editable.toString()));
                } else {
                    mTvMile.setText("");
                }
            }
        });
        RxUtils.clicks(mToolBarRight, 1000L, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                // Nothing is deleted until the user confirms in the dialog. Confirming sends the
                // delete for recordId and then dismisses the dialog.
                MGDialog.showConfirmDialog(MaintainRecordEditActivity.this, false, getResources().getString(R.string.maintain_delete_manual_tips),
                        getResources().getString(R.string.maintain_cancel), getResources().getString(R.string.maintain_confirm),
                        (View view, Dialog dialog) -> {
                            mPresenter.deleteMaintianRecord(recordId);
                            dialog.dismiss();
                        });
            }
        });
        RxUtils.clicks(tvMaintainTime, 1000L, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                // The picker is rebuilt on every tap, so its preselected date and its upper limit
                // are both the moment of the tap.
                initPickTimer();
                pvCustomTime.show();
            }
        });
        RxUtils.clicks(tvSaveRecord, 1000L, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Throwable {
                createMaintainRecord();
            }
        });
    }

    /**
     * Checks run in a fixed order and each one stops at its first failure with a toast: service
     * time, driven mileage, current mileage against driven mileage, then at least one selected
     * item. Only after all of them pass is the progress indicator shown.
     */
    private void createMaintainRecord() {
        if (TextUtils.isEmpty(tvMaintainTime.getText())) {
            MGToast.showShortToast(this,getString(R.string.maintain_select_maintain_time));
            return;
        }
        if (StringUtils.isNull(etRoadHaul.getText().toString())) {
            MGToast.showShortToast(this,getString(R.string.maintain_input_road_haul));
            return;
        }
        // Saving needs a current mileage and a label that does not show "not got"; otherwise the
        // refresh-mileage toast appears. The driven mileage must not exceed the current one. For
        // example, 12000 against 10000 gives 12000 > 10000, so the save is rejected, while 10000
        // against 10000 passes.
        if (!StringUtils.isNull(etCurrentMileage.getText().toString())&&!getResources().getString(R.string.maintain_mile_not_get).equals(mTvMile.getText())) {
            if (Double.parseDouble(etRoadHaul.getText().toString()) > Double.parseDouble(etCurrentMileage.getText().toString())) {
                MGToast.showShortToast(this,getString(R.string.maintain_drive_mileage));
                return;
            }
        } else {
            MGToast.showShortToast(this,getString(R.string.maintain_refresh_mileage));
            return;
        }
        serviceItems.clear();
        // Collects the project ids of the flagged items in list order. For example, if the 1st and
        // 3rd items are flagged, serviceItems becomes their two ids in that order.
        for (MaintianAllItemResponseBean.DataBean item : mAllItems) {
            if (item.isS()) {
                serviceItems.add(item.getProject_id());
            }
        }
        if (serviceItems.size() == 0) {
            MGToast.showShortToast(this,getString(R.string.maintain_sel_at_least_one));
            return;
        }
        // Cleared again by hideProgress in createRecordSucess and createRecordFail.
        showProgress();
        if (TextUtils.isEmpty(recordId)) {
            //新增
            CreateMaintainRecordRequestBean createMaintainRecordRequestBean = new CreateMaintainRecordRequestBean();
            CreateMaintainRecordRequestBean.MaintainHistoryBean maintainHistoryBean = new CreateMaintainRecordRequestBean.MaintainHistoryBean();
            maintainHistoryBean.setServiceTime(tvMaintainTime.getText().toString());
            maintainHistoryBean.setMileage(etRoadHaul.getText().toString());
            // An empty cost field is sent as "0", not as an empty string.
            maintainHistoryBean.setServiceCost(!TextUtils.isEmpty(etMaintainCost.getText()) ? etMaintainCost.getText().toString() : "0");
            maintainHistoryBean.setServiceItems(serviceItems);
            maintainHistoryBean.setVinNo(mEntiy.getVin());
            maintainHistoryBean.setLicenseNo(mEntiy.getVehicleNo());
            maintainHistoryBean.setCurrentMileage(etCurrentMileage.getText().toString());
            maintainHistoryBean.setUserId(LoginUserUtil.getUserId());
            maintainHistoryBean.setName(LoginUserUtil.getUserName());
            maintainHistoryBean.setTel(LoginUserUtil.getMobile());
            // In create mode the whole history object is sent as a single JSON string in one
            // field.
            createMaintainRecordRequestBean.maintenanceSaicHistory = GsonUtils.obj2Json(maintainHistoryBean);
            mPresenter.createMaintainRecord(createMaintainRecordRequestBean);
        } else {
            //修改
            UpdMaintainRecordReq updMaintainRecordReq = new UpdMaintainRecordReq();
            updMaintainRecordReq.setId(recordId);
            updMaintainRecordReq.setMileage(etRoadHaul.getText().toString());
            updMaintainRecordReq.setServiceTime(tvMaintainTime.getText().toString());
            updMaintainRecordReq.setServiceCost(!TextUtils.isEmpty(etMaintainCost.getText()) ? etMaintainCost.getText().toString() : "0");
            // In update mode only the id list is JSON-encoded, for example into a two-element
            // string array, and the other fields are sent as plain values.
            updMaintainRecordReq.setServiceItems(GsonUtils.obj2Json(serviceItems));
            mPresenter.updateMaintainRecord(updMaintainRecordReq);
        }
    }

    /**
     * Configures a year-month-day picker: the type array shows only the first three wheels, labels
     * are given for all six, and the selected day's text is written into tvMaintainTime.
     */
    private void initPickTimer() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 7 here selects the eighth month. This fixed day
        // is the earliest date the picker allows; endDate, taken at build time, is the latest.
        startDate.set(2018, 7, 30);
        Calendar endDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvMaintainTime.setText(DateUtils.formatDate(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.maintain_dialog_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.lambdaOnClick(v);
                                // returnData delivers the current wheel value to onTimeSelect,
                                // which fills tvMaintainTime, and the picker is dismissed
                                // afterwards. The finish button in the custom layout is therefore
                                // the way to confirm a date.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    @Override
    public void loadAllprojectSucess(List<MaintianAllItemResponseBean.DataBean> allItem) {
        // Stores the list so the row click and the save step can read the selection flags. If the
        // record detail has already arrived, its codes are applied right away.
        showContent();
        mAllItems = allItem;
        mAdapter.setList(allItem);
        if (serviceCodes != null) {
            recordSelected();
        }
    }

    @Override
    public void loadAllprojectFail(String msg) {
        // An empty message shows the "system busy" retry state. Any other message shows the
        // "network broken" state.
        if (TextUtils.isEmpty(msg)) {
            showRetry(getResources().getString(R.string.base_system_busy),R.drawable.base_network_anomaly);
        } else {
            showRetry(getResources().getString(R.string.base_network_broken),R.drawable.base_network_broken);
        }
    }

    @Override
    public void loadRecordDetailSucess(MaintianRecordDetailResponseBean.DataBean dataBean) {
        // With no history object the form stays blank and serviceCodes stays null, so no items get
        // preselected.
        if (dataBean.getMaintenanceSaicHistory() != null) {
            // The cast to int drops any fraction, so a mileage of 12345.8 is shown and later
            // resent as 12345.
            etRoadHaul.setText("" + (int)dataBean.getMaintenanceSaicHistory().getMileage());
            etCurrentMileage.setText("" + (int)dataBean.getMaintenanceSaicHistory().getCurrentMileage());
            tvDriveMileage.setText(getResources().getString(R.string.maintain_item_default_distance,""  + (int)dataBean.getMaintenanceSaicHistory().getMileage()));
            mTvMile.setText(getResources().getString(R.string.maintain_item_default_distance,"" + (int)dataBean.getMaintenanceSaicHistory().getCurrentMileage()));
            etMaintainCost.setText(NumFormat.format2(dataBean.getMaintenanceSaicHistory().getServiceCost()));
            tvMaintainTime.setText(DateUtils.formatDate("yyyy-MM-dd",dataBean.getMaintenanceSaicHistory().getServiceTime()));
            // If the item list has not arrived yet, loadAllprojectSucess applies these codes when
            // it does.
            serviceCodes = dataBean.getServiceCodes();
            if (mAllItems != null) {
                recordSelected();
            }
        }
    }

    @Override
    public void loadRecordDetailFail(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showRetry(getResources().getString(R.string.base_system_busy),R.drawable.base_network_anomaly);
        } else {
            showRetry(getResources().getString(R.string.base_network_broken),R.drawable.base_network_broken);
        }
    }

    @Override
    public void createRecordSucess(BaseResponseBean entity) {
        hideProgress();
        // Success is judged by searching the serialized response for either of two literal
        // markers. If neither is found, the only effect is the hidden progress indicator: the
        // screen stays open and no toast appears.
        String json = GsonUtils.obj2Json(entity);
        if (json.contains("SUCCESS") || json.contains("修改成功")) {
            // The same event code is posted after a delete.
            EventBus.getDefault().post(new MessageEvent<>(1245184));
            finish();
        }
    }

    @Override
    public void createRecordFail(String msg) {
        hideProgress();
        // A message containing "hostname" is shown as the generic no-network toast. Any other
        // message is shown as it arrived.
        if (msg.contains("hostname")) {
            MGToast.showShortToast(this,R.string.no_net_info);
        } else {
            MGToast.showShortToast(this,msg);
        }
    }

    @Override
    public void deleteRecordSucess(MaintianRecordEditResponseBean response) {
        EventBus.getDefault().post(new MessageEvent<>(1245184));
        // Shows the description the server returned. Unlike create, this path does not call
        // hideProgress.
        MGToast.showShortToast(this,response.getData().getResDesc());
        finish();
    }

    @Override
    public void deleteRecordFail(String msg) {
        if (msg.contains("hostname")) {
            MGToast.showShortToast(this,R.string.no_net_info);
        } else {
            MGToast.showShortToast(this,msg);
        }
    }

    /**
     * Marks every item whose project id matches one of the saved codes. Items without a match keep
     * their current flag, and a code with no matching item changes nothing. Both serviceCodes and
     * mAllItems must be non-null; each caller checks the other field before calling.
     */
    private void recordSelected() {
        for (String code : serviceCodes) {
            for (MaintianAllItemResponseBean.DataBean item : mAllItems) {
                if (item.getProject_id().equals(code)) {
                    item.setS(true);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same pair of loads as setUpData, so the order-independent
                // preselection still applies.
                showLoading();
                mPresenter.getAllproject();
                if (!TextUtils.isEmpty(recordId)) {
                    mPresenter.getMaintianRecordDetail(recordId);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Starts the performance trace before the base class creates the screen and marks the end
        // of creation right after.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The restart, resume and start hooks below each report to the performance agent around
        // the superclass call. onStop reports before the superclass call and has no end marker.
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
