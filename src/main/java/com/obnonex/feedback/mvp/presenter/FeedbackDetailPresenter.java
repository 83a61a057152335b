/*
 * Shows one feedback entry and opens online service. loadDetail puts the feedback id and the
 * current user token into a request bean, sends it to the data manager as a JSON string, and
 * passes either the response data or the error to the view. goToOnlineService opens a routed web
 * page, passing a title, a navigation-bar flag and a fixed URL in a bundle. The view is shared by
 * both async callbacks and is cleared by destroy, so each callback checks it for null before use,
 * since a response can arrive after the screen has gone.
 */
package com.obnonex.feedback.mvp.presenter;

import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.obnonex.bean.remoterequest.mine.FeedbackDetailRequestBean;
import com.obnonex.bean.remoteresponse.mine.FeedbackDetailResponseBean;
import com.obnonex.common.mvp.MyMaybeObserver;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.mvp.contract.FeedbackDetailContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

public class FeedbackDetailPresenter implements FeedbackDetailContract.Presenter {
    /**
     * Not final because destroy sets it to null; the callbacks read it when the result arrives,
     * not when the request starts.
     */
    FeedbackDetailContract.View mView;
    private final FeedbackDataManager mDataManager;
    private final LoginService mLoginService;

    public FeedbackDetailPresenter(FeedbackDataManager dataManager,
                                   FeedbackDetailContract.View view,
                                   LoginService loginService){
        mDataManager = dataManager;
        mView = view;
        mLoginService = loginService;
    }


    @Override
    public void loadDetail(long feedbackId) {
        FeedbackDetailRequestBean requestBean = new FeedbackDetailRequestBean();
        requestBean.setFeedback_id(feedbackId);
        requestBean.setToken(mLoginService.getUserToken());

        // The body goes out as serialized JSON rather than as the bean; the view is handed to the
        // schedulers transformer as well as to the observer.
        mDataManager.fetchFeedbackDetail(GsonUtils.toJson(requestBean))
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new MyMaybeObserver<FeedbackDetailResponseBean>(mView) {
                    @Override
                    public void onSuccess(FeedbackDetailResponseBean bean) {
                        // BaseMaybeResponseFun has already turned an err_resp into an error.
                        if (mView != null) mView.loadDetailSuccess(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the view gets the same
                        // Throwable so it can react to the cause.
                        super.onError(e);
                        if (mView != null) mView.loadDetailFail(e);
                    }
                });
    }


    @Override
    public void goToOnlineService() {
        // The routed page reads these keys, so they must stay exactly as written.
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_title", "在线客服");
        bundle.putBoolean("key_ds_navigation_bar", true);
        String loadUrl = "https://robot-pv.carmaker.example/robot/h5chat.html?" +
                "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=273";
        bundle.putString("key_ds_url", loadUrl);
        RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
    }

    @Override
    public void destroy() {
        this.mView = null;
    }
}
