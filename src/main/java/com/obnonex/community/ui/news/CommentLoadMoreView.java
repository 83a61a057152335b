package com.obnonex.community.ui.news;

import android.content.Context;

import com.obnonex.community.ui.topic.TopicCommentLoadMoreView;

/**
 * 资讯评论列表底部：加载中 / 没有更多 / 失败重试（与话题评论列表相同）
 */
public class CommentLoadMoreView extends TopicCommentLoadMoreView {

    public CommentLoadMoreView(Context context) {
        super(context);
    }
}
