/*
 * Loads the current user's feedback list and sends taps to the detail page. fetchFeedbackList
 * passes the user token to the data manager and splits the result into three outcomes for the
 * view: empty, loaded or failed. onItemClick puts the tapped entry's id and the feedback type list
 * into a bundle for the detail route. destroy clears the view, and each callback checks for it
 * because a response may arrive after the screen is gone.
 */
package com.obnonex.feedback.mvp.presenter;

import android.os.Bundle;

import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UserFeedbackListResponseBean;
import com.obnonex.common.mvp.MyMaybeObserver;
import com.obnonex.feedback.api.FeedbackDataManager;
import com.obnonex.feedback.mvp.contract.FeedbackListContract;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import java.util.ArrayList;

public class FeedbackListPresenter implements FeedbackListContract.Presenter {
    /**
     * Not final because destroy sets it to null; it is read again when the result arrives.
     */
    FeedbackListContract.View mView;
    private final FeedbackDataManager mDataManager;
    private final LoginService mLoginService;

    public FeedbackListPresenter(FeedbackDataManager dataManager,
                                 FeedbackListContract.View view,
                                 LoginService loginService){
        mDataManager = dataManager;
        mView = view;
        mLoginService = loginService;

    }



    @Override
    public void destroy() {
        this.mView = null;
    }

    @Override
    public void fetchFeedbackList() {
        mDataManager.fetchFeedbackList(mLoginService.getUserToken())
                .compose(RxUtils.applyMaybeSchedulers(mView))
                .subscribe(new MyMaybeObserver<UserFeedbackListResponseBean>(mView) {
                    @Override
                    public void onSuccess(UserFeedbackListResponseBean bean) {
                        // BaseMaybeResponseFun has already turned an err_resp into an error.
                        if (mView == null) return;
                        // A null data block, a null list and an empty list all go to
                        // onFeedbackListEmpty. As a result, onFeedbackListLoad only ever gets a
                        // non-empty feedback_dtos list.
                        if (bean.getData() == null || bean.getData().getFeedback_dtos() == null
                                || bean.getData().getFeedback_dtos().isEmpty()) {
                            mView.onFeedbackListEmpty();
                            return;
                        }
                        mView.onFeedbackListLoad(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first. The view is then told only
                        // that loading failed, with no cause passed on, unlike loadDetailFail(e)
                        // in the detail presenter.
                        super.onError(e);
                        if (mView != null) mView.onFeedbackListFail();
                    }
                });
    }


    @Override
    public void onItemClick(ArrayList<SelectFeedbackTypesResponseBean.DataBean> mTypeList, UserFeedbackListResponseBean.DataBean.FeedbackDtosBean dataBean) {
        Bundle bundle = new Bundle();
        // The id goes under the key "feedbackId". The type list goes under the same
        // "feedback_key_label_types" key that FeedbackMainPresenter.gotoFeedbackList uses when it
        // opens the list page.
        bundle.putLong("feedbackId", dataBean.getId());
        bundle.putParcelableArrayList("feedback_key_label_types", mTypeList);
        RouterManager.navigation("/mgFeedback/feedbackDetailPage", bundle);
    }
}
