package com.obnonex.community.manager.data.deprecated.transformer;

import java.util.Map;

/**
 * 全局同步事件（MessageEvent 65544）的内容：评论增删、点赞等变化，键见发送处
 */
public class GlobalSyncEntity {

    private final Map<String, Object> values;

    public GlobalSyncEntity(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
