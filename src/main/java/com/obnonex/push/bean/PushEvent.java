package com.obnonex.push.bean;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.obnonex.push.PushOperation;

import java.util.Map;

/**
 * 一次推送回调：通知的扩展字段（Map 或 JSON 字符串）或透传消息
 */
public class PushEvent {

    private final PushOperation operation;
    private final String extra;
    private final Map<String, String> extraMap;
    private final CPushMessage message;

    public PushEvent(PushOperation operation, String extra, Map<String, String> extraMap, CPushMessage message) {
        this.operation = operation;
        this.extra = extra;
        this.extraMap = extraMap;
        this.message = message;
    }

    public PushOperation getOperation() {
        return operation;
    }

    public String getExtra() {
        return extra;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public CPushMessage getMessage() {
        return message;
    }
}
