package com.obnonex.community.ui.topic;

import com.obnonex.common.tracker.GrowingIOPageInfo;

import kotlin.jvm.functions.Function0;

/**
 * 评论详情页的页面埋点
 */
class PageTrackCallback implements Function0<GrowingIOPageInfo> {
    private final TopicCommentDetailActivity activity;

    PageTrackCallback(TopicCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public GrowingIOPageInfo invoke() {
        return new GrowingIOPageInfo("评论详情页", activity.getIntent().getStringExtra("title"));
    }
}
