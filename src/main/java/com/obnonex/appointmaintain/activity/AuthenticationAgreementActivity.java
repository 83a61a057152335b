/*
 * Shows the user's driving-license authentication entries for maintenance benefits and lets the
 * user start or repeat authentication in a browser page. Dagger injection wires in a presenter
 * whose view is this activity. Each onResume asks the presenter for the license list, and the
 * success callback pushes the returned items into the RecyclerView adapter. setUpData creates the
 * views and adapter that setUpListener later attaches click handlers to, so those setup hooks must
 * run in that order. The lifecycle overrides wrap the base calls with tracing begin and end hooks.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.MaintainDrivinglicenseAdapter;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.mvp.contract.DrivingLicenseContract;
import com.obnonex.bean.remoteresponse.service.MaintainDrivingLicenseResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.obnonex.common.constant.Constants;
import com.obnonex.common.scheme.Scheme;
import com.obnonex.common.scheme.SchemeDispatcher;
import com.obnonex.common.scheme.SchemeParamsBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 保养权益鉴权协议
 */
@Route(path = "/benefits/authenticationAgreement")
public class AuthenticationAgreementActivity extends ToolbarNewActivity implements DrivingLicenseContract.View {

    public NBSTraceUnit _nbs_trace;
    private RecyclerView drivingListView;
    /**
     * Backing list handed to the adapter at setup. The re-authentication click reads the tapped
     * row's URL from this list by position.
     */
    private List<MaintainDrivingLicenseResponseBean.DataBeanX.DataBean> mDateList = new ArrayList<>();
    private MaintainDrivinglicenseAdapter maintainDrivinglicenseAdapter;
    private Button bt;
    /**
     * Filled by inject() in injectComponent and null until then, which is why onResume checks it
     * before use.
     */
    @Inject
    DrivingLicenseContract.Presenter mPresenter;

    public AuthenticationAgreementActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
        // The module receives a MaintainDataManager wrapping the base mDataManager, plus this
        // activity as the contract view, so presenter results come back through
        // drivingLincenseSuccess.
        DaggerAppointMaintainComponent.builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager), this))
                .build()
                .inject(this);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        drivingListView = (RecyclerView) findViewById(R.id.driving_list_RecycleView);
        bt = (Button) findViewById(R.id.bt_Jump);
        // Vertical list that is not reversed, so items appear top to bottom in list order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        maintainDrivinglicenseAdapter = new MaintainDrivinglicenseAdapter(this, mDateList);
        drivingListView.setLayoutManager(manager);
        drivingListView.setAdapter(maintainDrivinglicenseAdapter);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, including when the user returns from a page opened by the
        // dispatcher, so the license list is requested again each time.
        if (mPresenter != null) {
            mPresenter.getDrivingLicense();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarTitle.setText(R.string.maintain_benefits_list);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Uses bt and the adapter created in setUpData. If this ran before setUpData, both would
        // still be null and these calls would throw a NullPointerException.
        bt.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens a fixed H5 address through the browser scheme without requiring login and
                // with a callback requested; the dispatcher gets no extra argument.
                String appointmentUrl = Constants.H5ConstantUrl.DRIVING_REALITYURL;
                SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                schemeParamsBean.scheme = Scheme.BROWSER;
                schemeParamsBean.uri = appointmentUrl;
                schemeParamsBean.needLogin = false;
                schemeParamsBean.needCallback = true;
                SchemeDispatcher dispatcher = new SchemeDispatcher(getContext(), schemeParamsBean, null);
                dispatcher.dispatcher();
            }
        });

        maintainDrivinglicenseAdapter.setAgainAuthenticationOnClickListener(new MaintainDrivinglicenseAdapter.IAgainAuthenticationOnClickListener() {
            @Override
            public void IAgainAuthenticationOnClick(int position) {
                // Each row carries its own H5 URL, which opens with the same scheme flags as the
                // button. The position comes from the adapter, and get throws if it is outside
                // mDateList's size.
                String appointmentUrl = mDateList.get(position).getH5Url();
                SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
                schemeParamsBean.scheme = Scheme.BROWSER;
                schemeParamsBean.uri = appointmentUrl;
                schemeParamsBean.needLogin = false;
                schemeParamsBean.needCallback = true;
                SchemeDispatcher dispatcher = new SchemeDispatcher(getContext(), schemeParamsBean, null);
                dispatcher.dispatcher();
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_authentication_agreement;
    }

    @Override
    public void drivingLincenseSuccess(MaintainDrivingLicenseResponseBean bean) {
        hideProgress();
        // A null data wrapper leaves the current rows untouched; otherwise the inner list is
        // passed to the adapter's setList.
        if (bean.getData() != null) {
            maintainDrivinglicenseAdapter.setList(bean.getData().getData());
        }
    }

    @Override
    public void drivingLincenseError(String errorMessage) {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the measured
        // span, which ends after the call returns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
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
        // The app state monitor is told about start and stop before the base call runs.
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
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence sequence) {
        super.showLoading(sequence);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

}
