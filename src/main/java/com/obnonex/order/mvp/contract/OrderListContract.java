/*
 * Declares the MVP contract for order-list screens. View covers the general order list plus
 * payment-sign and receipt-confirmation results, and RefundView covers the refund list. Both
 * screens are served by the one Presenter interface. RefundFragment uses getRefundOrderList and
 * the refund-detail calls, and receives results through RefundView.
 */
package com.obnonex.order.mvp.contract;

import com.obnonex.bean.remoterequest.PageInfo;
import com.obnonex.bean.remoteresponse.order.OrderResponseBean;
import com.obnonex.bean.remoteresponse.order.PayResultResponseBean;
import com.obnonex.bean.remoteresponse.order.RefundResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface OrderListContract {


    interface View extends BaseView {

        void showOrderListView(List<OrderResponseBean.DataBean.OrdersBean> datas);

        void showOrderError(String code, String msg);

        void confirmReceiptSuccess();

        void getPaySignOrderSuccess(PayResultResponseBean.DataBean data);

        void getPaySignOrderFailed(String code, String msg);

        void netError();

    }

    /**
     * Mirrors View's list, error and netError callbacks for refund data, without the payment and
     * receipt callbacks.
     */
    interface RefundView extends BaseView {

        void showRefundOrderListView(List<RefundResponseBean.DataBean> datas);

        void showRefundOrderError(String code, String msg);

        void netError();
    }

    /**
     * Many methods take an order id plus callback and type strings; for example, RefundFragment
     * passes "aftersalesDetailCallback" and "2" for mall refund details.
     */
    interface Presenter extends BasePresenter {

        void getOrderList(String status, PageInfo pageInfo);

        /**
         * The same PageInfo object goes in on every page request;
         * RefundView.showRefundOrderListView receives the page returned for it.
         */
        void getRefundOrderList(PageInfo pageInfo);

        void gotoPay(String orderId, String payTypeIn);

        void getVehicleMallOrderUrl(String orderId, String type);

        void getRoadRescueDetail(String orderId, String callback, String type);

        void getAccessoriesMallUrl(String orderId, String callback, String type);

        void getFansBenefitsUrl(String orderId, String callback, String type);

        void getPrivatePileInstallOrder(String orderId, String type);

        void getPrivatePileRepairOrder(String orderId, String type);


        /**
         * Unlike most detail calls here, this one takes only the order id.
         */
        void getDidiDetailUrl(String orderId);

        /**
         * 确认收货
         */
        void confirmFansBenefits(String orderId, String callback, String type);

        void confirmAccessoriesMall(String orderId, String callback, String type);

        /**
         * 直播单详情
         */
        void getLiveDliveryOrderDetail(String orderId, String callback, String type);

        /**
         * 直播退款单详情
         */
        void getLiveDliveryRefundOrderDetail(String orderId);

        /**
         * 商城退款单详情
         */
        void getAccessoriesMallRefundOrderDetail(String orderId, String callback, String type);

    }
}
