/*
 * Pairs a view and a presenter for paying an order. The presenter creates an order from product
 * ids, a count and a total price, then requests payment with an order id and a pay way. The view
 * receives the order info, the payment results and the buy-button state.
 */
package com.obnonex.dataflow.mvp.contract;

import com.obnonex.dataflow.mvp.presenter.PayReultBean;
import com.obnonex.dataflow.mvp.presenter.ResultCodeAndMessageBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface ConfirmOrderContract {
    interface View extends BaseView {
        void updateOrderInfo(String orderInfo, String payWay);

        void gotoPay();

        void btnBuyEnable();

        void aliPay(String mWaitPayInfo);

        void showPaymentReultBeanData(PayReultBean bean, String message);

        void showResultCodeAndMessageBeanData(ResultCodeAndMessageBean bean);
    }

    interface Presenter extends BasePresenter {
        void createPayOrder(String spuId, String skuId, String goodsCount, String totalPrice);

        void goToPay(String uoID, String payWay);
    }
}
