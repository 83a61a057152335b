package com.obnonex.community.ui.topic;

import com.obnonex.common.tracker.GrowingIOEventInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 评论详情页分享的埋点
 */
class ShareTrackCallback implements Function1<GrowingIOEventInfo, Unit> {
    private final String title;
    private final Object shareMedia;

    ShareTrackCallback(TopicCommentDetailActivity activity, String title, Object shareMedia) {
        this.title = title;
        this.shareMedia = shareMedia;
    }

    @Override
    public Unit invoke(GrowingIOEventInfo eventInfo) {
        eventInfo.putVariable("share_channel", shareMedia);
        eventInfo.putVariable("share_plate", "评论详情页");
        eventInfo.putVariable("content_affiliation", title);
        return null;
    }
}
