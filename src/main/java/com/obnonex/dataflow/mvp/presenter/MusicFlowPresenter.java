/*
 * Fetches a page of list items for a music flow screen from a FlowRequestBean, showing a loading
 * indicator while the request runs. The request runs on the io scheduler, returns on the main
 * thread and is bound to the activity lifecycle. The list, page number and message go to the view
 * held in mMusicFlowView.
 */
package com.obnonex.dataflow.mvp.presenter;

import com.obnonex.bean.remoterequest.order.FlowRequestBean;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.dataflow.manager.DataFlowDataManager;
import com.obnonex.dataflow.mvp.contract.MusicFlowContract;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MusicFlowPresenter implements MusicFlowContract.Presenter {
    private DataFlowDataManager mDataManager;
    private RxAppCompatActivity mLifecycleProvider;
    MusicFlowContract.View mMusicFlowView;

    @Inject
    public MusicFlowPresenter(DataFlowDataManager dataManager, MusicFlowContract.View musicFlowView,
                              RxAppCompatActivity lifecycleProvider) {
        this.mDataManager = dataManager;
        this.mMusicFlowView = musicFlowView;
        this.mLifecycleProvider = lifecycleProvider;
    }

    @Override
    public void getFlowData(FlowRequestBean flowRequestBean) {
        // The indicator is shown before subscribing, and both callbacks hide it, so every finished
        // request clears it.
        mMusicFlowView.showLoading();
        mDataManager.getFlowData(flowRequestBean)
                .compose(mLifecycleProvider.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseGenericCallback<List<MyNoticeBean.NoticesBean>>(mMusicFlowView) {
                    //回调成功
                    @Override
                    protected void notifyResultToView(BaseView baseView, List<MyNoticeBean.NoticesBean> meals, int currentPage, int pageSize, String message) {
                        baseView.hideLoading();
                        // currentPage is the value the callback supplies, not one read from
                        // flowRequestBean.
                        mMusicFlowView.showDataFlowData(meals, currentPage,message);
                    }

                    //回调异常处理
                    @Override
                    protected void onException(BaseView baseView, String cannotShownotInfo) {
                        baseView.hideLoading();
                        // Because hideLoading comes first, the indicator is already gone when the
                        // error message appears.
                        baseView.onError(cannotShownotInfo);
                    }
                });

    }

    @Override
    public void destroy() {
        // Clears the view; the success handler reads this field, while the error handler uses the
        // view the callback was built with.
        this.mMusicFlowView = null;
    }
}
