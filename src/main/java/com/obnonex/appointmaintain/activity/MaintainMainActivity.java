/*
 * Maintenance-service screen that loads the user's bound cars through the injected presenter and
 * treats the first car in the list as the current one. Its plate, VIN, series and run type go into
 * mEntiy, which picks the fragment shown in the container and is the key for the mileage request.
 * Each mileage result, success or failure, updates the mileage views and posts mEntiy on the
 * EventBus. The toolbar title opens a car chooser when more than one car is bound, and the list it
 * returns is fed back through the same setup path. mEntiy is also handed to the maintenance record
 * page, so every entry point sees the same car and mileage.
 */
package com.obnonex.appointmaintain.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.R2;
import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.constant.Constant;
import com.obnonex.appointmaintain.di.component.DaggerAppointMaintainComponent;
import com.obnonex.appointmaintain.di.moudle.AppointMaintainModule;
import com.obnonex.appointmaintain.entiy.MaintainServiceEntiy;
import com.obnonex.appointmaintain.entiy.MaintainServiceEvent;
import com.obnonex.appointmaintain.fragment.MaintainAllCarsFragment;
import com.obnonex.appointmaintain.fragment.MaintainNoAllCarsFragment;
import com.obnonex.appointmaintain.mvp.contract.AppointMaintainContract;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.repair.AllCarListResponseBean;
import com.obnonex.common.base.ToolbarNewActivity;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 保养服务
 */

@Route(path = "/mgMaintainn/MaintainMainPage")
public class MaintainMainActivity extends ToolbarNewActivity implements AppointMaintainContract.View {

    public NBSTraceUnit _nbs_trace;
    /**
     * Created once in setUpView and reused, so changeFragment can tell by identity whether it is
     * already added.
     */
    private MaintainNoAllCarsFragment mNoAllcarsFragment;
    @Inject
    AppointMaintainContract.Presenter mPresenter;
    /**
     * Fragment now visible in R.id.container; null until the first changeFragment call, which is
     * what makes that call add instead of hide/show.
     */
    private Fragment mCurrentFragment;
    private MaintainAllCarsFragment mAllcarsFragment;
    /**
     * Last non-empty car list received; index 0 is the current car, and a size above one enables
     * the title chooser.
     */
    private ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> mDatas;
    @BindView(R2.id.tv_get_current_mile)
    TextView tvGetCurrentMile;
    @BindView(R2.id.tv_currentMile)
    TextView tvCurrentMile;
    @BindView(R2.id.tv_maintian_record)
    TextView tvMaintianRecord;
    @BindView(R2.id.llRoot)
    LinearLayout llRoot;
    /**
     * Single mutable state object shared by the record page, the mileage request and the posted
     * events; mile is null whenever no usable reading exists.
     */
    private MaintainServiceEntiy mEntiy = new MaintainServiceEntiy();

    public MaintainMainActivity() {
        super();
    }

    @Override
    protected void injectComponent() {
        // The module gets this activity as the contract view, so presenter callbacks land in the
        // load* methods below.
        DaggerAppointMaintainComponent
                .builder()
                .activityComponent(getActivityComponent())
                .appointMaintainModule(new AppointMaintainModule(new MaintainDataManager(mDataManager),this))
                .build()
                .inject(this);

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_main;
    }

    @Override
    protected void setStatusBar() {
        setTransparentStatusBar();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setNavigationIcon(R.drawable.base_ic_back);
        mToolBarRightImageView2.setVisibility(View.VISIBLE);
        mToolBarRightImageView2.setImageResource(R.drawable.maintain_ic_customer_service);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // Top padding equals the status bar height because setStatusBar makes the bar transparent
        // and the content would otherwise sit under it.
        llRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mAllcarsFragment = MaintainAllCarsFragment.newInstance();
        mNoAllcarsFragment = MaintainNoAllCarsFragment.newInstance();
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // The spinner stays up until loadVinListSucess calls showContent or loadVinError hides it.
        showProgress();
        mPresenter.getVinList();
        // Both stored keys are reset to empty each time the screen loads its data.
        mDataManager.getSharePreferenceHelper().putString("SP_CITY_DATA_KEY", "");
        mDataManager.getSharePreferenceHelper().putString("SP_LOCATION_DATA_KEY", "");
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        // Each click handler here is registered with an interval argument of 1000.
        RxUtils.clicks(mToolBarRightImageView2, 1000, o -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_ds_navigation_bar", true);
            bundle.putBoolean("key_ds_use_html_title", true);
            bundle.putString("key_ds_url", Constant.APPONT_CUSTOM_SERVICE_ADDRESS);
            RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
        });

