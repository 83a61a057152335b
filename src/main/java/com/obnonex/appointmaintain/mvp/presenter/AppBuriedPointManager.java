package com.obnonex.appointmaintain.mvp.presenter;

import com.obnonex.common.tracker.GIOTrackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点：按事件类型、字段、事件、元素形式与参数上报
 */
final class AppBuriedPointManager {

    private AppBuriedPointManager() {
    }

    static void buried(String eventType, String field, String event, String elementForm, String value, String param1, String param2) {
        Map<String, String> map = new HashMap<>();
        map.put("event_type", eventType);
        map.put("field", field);
        map.put("element_form", elementForm);
        map.put("value", value);
        map.put("param", param1);
        GIOTrackUtils.onEvent(event, new GIOTrackUtils.ITrackMetricsBuilder() {
            @Override
            public Map<String, String> getPageTrackMetrics() {
                return map;
            }
        });
    }
}
