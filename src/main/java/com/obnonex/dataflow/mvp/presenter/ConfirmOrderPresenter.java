/*
 * Runs the two payment steps of an order confirmation screen: it creates a pay order, then submits
 * payment for an amount and order id. Both go through DataFlowDataManager, deliver on the main
 * thread and are bound to the injected activity's lifecycle, so they stop when the screen is torn
 * down. Results and error text go to the view held in mConfirmOrderView, which destroy clears.
 */
package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.ConfirmOrderContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ConfirmOrderPresenter implements ConfirmOrderContract.Presenter {
    private DataFlowDataManager mDataManager;
    /**
     * Used only as the source of bindToLifecycle; the presenter calls nothing else on the
     * activity.
     */
    private RxAppCompatActivity mLifecycleProvider;
    ConfirmOrderContract.View mConfirmOrderView;

    @Inject
    public ConfirmOrderPresenter(DataFlowDataManager dataManager, ConfirmOrderContract.View confirmOrderView,
                                 RxAppCompatActivity lifecycleProvider) {
        mDataManager = dataManager;
        mConfirmOrderView = confirmOrderView;
        mLifecycleProvider = lifecycleProvider;
    }

    @Override
    public void createPayOrder(String goodsId, String payType,String amount,String couponId) {
        // Composing bindToLifecycle first disposes the request when the activity reaches its
        // matching teardown event. newThread starts a fresh thread for each subscription, and
        // observeOn hands the result back to the UI thread, where view methods must run.
        mDataManager.createPayOrder(goodsId, payType,amount,couponId)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<PayReultBean>(mConfirmOrderView) {
                    //回调成功
                    @Override
                    protected void notifyResultToView(BaseView baseView, PayReultBean paymentReultBean, int currentPage, int pageSize, String message) {
                        ((ConfirmOrderContract.View)baseView).showPaymentReultBeanData(paymentReultBean,message);
                    }

                    //回调异常处理
                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        // This method shows no loading indicator, so the error path only reports
                        // the message.
                        baseView.onError(cannotShownotInfo);
                    }
                });
    }

    @Override
    public void goToPay(String amount, String orderId) {
        mDataManager.goToPay(amount, orderId)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<ResultCodeAndMessageBean>(mConfirmOrderView) {
                    //回调成功
                    @Override
                    protected void notifyResultToView(BaseView baseView, ResultCodeAndMessageBean ResultCodeAndMessageBean, int currentPage, int pageSize, String message) {
                        ((ConfirmOrderContract.View)baseView).showResultCodeAndMessageBeanData(ResultCodeAndMessageBean);

                    }

                    //回调异常处理
                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        // Payment failures are reported the same way as pay order failures,
                        // through the shared onError of BaseView.
                        baseView.onError(cannotShownotInfo);
                    }
                });
    }

    @Override
    public void destroy() {
        // Only the field is cleared; a callback that is already subscribed keeps the view it was
        // built with.
        this.mConfirmOrderView = null;
    }
}