        RxUtils.clicks(tvMaintianRecord, 1000, o -> {
            //跳转至保养记录
            Bundle bundle = new Bundle();
            // Passes whatever VIN and mile mEntiy holds at click time; mile may be null.
            bundle.putSerializable("service_entiy", mEntiy);
            RouterManager.navigation("/mgMaintainn/maintainRecordPage", bundle);
        });
        RxUtils.clicks(tvGetCurrentMile, 1000, o -> {
            showProgress();
            // Manual re-fetch of mileage for the current VIN; the answer arrives in
            // loadMileageSucess or loadMileageFaile.
            mPresenter.getVehicleStatus(mEntiy.getVin());
        });

        RxUtils.clicks(mToolBarTitle2, 1000, o -> {
            // With zero or one car the title click does nothing, matching the absence of the
            // drop-down arrow.
            if (mDatas != null && mDatas.size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("car_model_key", mDatas);
                Intent intent = new Intent(this, MaintainChangeModelActivity.class);
                intent.putExtras(bundle);
                // Request code 103 is the one onActivityResult checks.
                startActivityForResult(intent, 103);
            }
        });
    }

    @Override
    public void loadVinListSucess(ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> details) {
        showContent();
        // If details is empty, initCarModelView returns at once, so content is shown without any
        // car or fragment.
        initCarModelView(details);

    }

    @Override
    public void loadMileageSucess(String mileage) {
        // The string "0" counts as no reading: the fetch button returns and mile is cleared; any
        // other value, such as "12345", is formatted into tvCurrentMile and stored.
        if (mileage.equals("0")) {
            tvGetCurrentMile.setVisibility(View.VISIBLE);
            // Every visibility change is mirrored to the VdsAgent call right after it.
            VdsAgent.onSetViewVisibility((View) tvGetCurrentMile, View.VISIBLE);
            tvCurrentMile.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tvCurrentMile, View.GONE);
            mEntiy.setMile(null);
        } else {
            tvGetCurrentMile.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tvGetCurrentMile, View.GONE);
            tvCurrentMile.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvCurrentMile, View.VISIBLE);
            tvCurrentMile.setText(getResources().getString(R.string.maintain_current_mileage, mileage));
            mEntiy.setMile(mileage);
        }
        // Posted on both branches so event subscribers always get the entity after a mileage
        // attempt.
        EventBus.getDefault().post(new MaintainServiceEvent(mEntiy, "event_code_service_list"));
    }

    @Override
    public void loadMileageFaile(String error) {
        tvGetCurrentMile.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) tvGetCurrentMile, View.VISIBLE);
        tvCurrentMile.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) tvCurrentMile, View.GONE);
        mEntiy.setMile(null);
        EventBus.getDefault().post(new MaintainServiceEvent(mEntiy, "event_code_service_list"));
    }

    @Override
    public void loadVinError(String error) {
        hideProgress();
        // Only a non-empty message containing "hostname" is shown as a broken network; a null or
        // empty message, or any other one, falls to the system-busy state.
        if (!TextUtils.isEmpty(error) && error.contains("hostname")) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    public void loadServiceError(String error) {
        hideProgress();
        // Unlike loadVinError, this chooses the message from live connectivity, not from the error
        // text.
        if (!NetworkUtils.isConnected()) {
            showRetry(getResources().getString(R.string.base_network_broken), R.drawable.base_network_broken);
        } else {
            showRetry(getResources().getString(R.string.base_system_busy), R.drawable.base_network_anomaly);
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry re-runs the VIN list load only while connected; offline taps do nothing and the
        // retry state stays.
        return view -> {
            if (NetworkUtils.isConnected()) {
                showProgress();
                mPresenter.getVinList();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the current car and fragment unchanged.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            showProgress();
            // The returned list replaces mDatas, and its first entry becomes the current car
            // through initCarModelView.
            mDatas = (ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean>) data.getSerializableExtra("car_model_key");
            initCarModelView(mDatas);
        }
    }

    /**
     * 用列表中第一辆车设置标题和服务信息
     */
    private void initCarModelView(ArrayList<AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean> details) {
        // An empty list returns early and keeps the previous car, title and fragment.
        if (!Utils.nonEmptyList(details)) {
            return;
        }
        // Assigned only after the empty check, so mDatas never holds an empty list from this path.
        mDatas = details;
        AllCarListResponseBean.DataBean.DataBeanX.BindDtosBean bean = details.get(0);
        mEntiy.setVehicleNo(bean.getLicenseNo());
        mEntiy.setVin(bean.getVin());
        mEntiy.setVehicleCode(bean.getSeriesName());//车系
        mEntiy.setRunType(bean.getRunType());
        setVechicleStatus(mEntiy);
        mToolBarTitle2.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mToolBarTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mToolBarTitle2.setMaxEms(6);
        // Falls back to the VIN when the plate is empty; six ems with middle ellipsis keeps both
        // ends of a long value visible.
        mToolBarTitle2.setText(TextUtils.isEmpty(mEntiy.getVehicleNo()) ? mEntiy.getVin() : mEntiy.getVehicleNo());
        // The arrow marks the title as a chooser only when there is more than one car.
        if (details.size() > 1) {
            mToolBarTitle2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.maintain_black_arrow_down), null);
            mToolBarTitle2.setCompoundDrawablePadding(10);
        }

    }


    /**
     * 车的状态设置界面
     */
    private void setVechicleStatus(MaintainServiceEntiy entiy) {
        // runType "1" selects mNoAllcarsFragment; any other value, null included, selects
        // mAllcarsFragment.
        if (TextUtils.equals("1", entiy.getRunType())) {
            changeFragment(mNoAllcarsFragment);
        } else {
            changeFragment(mAllcarsFragment);
        }
        // Each car setup ends with a mileage request, so mEntiy's mile is refreshed for every
        // newly chosen car.
        mPresenter.getVehicleStatus(entiy.getVin());//获取里程
    }

    /**
     * The first call adds the fragment; later calls hide the current one and then either add the
     * target or show it if it was already added. When the target is already current, the
     * transaction is begun but never committed. Commits allow state loss, so a switch triggered by
     * a late network callback does not throw after the state is saved.
     */
    private void changeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (null != mCurrentFragment) {
            if (fragment != mCurrentFragment) {
                if (!fragment.isAdded()) {
                    FragmentTransaction hideTransaction = fragmentTransaction.hide(mCurrentFragment);
                    FragmentTransaction addTransaction = hideTransaction.add(R.id.container, fragment);
                    VdsAgent.onFragmentTransactionAdd(hideTransaction, R.id.container, fragment, addTransaction);
                    addTransaction.commitAllowingStateLoss();
                } else {
                    FragmentTransaction hideTransaction = fragmentTransaction.hide(mCurrentFragment);
                    FragmentTransaction showTransaction = hideTransaction.show(fragment);
                    VdsAgent.onFragmentShow(hideTransaction, fragment, showTransaction);
                    showTransaction.commitAllowingStateLoss();
                }
            }
        } else {
            FragmentTransaction addTransaction = fragmentTransaction.add(R.id.container, fragment);
            VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.container, fragment, addTransaction);
            addTransaction.commitAllowingStateLoss();
        }

        // Set on every path, including the no-op one, so it always names the fragment last
        // requested.
        mCurrentFragment = fragment;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including layout and
        // injection in the base class, is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onError(String error) {
        super.onError(error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override wraps its super call with matching begin and end instrumentation
        // calls.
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

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showLoading(CharSequence message) {
        super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

}
