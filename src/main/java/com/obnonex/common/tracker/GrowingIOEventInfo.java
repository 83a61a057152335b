package com.obnonex.common.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件埋点的变量
 */
public class GrowingIOEventInfo {
    private final Map<String, Object> variables = new HashMap<>();

    public GrowingIOEventInfo putVariable(String key, Object value) {
        variables.put(key, value);
        return this;
    }

    public GrowingIOEventInfo setString(String key, String value) {
        return putVariable(key, value);
    }

    public Map<String, Object> getVariables() {
        return variables;
    }
}
