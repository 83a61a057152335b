package com.obnonex.community.utils;

import com.obnonex.common.tracker.GIOTrackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区分享埋点
 */
public final class GioTrackUtils {

    private GioTrackUtils() {
    }

    /**
     * 评论 / 回复发送成功
     */
    public static void commonSuccessEvent(String articleTitle, int level) {
        Map<String, String> map = new HashMap<>();
        map.put("articleTitle_var", articleTitle);
        map.put("commentLevel_var", String.valueOf(level));
        GIOTrackUtils.onEvent("mg_comment_success", map);
    }

    public static void sharePictureBrowse(String shareChannel, String circleName, String topicName, String postId, String position) {
        Map<String, String> map = new HashMap<>();
        map.put("shareChannel_var", shareChannel);
        map.put("circleName_var", circleName);
        map.put("topicName_var", topicName);
        map.put("postID_var", postId);
        map.put("position_var", position);
        GIOTrackUtils.onEvent("mg_share_click", map);
    }
}
