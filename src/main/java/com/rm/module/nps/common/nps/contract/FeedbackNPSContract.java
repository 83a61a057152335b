package com.rm.module.nps.common.nps.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.rm.module.nps.sdk.data.NPSComponentData;

import java.util.List;

/**
 * Presenter and view contract for NPS; the presenter drives the view only through INPSView calls.
 */
public interface FeedbackNPSContract {

    /**
     * commit() takes no arguments; the presenter pulls the comment from INPSView.getCommentText
     * and holds score and tags itself.
     */
    interface INPSPresenter extends BasePresenter<INPSView> {

        /**
         * 设置 NPS 组件数据
         * @param npsComponentData
         */
        void setNPSComponentData(NPSComponentData npsComponentData);

        /**
         * 获取当前 NPS 组件类型
         * @return
         */
        String getComponentType();

        /**
         * 获取分数列表数据
         * @return
         */
        List<String> getScoreList();

        /**
         * 更改用户分数
         *
         * @param score
         */
        void changeScore(int score);

        /**
         * 更改被点击的 tag 选中状态
         * @param tag
         */
        void changeTagSelectedStatus(String tag);

        /**
         * 提交 NPS 评价
         *
         */
        void commit();

    }

    /**
     * Only failure carries a message; onCommitSuccessful has no payload.
     */
    interface INPSView extends BaseView {

        /**
         * 关闭
         */
        void close();

        /**
         * 提交成功
         */
        void onCommitSuccessful();

        /**
         * 提交失败
         */
        void onCommitFailed(String errorMessage);

        /**
         * 设置评分语
         *
         * @param appraisalText
         */
        void setAppraisalText(String appraisalText);

        /**
         * 设置星级评价 tag 列表
         *
         * @param tagList
         */
        void setStarTagList(List<String> tagList);

        /**
         * 获取评论文本内容
         * @return
         */
        String getCommentText();

    }
}
