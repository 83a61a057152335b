/*
 * Pairs the feedback history screen's presenter and view.
 */
package com.obnonex.feedback.mvp.contract;

import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.bean.remoteresponse.mine.UserFeedbackListResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;

import java.util.ArrayList;

/**
 * 意见反馈
 */
public interface FeedbackListContract {

    /**
     * fetchFeedbackList reports one of three outcomes to the view: data loaded, load failed or
     * empty list. onItemClick receives the feedback type list together with the clicked record.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取意见反馈列表
         */
        void fetchFeedbackList();

        /**
         * Item点击
         */
        void onItemClick(ArrayList<SelectFeedbackTypesResponseBean.DataBean> feedbacks, UserFeedbackListResponseBean.DataBean.FeedbackDtosBean dataBean);
    }

    /**
     * onFeedbackListLoad receives the response's DataBean, not a flattened list of records.
     */
    interface View extends BaseView {
        /**
         * 加载反馈列表数据成功
         */
        void onFeedbackListLoad(UserFeedbackListResponseBean.DataBean dataBean);


        /**
         * 加载反馈列表数据失败
         */
        void onFeedbackListFail();

        /**
         * 加载反馈列表为空
         */
        void onFeedbackListEmpty();
    }
}
