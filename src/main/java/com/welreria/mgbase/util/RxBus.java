package com.welreria.mgbase.util;

import com.obnonex.common.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面间事件：以 {@link MessageEvent}(code, data) 发给订阅了 EventBus 的页面
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(int code, Object data) {
        EventBus.getDefault().post(new MessageEvent(code, data));
    }
}
