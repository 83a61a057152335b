/*
 * Runtime-retained annotation for types; value() lists the push message type strings a type is
 * tagged with. The constants are implicitly public static final, so they can serve as compile-time
 * values inside value().
 */
package com.obnonex.carcontrol.push;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 消息类型，同一下推送消息类型使用
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageType {

    String VEHICLE_CONTROL = "vehicle_control";

    String VEHICLE_STATUS = "vehicle_status";

    String VEHICLE_STATUS_INFO_MONITOR = "vehicle_status_info_monitor";

    String VEHICLE_SVT = "vehicle_svt";

    String VEHICLE_KEY_GRANT = "vehicle_key_grant";

    String VEHICLE_KEY_ENABLE = "vehicle_key_enable";

    String VEHICLE_KEY_DISABLE = "vehicle_key_disable";

    String VEHICLE_KEY_UPDATE = "vehicle_key_update";

    String VEHICLE_KEY_EXPIRE = "vehicle_key_expire";

    //哨兵报警
    String VEHICLE_SENTINEL_ALERT = "vehicle_sentinel_alert";

    //哨兵抓拍
    String VEHICLE_SENTINEL_SNAPSHOT = "vehicle_sentinel_snapshot";

    /**
     * Unlike the other constants, this value is not in lower snake case, so it has to be matched
     * exactly as written.
     */
    String VEHICLE_REMOTE_PUSH_FEED = "SaicLongParkAlert";

    /**
     * 类型
     */
    String[] value();

}
