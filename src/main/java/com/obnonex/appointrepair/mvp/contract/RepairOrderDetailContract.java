/*
 * Declares the view and presenter for a repair order detail screen. The presenter loads the order,
 * fetches cancel reasons, cancels with a reason id, opens navigation to an address, calls a phone
 * number, writes or checks a comment, and jumps to rescue. Failures come back either as a message
 * string or as a Throwable.
 */
package com.obnonex.appointrepair.mvp.contract;

import com.obnonex.bean.remoteresponse.repair.CancelReasonResponseBean;
import com.obnonex.bean.remoteresponse.repair.OrderDetailResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

public interface RepairOrderDetailContract {
    interface View extends BaseView {
        void loadFail(String msg);

        void onGetOrderDetailSuccess(OrderDetailResponseBean.Data.DataBean data);

        void showErrorMessage(Throwable throwable);

        void onCancelReason(CancelReasonResponseBean.Data data);

        void onCancelOrderSucess(String msg);

        void onCancelOrderFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String orderId);

        boolean isEffective(String code);

        void navToAddress(OrderDetailResponseBean.Data.DataBean data);

        void callPhone(String phone);

        void getCancelReason();

        void cancelOrder(String orderId, String type, int reasonId);

        void showCallToCancel();

        void goComment(String orderId, String serviceType);

        void checkComment(String orderId, String serviceType);

        void jumpToRescue();
    }
}
