/*
 * Pairs the feedback detail screen's presenter and view.
 */
package com.obnonex.feedback.mvp.contract;

import com.obnonex.bean.remoteresponse.mine.FeedbackDetailResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

/**
 * 意见反馈 详情
 */
public interface FeedbackDetailContract {

    /**
     * loadDetail fetches one record by its id and reports the result through exactly one of the
     * view's two callbacks.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 加载反馈详情
         */
        void loadDetail(long feedbackId);

        void goToOnlineService();

    }

    /**
     * On success the view receives only the response's inner DataBean.
     */
    interface View extends BaseView {
        /**
         * 详情加载成功
         */
        void loadDetailSuccess(FeedbackDetailResponseBean.DataBean dataBean);

        /**
         * 详情加载失败
         */
        void loadDetailFail(Throwable throwable);
    }
}
