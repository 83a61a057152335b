/*
 * MVP contract for the comment input screen. The view sets the input hint, returns the typed text,
 * shows and hides progress, reports insert success or failure, and can close itself. The presenter
 * is given a CommentInputData and asked to insert the comment.
 */
package com.rm.module.social.common.comment.contract.input;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.rm.module.social.sdk.data.CommentInputData;

/**
 * 评论输入的contact类
 */
public interface SocialCommentInputContact {

    /**
     * getCommentInputText is how a presenter can read the typed text, since insertComment takes no
     * argument; success passes back the new comment id and the replied-to level.
     */
    interface ISocialCommentInputView extends BaseView {

        /**
         * 关闭页面
         */
        void close();

        /**
         * 设置输入框的hint
         *
         * @param inputHint 输入框的hint
         */
        void setInputTextHint(String inputHint);

        /**
         * 获取输入的评论内容
         */
        String getCommentInputText();

        /**
         * 展示请求回复评论接口
         */
        void showProgress();

        /**
         * 隐藏请求回复评论接口
         */
        void hideProgress();

        /**
         * 回复评论成功
         *
         * @param commentId          回复评论的id
         * @param originCommentLevel 被回复的评论id
         */
        void onInsertCommentSuccess(String commentId, String originCommentLevel);

        /**
         * 回复评论失败
         */
        void onInsertCommentFailed();

    }

    /**
     * Bound to an ISocialCommentInputView through BasePresenter; insertComment has no parameters,
     * so what it sends must come from state such as the data set by setCommentInputData and the
     * view's text.
     */
    interface ISocialCommentInputPresenter extends BasePresenter<ISocialCommentInputView> {

        /**
         * 初始化数据
         *
         * @param commentInputData 评论信息
         */
        void setCommentInputData(CommentInputData commentInputData);

        /**
         * 插入评论
         */
        void insertComment();

    }
}
