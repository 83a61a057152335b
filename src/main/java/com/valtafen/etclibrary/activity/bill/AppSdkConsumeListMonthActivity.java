/*
 * Shows the signed-in user's consumption records for one month as a paged list that can be
 * filtered by month and by service type. onCreate sets the defaults (current month, type position
 * 0) and requests page 1. The month picker and the type popup each reset pageIndex to 1 and
 * request again. Scrolling to the end of the list increments pageIndex and requests the next page.
 * Every request returns through onSuccess or onError, which switch between the list and the empty
 * layout and pass data to the adapter. tradeDate, serviceType and pageIndex are shared by all
 * requests, and the scroll listener reads the last parsed response.
 */
package com.valtafen.etclibrary.activity.bill;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringDecoder;
import com.valtafen.etclibrary.activity.adapter.RecyclerViewConsumeMonthAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.AppSdkConstants;
import com.valtafen.etclibrary.databinding.ActivityAppSdkConsumeListMonthBinding;
import com.valtafen.etclibrary.entity.AppSdkQueryAccountSumDetailEntity;
import com.valtafen.etclibrary.listener.AppSdkResponseListener;
import com.valtafen.etclibrary.request.AppSdkBaseRequest;
import com.valtafen.etclibrary.utilcode.util.BarUtils;
import com.valtafen.etclibrary.utilcode.util.GsonUtils;
import com.valtafen.etclibrary.utilcode.util.SPUtils;
import com.valtafen.etclibrary.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.utils.AppSdkFontManager;
import com.valtafen.etclibrary.utils.AppSdkTimePickerBuilder;
import com.valtafen.etclibrary.utils.AppSdkToastUtil;
import com.valtafen.etclibrary.utils.AppSdkUserManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkPopUpWindowSpinner;
import com.valtafen.etclibrary.widgetview.AppSdkTimePickerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

/**
 * 本月消费
 */
