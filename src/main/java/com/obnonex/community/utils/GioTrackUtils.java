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
