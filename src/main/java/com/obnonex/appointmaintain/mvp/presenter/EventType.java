package com.obnonex.appointmaintain.mvp.presenter;

/**
 * 埋点事件类型
 */
final class EventType {
    static final String PAGE_EVENT = "page_event";

    private EventType() {
    }
}
