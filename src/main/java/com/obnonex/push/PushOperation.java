package com.obnonex.push;

/**
 * 推送回调类型
 */
public enum PushOperation {
    onNotification,
    onMessage,
    onNotificationOpened,
    onNotificationClickedWithNoAction
}
