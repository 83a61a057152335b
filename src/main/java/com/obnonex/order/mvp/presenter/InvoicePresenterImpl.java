package com.obnonex.order.mvp.presenter;

import com.obnonex.order.bean.InvoiceBean;
import com.obnonex.order.httpmanager.InvoiceDataManager;
import com.obnonex.order.mvp.contract.InvoiceContract;
import com.welreria.mgbase.util.RxUtils;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 发票的presenter
 */
public class InvoicePresenterImpl implements InvoiceContract.InvoicePresenter{
    /**
     * Cleared by destroy(); the result callbacks below read this field when the request finishes.
     */
    InvoiceContract.InvoiceView mView;
    private InvoiceDataManager mDataManager;

    public InvoicePresenterImpl(InvoiceContract.InvoiceView view,InvoiceDataManager dataManager){
        this.mView=view;
        this.mDataManager=dataManager;
    }

    @Override
    public void getInvoiceList(String orderId) {
        mDataManager.getInvoiceList(orderId)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new Observer<List<InvoiceBean>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is the UNSUB prefix plus the exception text; a null message
                        // shows up as "null".
                        mView.showNetError(UNSUB+e.getMessage());
                    }

                    @Override
                    public void onNext(List<InvoiceBean> invoiceBeans) {
                        mView.getInvoiceList(invoiceBeans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Reports the subscription through the contract's onSubscribe with the
                        // view; the Disposable is not passed on.
                        InvoicePresenterImpl.this.onSubscribe(mView);
                    }

                });
    }

    @Override
    public void destroy() {
        // Drops the view so the presenter stops holding the screen once it is destroyed.
        this.mView=null;
    }
}
