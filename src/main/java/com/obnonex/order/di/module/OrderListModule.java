package com.obnonex.order.di.module;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.order.httpmanager.OrderDataManager;
import com.obnonex.order.mvp.contract.OrderListContract;
import com.obnonex.order.mvp.presenter.OrderListPresenter;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * 订单列表（View）与退款售后列表（RefundView）共用一个 presenter 类，按 view 区分
 */
@Module
public class OrderListModule {
    private final BaseView mView;
    private final OrderDataManager mDataManager;

    public OrderListModule(BaseView view, OrderDataManager dataManager) {
        mView = view;
        mDataManager = dataManager;
    }

    @Provides
    @Named("View")
    OrderListContract.Presenter provideOrderPresenter() {
        return new OrderListPresenter((OrderListContract.View) mView, mDataManager);
    }

    @Provides
    @Named("RefundView")
    OrderListContract.Presenter provideRefundPresenter() {
        return new OrderListPresenter((OrderListContract.RefundView) mView, mDataManager);
    }
}
