package com.welreria.vehicle.digitalkey.utils;

import com.welreria.vehicle.digitalkey.DKEventTrackOutputObserver;
import com.welreria.vehicle.digitalkey.DKSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点：交给宿主的埋点输出
 */
public final class DKTrackUtils {

    private DKTrackUtils() {
    }

    public static void triggerTrack(String module, String page, String event, String content) {
        DKEventTrackOutputObserver observer = DKSDK.get().getEventTrackOutputObserver();
        if (observer == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("module", module);
        params.put("page", page);
        params.put("content", content);
        observer.onEvent(event, params);
    }
}
