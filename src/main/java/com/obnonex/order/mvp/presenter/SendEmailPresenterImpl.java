/*
 * Sends one electronic invoice to an email address through InvoiceDataManager and reports the
 * outcome to the bound send-email view. The view reference is held until destroy clears it.
 */
package com.obnonex.order.mvp.presenter;

import com.obnonex.bean.CommonBean;
import com.obnonex.order.httpmanager.InvoiceDataManager;
import com.obnonex.order.mvp.contract.InvoiceContract;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 发票的presenter
 */
public class SendEmailPresenterImpl implements InvoiceContract.SendEmailPresenter{
    InvoiceContract.SendEmailView mView;
    private InvoiceDataManager mDataManager;

    public SendEmailPresenterImpl(InvoiceContract.SendEmailView view,InvoiceDataManager dataManager){
        this.mView=view;
        this.mDataManager=dataManager;
    }

    @Override
    public void destroy() {
        this.mView=null;
    }

    /**
     * 发送电子票到邮箱
     * @param invoiceNo
     * @param email
     */
    @Override
    public void sendEmail(String invoiceNo, String email) {
        // Runs through RxUtils.applySchedulers with the view. A CommonBean emission reports its
        // data through sendSuccess, and an error reports the Throwable's message through
        // sendFailed.
        mDataManager.sendInvoice2Email(invoiceNo,email)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new Observer<CommonBean>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is forwarded as is and may be null when the exception
                        // carries none.
                        mView.sendFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(CommonBean bean) {
                        // Only getData of the bean reaches the view; the rest of the bean is not
                        // passed on.
                        mView.sendSuccess(bean.getData());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Subscription is reported to the presenter's onSubscribe with the current
                        // view; the Disposable is not retained.
                        SendEmailPresenterImpl.this.onSubscribe(mView);
                    }

                });
    }
}
