package com.obnonex.community.utils;

import com.obnonex.common.tracker.GIOTrackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 车友圈点赞、评论埋点
 */
public final class SocialGIOUtils {

    private SocialGIOUtils() {
    }

    public static void praiseGioEvent(String circleName, String topicName, String postId, String position) {
        Map<String, String> map = new HashMap<>();
        map.put("circleName_var", circleName);
        map.put("topicName_var", topicName);
        map.put("postID_var", postId);
        map.put("position_var", position);
        GIOTrackUtils.onEvent("mg_praise_click", map);
    }

    public static void commentGioEvent(String commentId, String circleName, String topicName, String postId, String position) {
        Map<String, String> map = new HashMap<>();
        map.put("commentID_var", commentId);
        map.put("circleName_var", circleName);
        map.put("topicName_var", topicName);
        map.put("postID_var", postId);
        map.put("position_var", position);
        GIOTrackUtils.onEvent("mg_comment_submit", map);
    }

    public static void saicGioEvent(String eventId, Map<String, String> variables) {
        GIOTrackUtils.onEvent(eventId, variables);
    }
}
