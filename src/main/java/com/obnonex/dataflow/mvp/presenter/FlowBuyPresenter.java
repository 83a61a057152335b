/*
 * Loads the data for a flow purchase screen: vehicle details looked up by VIN code, and a flow
 * package summary requested with a token bean. Both requests run on the io scheduler, return on
 * the main thread and end with the activity's lifecycle. Results go to the view in mFlowBuyView.
 * Only the VIN lookup drives the loading indicator, showing it before the request and hiding it on
 * both success and error.
 */
package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.bean.remoterequest.mine.TokenRequestBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.FlowBuyContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class FlowBuyPresenter implements FlowBuyContract.Presenter {

    private DataFlowDataManager mDataManager;
    RxAppCompatActivity mLifecycleProvider;
    FlowBuyContract.View mFlowBuyView;

    @Inject
    public FlowBuyPresenter(DataFlowDataManager mDataManager, FlowBuyContract.View mFlowBuyView,RxAppCompatActivity mLifecycleProvider) {
        this.mDataManager = mDataManager;
        this.mFlowBuyView = mFlowBuyView;
        this.mLifecycleProvider = mLifecycleProvider;

    }

    @Override
    public void requestVehicleInfoByVin(String vinCode) {
        // This reads mFlowBuyView directly, so the method must not be called after destroy has set
        // the field to null.
        mFlowBuyView.showLoading();
        mDataManager.requestVehicleInfoByVin(vinCode)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<CarBean>(mFlowBuyView) {
                    //回调成功
                    @Override
                    protected void notifyResultToView(BaseView baseView, CarBean carBean, int currentPage, int pageSize, String message) {
                        // The indicator is hidden before the car data is shown, and the error path
                        // hides it too, so it never stays up once the request finishes.
                        baseView.hideLoading();
                        mFlowBuyView.showSuccess(carBean);
                    }

                    //回调异常处理
                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        baseView.hideLoading();
                        baseView.onError(cannotShownotInfo);
                    }
                });

    }

    @Override
    public void getFlowData(TokenRequestBean bean){
        // This calls getFlowSummary on the manager. No loading indicator is shown, so the screen
        // stays unchanged until the summary arrives or fails.
        mDataManager.getFlowSummary(bean)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<FlowPackageBean>(mFlowBuyView) {
                    //回调成功
                    @Override
                    protected void notifyResultToView(BaseView baseView, FlowPackageBean bean, int currentPage, int pageSize, String message) {

                        mFlowBuyView.showPackageData(bean);
                    }

                    //回调异常处理
                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        baseView.onError(cannotShownotInfo);

                    }
                });

    }

    @Override
    public void destroy() {
        // Clears the field that both success handlers read; the error handlers use their baseView
        // argument instead.
        mFlowBuyView = null;
    }
}
