/*
 * Lets the user pick a return-to-shop day and time slot, then hands the choice back to the caller
 * as the activity result. initBeforeViewCreated reads the dealer code, the caller's route and an
 * optional preselected bean from the intent. setUpData and the click handlers branch on that route
 * to call the presenter. The presenter answers through the View callbacks, which fill the date row
 * and the morning and afternoon slot grids. The current choice lives in selectedDate, selectedTime
 * and the blS flags of the list items, and saving copies it into timeEntity.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainDateAdapter;
import com.obnonex.appointmaintain.adapter.MaintainTimeAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainDateEntity;
import com.obnonex.appointmaintain.mvp.contract.MaintainToshopContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.util.DateUtils;
import com.obnonex.widget.MGToast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @class describe 返店时间选择
 */
@Route(path = "/mgMaintainn/maintainetoshoptimepage")
public class MaintainToShopActivity extends ToolbarNewActivity implements MaintainToshopContract.View {
    /**
     * Set by injectComponent; every date and slot request goes through it, and results come back
     * through the View callbacks below.
     */
    @Inject
    MaintainToshopContract.Presenter mPresenter;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_morning)
    RecyclerView mRvMorning;

    @BindView(R.id.rv_afternoon)
    RecyclerView mRvAfternoon;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.tv_save_time)
    TextView tvSaveTime;

    /**
     * Becomes null if the launching intent lacks "key_dealer_code"; it is passed to every
     * time-slot request.
     */
    String dealerCode = "";
    private MaintainTimeAdapter mMorningAdapter;
    private MaintainTimeAdapter mAfternoonAdapter;
    /**
     * loadBookingTimeSucess swaps these lists by reference, so the click handlers index into
     * whichever list the adapters currently show.
     */
    private List<MainToShopTimeBean> mMorningList = new ArrayList<>();
    private List<MainToShopTimeBean> mAfternoonList = new ArrayList<>();
    private MaintainDateAdapter mDateAdapter;
    private List<MaintainDateEntity> mDateList = new ArrayList<>();
    /**
     * The bean returned to the caller; a preselected bean keeps its other fields, since saving
     * overwrites only time and date.
     */
    private MainToShopTimeBean timeEntity = new MainToShopTimeBean();
    /**
     * Null until a preselection arrives or the first available date is chosen as the default.
     */
    String selectedDate = null;
    /**
     * Null or empty means no slot is chosen, and saving is refused in that state.
     */
    private String selectedTime = null;
    String modelName = null;
    /**
     * Caller route; it picks which presenter calls are made and which empty-state text is shown.
     */
    String fromActivity = null;


    @Override
    protected void injectComponent() {
        // The module wraps mDataManager and this view, so the presenter can call back into this
        // activity; mPresenter stays null until this runs.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule
                        (new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_to_shop;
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
    protected void setUpToolbar() {
        super.setUpToolbar();

        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_toshop_time);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // The status bar is transparent (see setStatusBar), so this padding keeps the content
        // below it.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            dealerCode = getIntent().getStringExtra("key_dealer_code");
            fromActivity = getIntent().getStringExtra("from_activity");
            // The preselected date, time and model are read only when this extra is present;
            // otherwise they stay null, timeEntity keeps its empty bean and the first available
            // date is used later.
            MainToShopTimeBean serializableExtra = (MainToShopTimeBean) getIntent().getSerializableExtra("selected_date_time_key");
            if (serializableExtra != null) {
                timeEntity = serializableExtra;
                selectedDate = serializableExtra.date;
                selectedTime = timeEntity.time;
                modelName = timeEntity.modelName;
            }
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        if ("/mgMaintainn/maintainOrderConfirmPage".equals(fromActivity)) {
            //获取可预约的日期
            mDateList = mPresenter.getBookingData(selectedDate);

            if (mDateList != null && mDateList.size() > 0) {
                showProgress();

                // With no preselected date, slots for the first bookable date are requested.
                if (TextUtils.isEmpty(selectedDate)) {
                    selectedDate = mDateList.get(0).getYmdDate();
                }
                mPresenter.getBookingTimeInfo(selectedDate, selectedTime, dealerCode, modelName);
                // This route always uses seven columns, whatever the number of dates.
                rvDate.setLayoutManager(new GridLayoutManager(this, 7));
            }
        }

        // A caller route matching neither branch triggers no request at all.
        if ("/mgRepair/RepairMainPage".equals(fromActivity)) {
            showProgress();
            mPresenter.getBookingDateInfo(selectedDate);
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mDateAdapter = new MaintainDateAdapter(this, mDateList);
        rvDate.setAdapter(mDateAdapter);

        // Four slots per row, in both time grids.
        mRvMorning.setLayoutManager(new GridLayoutManager(this, 4));
        mMorningAdapter = new MaintainTimeAdapter(this, mMorningList);
        mRvMorning.setAdapter(mMorningAdapter);

        mRvAfternoon.setLayoutManager(new GridLayoutManager(this, 4));
        mAfternoonAdapter = new MaintainTimeAdapter(this, mAfternoonList);
        mRvAfternoon.setAdapter(mAfternoonAdapter);
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection: all flags are cleared before the tapped day is flagged.
            for (MaintainDateEntity entity : mDateList) {
                entity.setBlS(false);
            }
            mDateList.get(position).setBlS(true);
            mDateAdapter.notifyDataSetChanged();
            selectedDate = mDateList.get(position).getYmdDate();
            // Changing the day drops the chosen slot, so a slot picked for the old day can't be
            // saved with the new date.
            selectedTime = null;
            showProgress();
            // The order-confirm route also sends modelName; the other route uses getSubscribeTime
            // instead.
            if ("/mgMaintainn/maintainOrderConfirmPage".equals(fromActivity)) {
                mPresenter.getBookingTimeInfo(selectedDate, null, dealerCode, modelName);
            } else {
                mPresenter.getSubscribeTime(dealerCode, selectedDate, null);
            }
        });

        mMorningAdapter.addChildClickViewIds(R.id.tv_time);
        mAfternoonAdapter.addChildClickViewIds(R.id.tv_time);


        // Slots whose isBook is "N" ignore taps; any other value, including null, can be selected.
        mAfternoonAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MainToShopTimeBean inspectTimeListBean = mAfternoonList.get(position);
            if ("N".equals(inspectTimeListBean.isBook)) {
                return;
            }
            selectTime(mAfternoonList, position);
        });
        mMorningAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MainToShopTimeBean inspectTimeListBean = mMorningList.get(position);
            if ("N".equals(inspectTimeListBean.isBook)) {
                return;
            }
            selectTime(mMorningList, position);
        });
    }

    /**
     * Clears the flags in both lists, so only one slot is marked across morning and afternoon. For
     * example, tapping afternoon slot 2 after morning slot 0 unflags morning slot 0. Both adapters
     * are then refreshed.
     */
    private void selectTime(List<MainToShopTimeBean> list, int position) {
        for (MainToShopTimeBean inspectTimeListBean1 : mAfternoonList) {
            inspectTimeListBean1.blS = false;
        }
        for (MainToShopTimeBean inspectTimeListBean1 : mMorningList) {
            inspectTimeListBean1.blS = false;
        }
        list.get(position).blS = true;
        selectedTime = list.get(position).time;
        mMorningAdapter.notifyDataSetChanged();
        mAfternoonAdapter.notifyDataSetChanged();
    }

    @OnClick({ R.id.tv_save_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_time:

                // Only a slot is required; the date is saved as it stands in selectedDate.
                if (!TextUtils.isEmpty(selectedTime)) {
                    timeEntity.time = selectedTime;
                    timeEntity.date = selectedDate;

                    // Reuses the launching intent as the result, so its original extras go back
                    // along with "toshop_time_key".
                    Intent intent = getIntent();
                    intent.putExtra("toshop_time_key", timeEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MGToast.showShortToast(this, R.string.maintain_select_time);
                }
                break;
            default:
        }
    }

    @Override
    public void loadBookingTimeSucess(List<MainToShopTimeBean> morningList, List<MainToShopTimeBean> afternoonList) {
        showContent();
        tvEmpty.setVisibility(View.GONE);
        tvSaveTime.setVisibility(View.VISIBLE);

        // The adapters and the fields must point at the same lists, because the tap handlers read
        // the fields by position.
        mMorningList = morningList;
        mMorningAdapter.setList(morningList);

        mAfternoonList = afternoonList;
        mAfternoonAdapter.setList(afternoonList);

        nestedScrollView.setVisibility(View.VISIBLE);
        hideProgress();
    }

    @Override
    public void loadBookingTimeFail(String returnCode) {

        hideProgress();
        // Return code "103" means no bookable times: the grids and the save button are hidden, and
        // the message depends on the caller route. Any other code shows the retry screen, with
        // text chosen by connectivity.
        if ("103".equals(returnCode)){
            showContent();
            nestedScrollView.setVisibility(View.GONE);
            tvSaveTime.setVisibility(View.GONE);
            if ("/mgMaintainn/maintainOrderConfirmPage".equals(fromActivity)){
                tvEmpty.setText(StringUtils.getString(R.string.maintain_to_shop_time_unused));
            }else {
                tvEmpty.setText(StringUtils.getString(R.string.repair_to_shop_time_unused));
            }

            tvEmpty.setVisibility(View.VISIBLE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            if (!NetworkUtils.isConnected()) {
                showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
            } else {
                showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
            }
        }
    }

    /**
     * Marks the entry equal to selectedDate. With no selectedDate, the first date is marked and
     * becomes selectedDate. A selectedDate that is not in the list is kept, but no entry is
     * marked.
     */
    @Override
    public void loadBookingDateSucess(List<String> bookingDateList) {
        showContent();
        if (Utils.nonEmptyList(bookingDateList)) {
            mDateList = new ArrayList<>();
            for (String yMdData : bookingDateList) {
                String week = DateUtils.getWeek(DateUtils.parseDate(yMdData));
                if (yMdData.equals(selectedDate)) {
                    mDateList.add(new MaintainDateEntity(yMdData, week, true));
                } else {
                    mDateList.add(new MaintainDateEntity(yMdData, week, false));
                }
            }
            if (TextUtils.isEmpty(selectedDate)){
                mDateList.get(0).setBlS(true);
            }
            selectedDate = TextUtils.isEmpty(selectedDate)? mDateList.get(0).getYmdDate(): selectedDate;
            // Up to seven dates fit one seven-column row; eight or more scroll horizontally in a
            // single row.
            if (mDateList.size() < 8) {
                rvDate.setLayoutManager(new GridLayoutManager(this, 7));
            } else {
                rvDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            }
            rvDate.setAdapter(mDateAdapter);
            mDateAdapter.setList(mDateList);

            // Slots for the chosen date are requested only after the date list is built, passing
            // along any preselected time.
            mPresenter.getSubscribeTime(dealerCode, selectedDate, selectedTime);

        }else {
            // An empty or null list only stops the progress indicator, so no slots are requested
            // and the grids keep their old content.
            hideProgress();
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry calls setUpData again, repeating the request path for the current caller route.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_retry:
                        setUpData();
                        break;
                    default:
                }
            }
        };
    }

    @Override
    public void showMessage(String msg) {
        // Any presenter message ends the loading state before the toast appears.
        hideProgress();
        MGToast.showShortToast(this, msg);
    }
}
