/*
 * Fetches a page of Wi-Fi package items from a FlowRequestBean and shows them with a loading
 * indicator around the request. The call runs on the io scheduler, returns on the main thread and
 * is bound to the activity lifecycle. The list, page number and message go to the view held in
 * mWifiView.
 */
package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.WifiContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class WifiPresenter implements WifiContract.Presenter {
    private DataFlowDataManager mDataManager;
    private RxAppCompatActivity mLifecycleProvider;
    WifiContract.View mWifiView;

    @Inject
    public WifiPresenter(DataFlowDataManager dataManager, WifiContract.View wifiView,
                         RxAppCompatActivity lifecycleProvider) {
        this.mDataManager = dataManager;
        this.mWifiView = wifiView;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    public void getWifiData(FlowRequestBean flowRequestBean) {
        // This must run before destroy, because it calls the view field directly.
        mWifiView.showLoading();
        mDataManager.getWifiData(flowRequestBean)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<List<ItemPackageBean>>(mWifiView) {
                    //回调成功
                    @Override
                    protected void notifyResultToView(BaseView baseView, List<ItemPackageBean> itemPackageBeans, int currentPage, int pageSize, String message) {
                        baseView.hideLoading();
                        // itemPackageBeans, currentPage and message are passed on exactly as the
                        // callback supplies them.
                        mWifiView.showWifiData(itemPackageBeans, currentPage,message);
                    }

                    //回调异常处理
                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        baseView.hideLoading();
                        // The indicator is hidden before the error is reported, the same order the
                        // success path uses.
                        baseView.onError(cannotShownotInfo);
                    }
                });
    }

    @Override
    public void destroy() {
        // Clears the field that showLoading and the success handler read.
        this.mWifiView = null;
    }
}
