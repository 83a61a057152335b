/*
 * Pairs the feedback form's presenter and view.
 */
package com.obnonex.feedback.mvp.contract;

import com.obnonex.bean.remoteresponse.mine.FeedbackResponseBean;
import com.obnonex.bean.remoteresponse.mine.SelectFeedbackTypesResponseBean;
import com.obnonex.common.mvp.BasePresenter;
import com.obnonex.common.mvp.BaseView;
import com.obnonex.lib.picker.bean.ImageItem;

import java.util.List;

/**
 * 意见反馈 首页
 */
public interface FeedbackMainActivityContract {

    /**
     * The presenter loads the feedback type list, uploads the picked images to OSS, submits the
     * form with a type, phone and content, and opens the history list.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取反馈类型列表
         */
        void fetchSelectFeedbackTypes();

        /**
         * 上传图片到 OSS
         */
        void uploadImageFileList();

        /**
         * 意见反馈提交
         */
        void submit(String fbType, String phone, String content);

        /**
         * 查看历史反馈记录
         */
        void gotoFeedbackList();

        /**
         * removeItem takes both the removed image item and the position it held in the list.
         */
        void removeItem(ImageItem data, int removedPos);
    }

    /**
     * The view receives the type list, per-image upload state through notifyImageItemUpload, the
     * submit result as a boolean or as the full response, and title-and-message prompts.
     */
    interface View extends BaseView {
        /**
         * 获取反馈类型成功
         */
        void loadFeedbackTypes(List<SelectFeedbackTypesResponseBean.DataBean> loadFeedbackTypes);

        /**
         * 反馈提交成功回调
         */
        void submitSuccess(FeedbackResponseBean bean);

        /**
         * 更新item状态，显示图片上传状态
         */
        void notifyImageItemUpload(ImageItem bean);

        /**
         * 反馈提交状态
         */
        void notifySubmitStatus(boolean result);

        /**
         * 显示提交提示信息
         */
        void showSubmitMsg(String title, String msg);
    }
}
