package com.obnonex.community.ui.topic;

import com.obnonex.common.tracker.GrowingIOPageInfo;

import kotlin.jvm.functions.Function0;

/**
 * 预览评论图片的页面埋点
 */
class PreviewPageTrackCallback implements Function0<GrowingIOPageInfo> {
    private final TopicCommentDetailActivity activity;
    private final String imagePath;

    PreviewPageTrackCallback(TopicCommentDetailActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public GrowingIOPageInfo invoke() {
        return new GrowingIOPageInfo("图片预览页", activity.getIntent().getStringExtra("title")).putVariable("image_url", imagePath);
    }
}
