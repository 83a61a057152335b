package com.obnonex.appointmaintain.mvp.presenter;

/**
 * 埋点字段
 */
final class AppBuriedPointEventField {
    static final String DRIVER_FOLDER = "driver_folder";

    private AppBuriedPointEventField() {
    }
}
