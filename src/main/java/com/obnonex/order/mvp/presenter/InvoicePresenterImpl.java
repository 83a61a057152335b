/*
 * Fetches the invoices of one order through InvoiceDataManager and passes either the list or the
 * error message to the bound invoice view. The view reference is held until destroy clears it.
 */
package com.obnonex.order.mvp.presenter;

import com.obnonex.bean.remoteresponse.order.InvoiceResponseBean;
import com.obnonex.order.httpmanager.InvoiceDataManager;
import com.obnonex.order.mvp.contract.InvoiceContract;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 发票的presenter
 */
public class InvoicePresenterImpl implements InvoiceContract.InvoicePresenter{
    InvoiceContract.InvoiceView mView;
    private InvoiceDataManager mDataManager;

    public InvoicePresenterImpl(InvoiceContract.InvoiceView view,InvoiceDataManager dataManager){
        this.mView=view;
        this.mDataManager=dataManager;
    }

    @Override
    public void getInvoiceList(String orderId) {
        // The data manager's observable goes through RxUtils.applySchedulers with the view. Each
        // list it emits is handed to showInvoiceListView unchanged.
        mDataManager.getInvoiceList(orderId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new Observer<List<InvoiceResponseBean.DataBean>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable's message is forwarded as is, so an exception built
                        // without a message gives the view null.
                        mView.showInvoiceError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<InvoiceResponseBean.DataBean> invoiceBeans) {
                        mView.showInvoiceListView(invoiceBeans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Subscription is reported through the presenter's own onSubscribe with
                        // the current view; the Disposable is not kept here.
                        InvoicePresenterImpl.this.onSubscribe(mView);
                    }

                });
    }

    @Override
    public void destroy() {
        // Drops the view reference; the subscriber callbacks above read mView when they fire.
        this.mView=null;
    }
}
