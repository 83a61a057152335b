package com.obnonex.dataflow.fragment;

import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.dataflow.di.component.DaggerWifiFragmentComponent;
import com.obnonex.dataflow.di.module.WifiFragmentModule;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.WifiContract;
import com.obnonex.dataflow.mvp.presenter.ItemPackageBean;
import com.obnonex.dataflow.mvp.presenter.WifiPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * WiFi 上网流量（业务类型 0102000）
 */
public class WiFiFragment extends FlowGoodsFragment implements WifiContract.View {

    @Inject
    WifiPresenter mPresenter;

    @Override
    protected void injectComponent() {
        DaggerWifiFragmentComponent.builder()
                .activityComponent(getActivityComponent())
                .wifiFragmentModule(new WifiFragmentModule(this, new DataFlowDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void loadGoods(String vin) {
        mPresenter.getWifiData(new FlowRequestBean(vin, "0102000"));
    }

    @Override
    public void showWifiData(List<ItemPackageBean> goods, int currentPage, String message) {
        fillingData(goods);
    }
}
