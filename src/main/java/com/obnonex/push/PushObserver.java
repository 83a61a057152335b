package com.obnonex.push;

import com.obnonex.push.bean.PushEvent;

/**
 * 推送事件观察者，由 {@link PushManager#register(PushObserver)} 注册
 */
public interface PushObserver {

    void onPushEvent(PushEvent event);
}
