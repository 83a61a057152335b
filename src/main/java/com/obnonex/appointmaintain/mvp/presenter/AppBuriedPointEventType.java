package com.obnonex.appointmaintain.mvp.presenter;

/**
 * 埋点事件：行驶证夹连接状态
 */
final class AppBuriedPointEventType {
    static final String DRIVER_FOLDER_CONNECT_STATE = "driver_folder_connect_state";
    static final String DRIVER_FOLDER_CONNECT_STATE_SUCCESS = "success";
    static final String DRIVER_FOLDER_CONNECT_STATE_FAIL = "fail";

    private AppBuriedPointEventType() {
    }
}
