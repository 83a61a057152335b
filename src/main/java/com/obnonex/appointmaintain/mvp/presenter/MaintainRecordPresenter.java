/*
 * Loads a page of maintenance records for the logged-in user and forwards the outcome to the
 * attached view. The token is read from the login service on each call. The request goes through
 * the data manager, and the result is delivered on the Android main thread. A response without
 * data and a failed request both end in the view's failure callback.
 */
package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.appointmaintain.api.MaintainDataManager;
import com.obnonex.appointmaintain.mvp.contract.MaintainRecordContract;
import com.obnonex.bean.remoteresponse.service.MaintainRecordListResponseBean;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class MaintainRecordPresenter implements MaintainRecordContract.Presenter {
    private MaintainRecordContract.View mView;
    private LoginService mLoginService;
    private MaintainDataManager mDataManager;

    @Inject
    public MaintainRecordPresenter(MaintainDataManager dataManager, MaintainRecordContract.View view, LoginService loginService) {
        this.mView = view;
        this.mLoginService = loginService;
        this.mDataManager = dataManager;
    }

    @Override
    public void getMaintainRecordList(String queryEndTime, String queryStartTime, String pageNo) {
        mDataManager.getMaintainRecord(mLoginService.getUserToken(), queryEndTime, queryStartTime, pageNo)
                .compose(RxUtils.applySchedulers(mView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((MaintainRecordListResponseBean maintainRecordListResponseBeanBaseResponseBean) -> {
                    if (maintainRecordListResponseBeanBaseResponseBean.getData() != null) {
                        mView.loadRecordListSucess(maintainRecordListResponseBeanBaseResponseBean.getData());
                    } else {
                        mView.loadRecordListFail(null);
                    }
                }, throwable -> {
                    mView.loadRecordListFail(throwable.getMessage());
                });
    }

    @Override
    public void destroy() {
        mView = null;
    }

    @Override
    public void onSubscribe(MaintainRecordContract.View view) {
        MaintainRecordContract.Presenter.super.onSubscribe(view);
    }
}
