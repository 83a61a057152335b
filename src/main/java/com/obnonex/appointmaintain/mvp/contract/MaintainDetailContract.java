/*
 * Declares the order detail contract: detail by order id, a list of cancel reasons, and
 * cancellation by order id and reason code. It also declares helpers for navigation, dialing and
 * turning a dealer confirmed time into text. Each remote request has a paired success and failure
 * callback on the View.
 */
package com.obnonex.appointmaintain.mvp.contract;

import com.obnonex.bean.remoteresponse.service.CancelBookOrderResponseBean;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface MaintainDetailContract {

    interface View extends BaseView {

        void loadDetailListSucess(MaintainDetailResponBean.DataBean data);

        void loadDetailListFail(String errorMsg);

        void loadCancelReasonSucess(List<String> data);

        void loadCancelReasonFail(String errorMsg);

        void cancelOrderSucess(CancelBookOrderResponseBean data);

        void cancelOrderFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        void navToAddress(MaintainDetailResponBean.DataBean data);

        void getMaintainDetail(String orderId);

        void getCancelMaintainReason();

        /**
         * Cancel takes the order id and a reason code string, while the reasons reach the View as
         * plain strings through loadCancelReasonSucess.
         */
        void cancelMaintainOrder(String orderId,String cancelReasonCode);

        /**
         * Takes the time as a long and returns it as a String.
         */
        String getDealerConfirmedTime(long time);

        void dialCancelOrder();

        void  dialNumber(String dealerTel);
        boolean isCall(String phoneNumber);
    }
}
