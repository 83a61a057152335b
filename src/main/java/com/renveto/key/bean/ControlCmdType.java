package com.renveto.key.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车控、查询、通知类蓝牙指令的类型
 */
public final class ControlCmdType {

    private ControlCmdType() {
    }

    @StringDef({"CAR_DOOR_UNLOCK", "CAR_DOOR_LOCK", "CAR_TRUNK_UNLOCK", "CAR_TRUNK_LOCK", "CAR_SEARCH",
            "CAR_LOCK_STATUS", "CAR_ENGINE_STATUS", "CAR_WINDOW_STATUS", "CAR_LAST_CMD_STATUS",
            "APP_SIGNAL_REDUCE", "APP_SESSION_KEY_LOSS", "APP_BLE_DISCONNECT", "APP_STOP_MOVE", "APP_MOVE",
            "APP_OFFLINE", "APP_ONLINE", "APP_ISSUE_RTC_CLOCK", "APP_REQUEST_VEHICLE_RANDOM",
            "BLE_STABILITY_TEST_START", "BLE_STABILITY_TEST_STOP", "VEHICLE_STATUS_CHANGE", "VEHICLE_STATUS_FEEDBACK",
            "VEHICLE_APDU_EXECUTION_RESULT", "VEHICLE_CONTROL_EXECUTION_RESULT_DATA",
            "VEHICLE_SAFETY_ALERT_TO_ACTIVATE_APP_NOTIFICATION"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
}
