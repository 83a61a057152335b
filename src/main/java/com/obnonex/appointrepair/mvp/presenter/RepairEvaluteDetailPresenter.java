/*
 * Loads one order's evaluation detail. The caller's type is mapped to a service type, and the
 * request is sent with the user token and order id. The response is unwrapped to its DataBean, and
 * either that data or an error message is forwarded to the view. Loss of network goes through the
 * same failure callback as other errors.
 */
package com.obnonex.appointrepair.mvp.presenter;

import com.obnonex.appointrepair.api.RepairDataManager;
import com.obnonex.appointrepair.mvp.contract.RepairEvaluteDetailContract;
import com.obnonex.bean.remoteresponse.service.MaintianEvaluteDetailResponseBean;
import com.obnonex.common.model.http.BaseResponseFun;
import com.obnonex.common.model.http.NetSubscriber;
import com.obnonex.common.mvp.BaseView;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RxUtils;

import javax.inject.Inject;

public class RepairEvaluteDetailPresenter implements RepairEvaluteDetailContract.Presenter {
    RepairEvaluteDetailContract.View mView;
    private RepairDataManager mDataManager;
    private LoginService mLoginService;

    @Inject
    public RepairEvaluteDetailPresenter(RepairDataManager manager, RepairEvaluteDetailContract.View view, LoginService loginService) {
        mView = view;
        mLoginService = loginService;
        mDataManager = manager;
    }

    @Override
    public void repairEvaluteDetail(String orderId,String type) {
        // Only the exact string "type_maintainmainactivity" gives "0"; any other type, null
        // included, gives "1".
        String service_type="type_maintainmainactivity".equals(type)?"0":"1";
        mDataManager.repairEvaluteDetail(mLoginService.getUserToken(),orderId,service_type)
                .compose(RxUtils.applySchedulers(mView))
                .flatMap(new BaseResponseFun<>())
                .subscribe(new NetSubscriber<MaintianEvaluteDetailResponseBean.DataBean>(mView,false) {
                    @Override
                    public void _onNext(MaintianEvaluteDetailResponseBean.DataBean data) {
                        mView.loadEvaluteDetailSucess(data);
                    }

                    @Override
                    public void _onError(int errorCode, String errorMessage) {
                        // The error code is dropped; the view receives only the message.
                        mView.loadEvaluteDetailFail(errorMessage);
                    }

                    @Override
                    public void _onNoNetWork() {
                        // Without a network the view's failure handler shows the offline screen.
                        mView.loadEvaluteDetailFail("");
                    }
                });

    }

    @Override
    public void destroy() {
        // Releases the view; the data manager and login service remain held.
        mView = null;
    }

    @Override
    public void onSubscribe(RepairEvaluteDetailContract.View view) {
        RepairEvaluteDetailContract.Presenter.super.onSubscribe(view);
    }
}
