/*
 * Loads or cancels a single order, identified by an id together with an ebusinessOrderId, through
 * DataFlowDataManager. Both calls run on the io scheduler, deliver on the main thread and are
 * ended by the activity's lifecycle binding. On success the callback's view is cast to
 * OrderConfirmContract.View and given the bean and the server message. On error only the message
 * text reaches onError. Neither call shows a loading indicator.
 */
package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.common.mvp.BaseView;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.OrderConfirmContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class OrderConfirmPresenter implements OrderConfirmContract.Presenter {
    private DataFlowDataManager mDataManager;
    private RxAppCompatActivity mLifecycleProvider;
    OrderConfirmContract.View mOrderConfirmView;
    @Inject
    public OrderConfirmPresenter(DataFlowDataManager dataManager, OrderConfirmContract.View orderConfirmView,
                                 RxAppCompatActivity lifecycleProvider) {
        mDataManager = dataManager;
        mOrderConfirmView = orderConfirmView;
        mLifecycleProvider = lifecycleProvider;
    }

    @Override
    public void OrderDetail(String id,String ebusinessOrderId) {
        // The cast in the success handler holds only because the callback is built from
        // mOrderConfirmView, an OrderConfirmContract.View; any other BaseView passed there would
        // throw ClassCastException.
        mDataManager.OrderDetail(id,ebusinessOrderId)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<OrderDetailBean>(mOrderConfirmView) {
                    @Override
                    protected void notifyResultToView(BaseView baseView, OrderDetailBean orderDetailBean, int currentPage, int pageSize, String message) {
                        ((OrderConfirmContract.View)baseView).showOrderDetailBeanData(orderDetailBean,message);
                    }

                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        baseView.onError(cannotShownotInfo);
                    }
                });
    }

    @Override
    public void CancelOrder(String id,String ebusinessOrderId) {
        // This uses the same pipeline as OrderDetail; the cancel result and message go to
        // showOrderCancelResultBeanData, so the view decides what to show after cancelling.
        mDataManager.CancelOrder(id,ebusinessOrderId)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<OrderCancelResultBean>(mOrderConfirmView) {
                    @Override
                    protected void notifyResultToView(BaseView baseView, OrderCancelResultBean orderCancelResultBean, int currentPage, int pageSize, String message) {
                        ((OrderConfirmContract.View)baseView).showOrderCancelResultBeanData(orderCancelResultBean,message);
                    }

                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        baseView.onError(cannotShownotInfo);
                    }
                });
    }


    @Override
    public void destroy() {
        // After this, either request method passes null into the callback constructor.
        this.mOrderConfirmView = null;
    }
}
