/*
 * Shows a two-tab page for buying data packages: a sliding tab bar drives a ViewPager whose two
 * fragments are created here, with titles and pages kept in the same order. The Dagger-injected
 * presenter does all remote work, and results come back through the view callbacks. The opening
 * tab comes from an intent extra read before the views exist. The vehicle lookup runs once in
 * setUpData, and the package totals are re-requested on every resume. Both results are pushed into
 * the two fragments, which the casts require to be FlowGoodsFragment instances.
 */
package com.obnonex.dataflow.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.obnonex.bean.remoterequest.mine.TokenRequestBean;
import com.obnonex.common.util.UIUtils;
import com.obnonex.dataflow.R;
import com.obnonex.dataflow.R2;
import com.obnonex.dataflow.adapter.OrderFragmentPagerAdapter;
import com.obnonex.dataflow.di.component.DaggerFlowBuyActivityComponent;
import com.obnonex.dataflow.di.module.FlowBuyActivityModule;
import com.obnonex.dataflow.fragment.FlowGoodsFragment;
import com.obnonex.dataflow.fragment.MusicFlowFragment;
import com.obnonex.dataflow.fragment.WiFiFragment;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.FlowBuyContract;
import com.obnonex.dataflow.mvp.presenter.CarBean;
import com.obnonex.dataflow.mvp.presenter.FlowBuyPresenter;
import com.obnonex.dataflow.mvp.presenter.FlowPackageBean;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.ArrayList;

import javax.inject.Inject;

@Route(path = "/mgDataFlow/FlowBuyActivity")
public class FlowBuyActivity extends TocActivity implements FlowBuyContract.View {


    @Inject
    FlowBuyPresenter mPresenter;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.iv_line)
    ImageView ivLine;

    /**
     * Index 0 titles the music page and index 1 the WiFi page, matching the order in which
     * addFragment fills the list.
     */
    private String[] mTitles = {UIUtils.getString(R.string.dataflow_music_entertainment),
            UIUtils.getString(R.string.dataflow_wifi_net)};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Used directly as the tab index, so it must be 0 (music) or 1 (WiFi); it stays 0 when the
     * extra is absent.
     */
    private int flowFlag = 0;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // Checking containsKey first avoids calling getExtras on a missing bundle; without the
        // extra the page opens on the first tab.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("music_or_wifi_flag")) {
            flowFlag = getIntent().getExtras().getInt("music_or_wifi_flag");
        }
    }

    @Override
    protected void injectComponent() {
        // mPresenter is null until inject runs, so this must happen before setUpData or onResume
        // call into it.
        DaggerFlowBuyActivityComponent.builder()
                .activityComponent(getActivityComponent())
                .flowBuyActivityModule(new FlowBuyActivityModule(this,new DataFlowDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.dataflow_activity_flow_buy;
    }
    @Override
    protected void setUpView() {
        // Binding must come first, because every later step here touches the bound viewpager,
        // tabLayout or ivLine.
        ButterKnife.bind(this);
        // The list must be filled before initTab2 builds the adapter from it; the adapter would
        // otherwise start empty.
        addFragment();
        initbar();
        setBackBtnDrawable(R.drawable.feedback_arrow_back_black);
        initTab2();
        ivLine.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData() {
        // The result reaches showSuccess, which hands the car's VIN to both pages.
        mPresenter.requestVehicleInfoByVin(LoginUserUtil.getVin());
    }

    private  void initTab2() {
        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager, mTitles);
        // Switching to tab 1 first makes a call for tab 0 a real change of selection, so the
        // page opens on the tab given by flowFlag.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(flowFlag);
        // With only two pages, a limit of 2 keeps both fragments alive while either is shown, so
        // callbacks reach both.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the remaining totals are fetched again each
        // time.
        getFlowData();
    }

    private void getFlowData() {
        TokenRequestBean tokenRequest = new TokenRequestBean(LoginUserUtil.getVin());
        mPresenter.getFlowData(tokenRequest);
    }

    private void addFragment() {
        Fragment musicFragment = new MusicFlowFragment();
        Fragment wifiFragment = new WiFiFragment();
        fragments.add(musicFragment);
        fragments.add(wifiFragment);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showToastCenter(String msg) {
        showShortToast(msg);
    }

    /**
     * 车辆信息到达后两个标签页按该车查询商品
     */
    @Override
    public void showSuccess(CarBean carBean) {
        // The list order (music, then WiFi) carries no meaning here; every page gets the same VIN.
        for (Fragment fragment : fragments) {
            ((FlowGoodsFragment) fragment).setVin(carBean.getVin());
        }
    }

    /**
     * 流量汇总：各标签页显示自己的剩余流量
     */
    @Override
    public void showPackageData(FlowPackageBean bean) {
        ((FlowGoodsFragment) fragments.get(0)).showRemain(bean.getMusicRemain());
        ((FlowGoodsFragment) fragments.get(1)).showRemain(bean.getWifiRemain());
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onError(String msg) {
        // errors are not shown on this page
    }
}
