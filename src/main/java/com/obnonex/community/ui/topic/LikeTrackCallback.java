package com.obnonex.community.ui.topic;

import com.obnonex.common.tracker.GrowingIOEventInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 评论详情页点赞的埋点
 */
class LikeTrackCallback implements Function1<GrowingIOEventInfo, Unit> {
    private final String title;
    private final String id;
    private final String userNickname;

    LikeTrackCallback(TopicCommentDetailActivity activity, String title, String id, String userNickname) {
        this.title = title;
        this.id = id;
        this.userNickname = userNickname;
    }

    @Override
    public Unit invoke(GrowingIOEventInfo eventInfo) {
        eventInfo.putVariable("content_plate", "评论详情页");
        eventInfo.putVariable("content_id", id);
        eventInfo.putVariable("content_author", userNickname);
        eventInfo.putVariable("content_affiliation", title);
        return null;
    }
}
