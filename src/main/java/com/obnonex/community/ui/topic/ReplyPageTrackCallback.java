package com.obnonex.community.ui.topic;

import com.obnonex.common.tracker.GrowingIOPageInfo;

import kotlin.jvm.functions.Function0;

/**
 * 打开回复详情的页面埋点
 */
class ReplyPageTrackCallback implements Function0<GrowingIOPageInfo> {
    private final TopicCommentDetailActivity activity;

    ReplyPageTrackCallback(TopicCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public GrowingIOPageInfo invoke() {
        return new GrowingIOPageInfo("回复详情页", activity.getIntent().getStringExtra("title"));
    }
}