public class AppSdkConsumeListMonthActivity extends AppSdkBaseActivity implements View.OnClickListener, AppSdkResponseListener {
    public NBSTraceUnit _nbs_trace;
    ActivityAppSdkConsumeListMonthBinding activityAppSdkConsumeListMonthBinding;
    RecyclerViewConsumeMonthAdapter recyclerViewConsumeMonthAdapter;
    /**
     * Holds the most recent parsed response only, replaced on every success. The scroll listener
     * uses its detail list to decide whether more pages may exist.
     */
    AppSdkQueryAccountSumDetailEntity appSdkQueryAccountSumDetailEntity;
    AppSdkPopUpWindowSpinner appSdkPopUpWindowSpinner;
    /**
     * Labels for the type popup. initData fills three entries, so popup positions run from 0 to 2.
     */
    String[] serviceTypeData;
    String tradeDate;
    int serviceTypePosition = 0;
    /**
     * Starts with the same four codes that position 0 rebuilds in the popup handler, so the first
     * request and a later choice of position 0 send identical codes. The list is mutated in place
     * and passed by reference to every request.
     */
    ArrayList<String> serviceType = new ArrayList<String>() {
        {
            this.clear();
            this.add(AppSdkConstants.getTollServiceType());
            this.add(AppSdkConstants.getParkingServiceType());
            this.add(AppSdkConstants.EAGLE_EYE_TYPE_CODE);
            this.add(AppSdkConstants.getOtherServiceType());

        }
    };
    /**
     * One-based page number. It is reset to 1 on each filter change, incremented by the scroll
     * listener, and decremented when a next-page request fails.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Starts at the current time and is updated on each selection, so the picker reopens on the
     * last chosen month.
     */
    private Calendar chooseDate = Calendar.getInstance();

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        activityAppSdkConsumeListMonthBinding = ActivityAppSdkConsumeListMonthBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkConsumeListMonthBinding.getRoot());
        initTitleBar();
        initData();
        initRecyclerView();
        initListeners();
        // Runs last because initData must set tradeDate and initRecyclerView must create the
        // adapter before any response can arrive.
        requestConsumeList(tradeDate, serviceType);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        // 标题栏下移状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkConsumeListMonthBinding.titleBar.getLayoutParams();
        // Adds the status bar height as top margin so the title bar is not drawn under the status
        // bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkConsumeListMonthBinding.titleBar.setLayoutParams(layoutParams);
        activityAppSdkConsumeListMonthBinding.titleBar.getTitleButton().setText(StringDecoder.decode(""));
        activityAppSdkConsumeListMonthBinding.titleBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkConsumeListMonthBinding.titleBar.getLeftButton().setOnClickListener(this);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        serviceTypeData = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        activityAppSdkConsumeListMonthBinding.typeText.setText(serviceTypeData[serviceTypePosition]);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Months below 10 get a decoded prefix and months 10 to 12 are used as they are. For
        // example, month 3 becomes the prefix followed by "3", and month 11 stays "11".
        String monthStr = (month < 10) ? StringDecoder.decode("") + month : month + "";
        // tradeDate is the value sent in requests, while monthText shows year and month separated
        // by a space. The two formats are independent.
        tradeDate = year + StringDecoder.decode("") + monthStr;
        activityAppSdkConsumeListMonthBinding.monthText.setTypeface(AppSdkFontManager.getInstance().getNumberTypeface());
        activityAppSdkConsumeListMonthBinding.monthText.setText(year + " " + monthStr);
        // The popup starts with serviceTypePosition selected, which is 0 at this point.
        appSdkPopUpWindowSpinner = new AppSdkPopUpWindowSpinner(this, serviceTypeData, serviceTypePosition);
    }


    /**
     * 初始化监听事件监听事件
     */
    private void initListeners() {
        activityAppSdkConsumeListMonthBinding.monthLayout.setOnClickListener(this);
        activityAppSdkConsumeListMonthBinding.typeLayout.setOnClickListener(this);
    }


    /**
     * 点击事件
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton || view.getId() == R.id.etclibrary_btn_back) {
            finish();
        } else if (view.getId() == R.id.etclibrary_lnlyt__consume_list_month) {
            showDatePicker(activityAppSdkConsumeListMonthBinding.monthText);
        } else if (view.getId() == R.id.etclibrary_lnlyt__consume_list_type) {
            activityAppSdkConsumeListMonthBinding.typeArrow.setImageResource(R.mipmap.svw_spinner_arrow_up);
            // Shifts the popup up by 7dp so it overlaps the bottom of the type row instead of
            // leaving a gap.
            int yOff = AutoSizeUtils.dp2px(this, 7);
            PopupWindowCompat.showAsDropDown(appSdkPopUpWindowSpinner, activityAppSdkConsumeListMonthBinding.typeLayout, 0, -yOff, Gravity.START);
            // The click and dismiss listeners are registered again each time the popup opens; each
            // call replaces the earlier listener.
            appSdkPopUpWindowSpinner.setOnPopUpWindowClickListener(new AppSdkPopUpWindowSpinner.OnPopUpWindowClickListener() {
                @Override
                public void onItemClick(int position, String name) {
                    // Choosing the label already shown does nothing, so no duplicate request is
                    // sent.
                    if (!name.equals(serviceTypeData[serviceTypePosition])) {
                        serviceTypePosition = position;
                        serviceType.clear();

                        activityAppSdkConsumeListMonthBinding.typeText.setText(serviceTypeData[position]);
                        if (serviceTypePosition == 0) {
                            serviceType.add(AppSdkConstants.getTollServiceType());
                            serviceType.add(AppSdkConstants.getParkingServiceType());
                            serviceType.add(AppSdkConstants.EAGLE_EYE_TYPE_CODE);
                            serviceType.add(AppSdkConstants.getOtherServiceType());
                        } else {
                            // Positions other than 0 send a single code equal to position plus
                            // one. Position 1 sends "2" and position 2 sends "3".
                            serviceType.add(String.valueOf(serviceTypePosition + 1));
                        }
                        // A new filter always restarts from page 1, before the request uses
                        // pageIndex.
                        pageIndex = 1;
                        requestConsumeList(tradeDate, serviceType);
                    }

                }
            });

            // Turns the arrow back down however the popup closes, whether by item click or outside
            // touch.
            appSdkPopUpWindowSpinner.setOnDismissListener(() -> setSpinnerArrowDown());
        }
    }

    private void setSpinnerArrowDown() {
        activityAppSdkConsumeListMonthBinding.typeArrow.setImageResource(R.mipmap.svw_spinner_arrow_down);
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        activityAppSdkConsumeListMonthBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumeMonthAdapter = new RecyclerViewConsumeMonthAdapter(this);
        View headView = LayoutInflater.from(this).inflate(R.layout.item_header_consume_month, activityAppSdkConsumeListMonthBinding.recyclerView, false);
        recyclerViewConsumeMonthAdapter.addHeaderView(headView);
        activityAppSdkConsumeListMonthBinding.recyclerView.setAdapter(recyclerViewConsumeMonthAdapter);
        activityAppSdkConsumeListMonthBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no response yet, or an empty latest page, scrolling never asks for more. An
                // empty later page therefore ends paging.
                if (appSdkQueryAccountSumDetailEntity == null || appSdkQueryAccountSumDetailEntity.getDetailList() == null || appSdkQueryAccountSumDetailEntity.getDetailList().size() == 0) {
                    return;
                }

                // When the adapter's status says no more data, further scrolling sends no request.
                if (recyclerViewConsumeMonthAdapter.getLoadStatus() == RecyclerViewConsumeMonthAdapter.LOAD_STATUS_ICON_HIDE) { //没有数据了
                    return;
                }

                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount(); //获取总点条目
                int lastVisibleDataItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition(); //获取最后一条条目
                // Fires only when scrolling down with the last item visible. For example, with 21
                // items the last visible position 20 gives 20 + 1 == 21 and triggers a load.
                if (dy > 0 && totalItemCount == lastVisibleDataItemPosition + 1) {
                    // Skips the scroll while a page is already loading, so repeated scroll events
                    // cannot request the same page twice.
                    if (recyclerViewConsumeMonthAdapter.getLoadStatus() == RecyclerViewConsumeMonthAdapter.LOAD_STATUS_LOADING) {
                        return;
                    }
                    // Sets the loading status before incrementing, which blocks re-entry until
                    // onError sets the status back to idle.
                    recyclerViewConsumeMonthAdapter.setLoadStatus(RecyclerViewConsumeMonthAdapter.LOAD_STATUS_LOADING);
                    pageIndex++;
                    requestConsumeList(tradeDate, serviceType);
                }

            }
        });

        recyclerViewConsumeMonthAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }


    /**
     * 时间选择弹窗
     */
    private void showDatePicker(TextView textView) {
        activityAppSdkConsumeListMonthBinding.monthArrow.setImageResource(R.mipmap.svw_spinner_arrow_up);

        // 可选范围为最近12个月
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        // c1 goes back 11 months and c2 stays at now, which gives twelve selectable months
        // including the current one. If now is month 5, the range starts at month 6 of the
        // previous year.
        c1.add(Calendar.MONTH, -11);
        c2.add(Calendar.MONTH, 0);
        AppSdkTimePickerView pvTime = new AppSdkTimePickerBuilder(this, (date, v) -> {//选中事件回调
            onDateSelected(textView, date, v);
        }).setLabel("", "", "", "", "", "")
                .setCancelText(StringDecoder.decode(""))
                .setSubmitText(StringDecoder.decode(""))
                .setTitleText(StringDecoder.decode(""))
                .setBgColor(Color.WHITE)
                .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setCancelColor(Color.parseColor(StringDecoder.decode("")))
                .setTitleColor(Color.parseColor(StringDecoder.decode(""))).setTitleBgColor(Color.parseColor(StringDecoder.decode("")))
                .setDividerColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
                .setTitleColor(Color.BLACK).setDividerType(AppSdkEtcWheelView.DividerType.FILL)
                .setRangeDate(c1, c2).setDate(chooseDate).build();

        // Reaches into the picker's view tree by index. The second child of the first container
        // holds the wheel columns: index 0 is year, index 1 is month, index 2 is day. These
        // indexes depend on the picker's layout order.
        View presetLayout = ((ViewGroup) pvTime.getContentContainer().getChildAt(0)).getChildAt(1);

        // 隐藏日选择列，只保留年月
        View day = ((ViewGroup) presetLayout).getChildAt(2);

        day.setVisibility(View.GONE);
        // Each setVisibility call in this class is followed by the same call on VdsAgent, keeping
        // the analytics agent's view state in step.
        VdsAgent.onSetViewVisibility(day, View.GONE);
        AppSdkEtcWheelView year = (AppSdkEtcWheelView) (((ViewGroup) presetLayout).getChildAt(0));
        year.setGravity(999);
        year.setLineSpacingMultiplier(3f);

        AppSdkEtcWheelView month = (AppSdkEtcWheelView) (((ViewGroup) presetLayout).getChildAt(1));
        month.setGravity(998);
        month.setLineSpacingMultiplier(3f);

        // The dismiss listener only resets the month arrow, so it runs whether or not a date was
        // submitted.
        pvTime.setOnDismissListener((Object dialog) -> {

            onPickerDismiss(dialog);
        });

        // The picker is built again on every open, so the range always ends at the current month.
        pvTime.show();
    }



    private void onDateSelected(TextView textView, Date date, View v) {
        // The label and tradeDate are formatted with separately decoded patterns, so the shown
        // text can differ from the value sent in requests.
        textView.setText(new SimpleDateFormat(StringDecoder.decode("")).format(date));
        tradeDate = new SimpleDateFormat(StringDecoder.decode("")).format(date);
        chooseDate.setTime(date);
        // Clears the old month's rows before page 1 of the new month is requested.
        recyclerViewConsumeMonthAdapter.clear();
        pageIndex = 1;
        requestConsumeList(tradeDate, serviceType);
    }


    private void onPickerDismiss(Object dialog) {
        activityAppSdkConsumeListMonthBinding.monthArrow.setImageResource(R.mipmap.svw_spinner_arrow_down);

    }


    /**
     * 请求消费列表数据
     */
    private void requestConsumeList(String tradeDate, ArrayList<String> serviceType) {
        // A fresh request id comes from a random UUID with some characters removed. The timestamp
        // is in whole seconds.
        String requestId = UUID.randomUUID().toString().replace(StringDecoder.decode(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000L;
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put(StringDecoder.decode(""), tradeDate);
        // Sends the shared serviceType list itself, so it carries whatever the popup handler last
        // rebuilt.
        requestParams.put(StringDecoder.decode(""), serviceType);
        requestParams.put(StringDecoder.decode(""), pageSize);
        requestParams.put(StringDecoder.decode(""), pageIndex);
        requestParams.put(StringDecoder.decode(""), AppSdkConstants.getChannelId());
        requestParams.put(StringDecoder.decode(""), SPUtils.getInstance().getString(StringDecoder.decode("")));
        // Reads the stored user info three times and dereferences it each time, so a user record
        // must exist under USER_INFO_KEY before any request.
        requestParams.put(StringDecoder.decode(""), AppSdkUserManager.getInstance().getUserInfo(AppSdkConstants.USER_INFO_KEY).getUserId());
        requestParams.put(StringDecoder.decode(""), AppSdkUserManager.getInstance().getUserInfo(AppSdkConstants.USER_INFO_KEY).getAccountId());
        requestParams.put(StringDecoder.decode(""), AppSdkUserManager.getInstance().getUserInfo(AppSdkConstants.USER_INFO_KEY).getMobile());
        // The endpoint is one of two, chosen by comparing the configured environment with a
        // decoded constant.
        String url = StringDecoder.decode(StringDecoder.decode("").equals(AppSdkConstants.getEnvironment()) ? "" : "");
        AppSdkBaseRequest appSdkBaseRequest = new AppSdkBaseRequest(new JSONObject(requestParams), url, this, requestId, timestamp);
        // This activity is the listener, so every outcome ends in onSuccess or onError below.
        appSdkBaseRequest.setResponseListener(this);
        appSdkBaseRequest.execute();
    }


    /**
     * 错误码返回
     */
    @Override
    public void onError(int recode, String message) {
        AppSdkToastUtil.getInstance().show(message, this);
        // A failed page after the first only rolls pageIndex back and resets the load status, so
        // pulling up again retries the same page.
        if (pageIndex > 1) { // 加载下一页失败：保留已加载的列表，可再次上拉加载
            pageIndex--;
            recyclerViewConsumeMonthAdapter.setLoadStatus(RecyclerViewConsumeMonthAdapter.LOAD_STATUS_IDLE);
            return;
        }
        // A failure on page 1 hides the list and shows the empty layout. Rows already in the
        // adapter remain there, just hidden.
        activityAppSdkConsumeListMonthBinding.recyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activityAppSdkConsumeListMonthBinding.recyclerView, View.GONE);
        activityAppSdkConsumeListMonthBinding.emptyLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activityAppSdkConsumeListMonthBinding.emptyLayout, View.VISIBLE);


    }


    /**
     * 业务数据返回
     */
    @Override
    public void onSuccess(String response) {
        // The parsed entity replaces the stored one before any checks, so the scroll listener sees
        // this page even if it is empty.
        appSdkQueryAccountSumDetailEntity = GsonUtils.fromJson(response, AppSdkQueryAccountSumDetailEntity.class);

        // Only an empty first page shows the empty layout. An empty later page falls through, and
        // the list stays visible.
        if ((appSdkQueryAccountSumDetailEntity.getDetailList() == null || appSdkQueryAccountSumDetailEntity.getDetailList().size() == 0) && pageIndex == 1) {
            activityAppSdkConsumeListMonthBinding.recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activityAppSdkConsumeListMonthBinding.recyclerView, View.GONE);
            activityAppSdkConsumeListMonthBinding.emptyLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activityAppSdkConsumeListMonthBinding.emptyLayout, View.VISIBLE);
            return;
        }

        activityAppSdkConsumeListMonthBinding.recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(activityAppSdkConsumeListMonthBinding.recyclerView, View.VISIBLE);
        activityAppSdkConsumeListMonthBinding.emptyLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(activityAppSdkConsumeListMonthBinding.emptyLayout, View.GONE);

        // Passes the whole entity together with the month label as currently shown. What the
        // adapter keeps between pages is decided inside setData.
        if (recyclerViewConsumeMonthAdapter != null) {
            recyclerViewConsumeMonthAdapter.setData(appSdkQueryAccountSumDetailEntity, activityAppSdkConsumeListMonthBinding.monthText.getText().toString());
        }
    }


    /**
     * 监听返回键点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the superclass call in begin/end calls to the NBS
     * instrumentation, so performance traces cover exactly the framework's work.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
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
