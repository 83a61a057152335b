/*
 * Declares two MVP pairs for invoices. In the first, the presenter loads an order's invoice list
 * and the view shows it or an error. In the second, it sends an invoice to an email address and
 * reports success with that address or failure with a message.
 */
package com.obnonex.order.mvp.contract;

import com.obnonex.bean.remoteresponse.order.InvoiceResponseBean;
import com.obnonex.common.base.BaseActivity;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.List;

public interface InvoiceContract {

    interface InvoiceView extends BaseView {

        void showInvoiceListView(List<InvoiceResponseBean.DataBean> datas);

        void showInvoiceError(String msg);
    }

    interface InvoicePresenter<T extends InvoiceView> extends BasePresenter {

        void getInvoiceList(String orderId);

    }

    interface SendEmailView extends BaseView {

        /**
         * Exposes the hosting BaseActivity to the send-email presenter.
         */
        BaseActivity getActivity();

        void sendSuccess(String email);

        void sendFailed(String msg);
    }

    interface SendEmailPresenter<T extends SendEmailView> extends BasePresenter {

        void sendEmail(String invoiceId, String email);

    }
}
