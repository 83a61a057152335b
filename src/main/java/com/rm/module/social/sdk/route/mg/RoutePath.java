package com.rm.module.social.sdk.route.mg;

import androidx.annotation.Keep;

/**
 * 社区路由path
 */
public interface RoutePath {

    /**
     * 评论输入
     */
    interface CommentInput {

        /**
         * 评论输入页面路由
         */
        @Keep
        String PATH_SOCIAL_COMMENT_INPUT = "/mgSocial/postComment";

        /**
         * 评论输入数据key
         */
        @Keep
        String SOCIAL_COMMENT_INPUT_DATA = "social_comment_input_data";

        /**
         * 返回的评论id
         */
        String RESULT_DATA_COMMENT_ID = "result_data_comment_id";

        /**
         * 插入评论数据 业务id
         */
        String SOCIAL_BUSINESS_ID = "businessId";

        /**
         * 插入评论数据 业务类型
         */
        String SOCIAL_BUSINESS_TYPE = "businessType";

        /**
         * 插入评论数据 评论用户id
         */
        String SOCIAL_COMMENT_USER_ID = "commentUserId";

        /**
         * 插入评论数据 评论用户名
         */
        String SOCIAL_COMMENT_USER_NAME = "commentUserName";

        /**
         * 插入评论数据 被回复的一级评论id
         */
        String SOCIAL_COMMENT_LEVEL_ONE_ID = "levelOneCommentId";

        /**
         * 插入评论数据 被回复的一级评论用户id
         */
        String SOCIAL_COMMENT_LEVEL_ONE_USER_ID = "levelOneCommentUserId";

        /**
         * 插入评论数据 被回复的评论id
         */
        String SOCIAL_COMMENT_ID = "commentId";

        /**
         * 插入评论弹窗成功
         */
        int RESULT_CODE_COMMENT_SUCCESS = 10000345;

        /**
         * 插入评论弹窗失败
         */
        int RESULT_CODE_COMMENT_FAILED = 10000346;
    }

}
