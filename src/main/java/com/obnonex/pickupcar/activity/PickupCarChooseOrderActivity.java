/*
 * Lists orders to choose from in a refreshable recycler view. Orders passed in the launching
 * intent under "list" are shown directly. Otherwise, and on every pull-to-refresh, the injected
 * presenter fetches them and reports back through showOrderList, showOrderListEmpty or onError.
 * The page also listens on the event bus and closes itself when one particular event code arrives.
 */
package com.obnonex.pickupcar.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.common.event.MessageEvent;
import com.obnonex.pickupcar.R;
import com.obnonex.pickupcar.activity.base.PickupCarBaseRecyclerViewActivity;
import com.obnonex.pickupcar.adapter.PickupCarChooseOrderAdapter;
import com.obnonex.pickupcar.di.component.PickupCarComponent;
import com.obnonex.pickupcar.di.module.PickupCarModule;
import com.obnonex.pickupcar.mvp.contract.PickupCarContract;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/mgPickupCar/chooseOrderPage")
public class PickupCarChooseOrderActivity extends PickupCarBaseRecyclerViewActivity implements PickupCarContract.PickupCarMainPageView {


    @Inject
    PickupCarContract.PickupCarMainPagePresenter mPresenter;
    /**
     * Set only from the intent extra. It stays null when the extra is absent, which makes initData
     * ask the presenter instead.
     */
    List<MaintainDetailResponBean.DataBean> list;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_layout_refresh_recyclerview;
    }

    @Override
    protected void injectComponent(PickupCarComponent component) {
        component.inject(this);
    }

    @Override
    protected PickupCarModule getPickupCarModule() {
        return new PickupCarModule(this);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_mainpage);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventBusMessageEvent(MessageEvent event) {
        // close this page when the event with this code arrives
        if (event!=null&&event.getCode()==1245189){
            finish();
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new PickupCarChooseOrderAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null && getIntent().hasExtra("list")) {
            // The extra is cast to a List of DataBean; the type of its elements is not checked
            // here.
            list = (List<MaintainDetailResponBean.DataBean>) getIntent().getSerializableExtra("list");
        }
    }

    @Override
    protected void initData() {
        // An empty list counts the same as a missing one: an extra holding zero items still leads
        // to a fetch.
        if (list != null && list.size() > 0) {
            showOrderList(list);
        } else {
            // The first load passes true, while onRefresh passes false.
            mPresenter.findOrderList(true);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always fetches, even when the page first showed a list from the intent. The null
        // check skips the call if mPresenter has not been injected yet.
        if (null != mPresenter) mPresenter.findOrderList(false);
    }

    @Override
    public void showOrderList(List<MaintainDetailResponBean.DataBean> dataBeanList) {
        setNewData(dataBeanList);
    }

    @Override
    public void showOrderListEmpty() {
        // The adapter is cleared before the empty view is shown, so rows from an earlier load do
        // not stay behind it.
        clearAdapter();
        showEmptyDefault();
    }

    @Override
    public void onError(String code) {
        showErrorView();
    }

    @Override
    protected void onRetryClick() {
        // Retry runs initData again. If the intent held a non-empty list, retry shows that list
        // again instead of fetching.
        initData();
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
