/*
 * Pairs a view and a presenter for order confirmation. The presenter loads an order's detail and
 * cancels an order with a reason. The view shows the detail or cancel result with a message, shows
 * or hides the pay control, refreshes, and renders one multi-type entity.
 */
package com.obnonex.dataflow.mvp.contract;

import com.obnonex.dataflow.mvp.presenter.OrderCancelResultBean;
import com.obnonex.dataflow.mvp.presenter.OrderDetailBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.dataflow.bean.MaintainOrderConfirmMultEntity;

public interface OrderConfirmContract {
    interface View extends BaseView {

        void refreshOrder();

        void showPay();

        void hidePay();

        void updateInfo(MaintainOrderConfirmMultEntity  data);

        void showOrderDetailBeanData(OrderDetailBean bean, String message);

        void showOrderCancelResultBeanData(OrderCancelResultBean bean, String message);

    }

    interface Presenter extends BasePresenter {

        void OrderDetail(String form, String orderId);

        void CancelOrder(String uoid, String reason);
    }
}
