package com.obnonex.dataflow.fragment;

import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.dataflow.di.component.DaggerMusicFlowFragmentComponent;
import com.obnonex.dataflow.di.module.MusicFlowFragmentModule;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.MusicFlowContract;
import com.obnonex.dataflow.mvp.presenter.MyNoticeBean;
import com.obnonex.dataflow.mvp.presenter.MusicFlowPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * 音频娱乐流量（业务类型 0101000）
 */
public class MusicFlowFragment extends FlowGoodsFragment implements MusicFlowContract.View {

    @Inject
    MusicFlowPresenter mPresenter;

    @Override
    protected void injectComponent() {
        DaggerMusicFlowFragmentComponent.builder()
                .activityComponent(getActivityComponent())
                .musicFlowFragmentModule(new MusicFlowFragmentModule(this, new DataFlowDataManager(mDataManager)))
                .build()
                .inject(this);
    }

    @Override
    protected void loadGoods(String vin) {
        mPresenter.getFlowData(new FlowRequestBean(vin, "0101000"));
    }

    @Override
    public void showDataFlowData(List<MyNoticeBean.NoticesBean> goods, int currentPage, String message) {
        fillingData(goods);
    }
}
