/*
 * Integer ids for car parts and function tiles, again held on a source-retained annotation. Most
 * ids fall between 99 and 151 and are not in numeric order where declared; for example, BLOW is
 * 136 but comes before 134 and 135. MORE_1, MORE_2 and NOT_FOUND use 1, 2 and -1, outside that
 * range.
 */
package com.obnonex.carcontrol.home.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VehicleComponent {
    /**
     * Many names here, such as MAIN, HOOD and the window and wheel ids, match the image names in
     * VehicleRes.
     */
    int MAIN = 99;
    int HOOD = 100;
    int TRUNK = 101;
    int DRIVER_DOOR = 102;
    int DRIVER_REAR_DOOR = 103;
    int LIGHT = 104;
    int SIDE_DOOR = 105;
    int SIDE_REAR_DOOR = 106;
    int AC = 107;
    int DRIVER_SEAT = 108;
    int SIDE_SEAT = 109;
    int WINDOW_DRIVER = 110;
    int WINDOW_REAR_DRIVER = 111;
    int WINDOW_SIDE = 112;
    int WINDOW_REAR_SIDE = 113;
    int WHEELS_DRIVER = 114;
    int WHEELS_REAR_DRIVER = 115;
    int WHEELS_SIDE = 116;
    int WHEELS_REAR_SIDE = 117;
    int AIR_CLEAN = 119;
    int FIND_CAR = 120;

    /**
     * The MIXIN ids form a group from 121 to 124, separate from the plain DRIVER_SEAT, SIDE_SEAT
     * and AC ids.
     */
    int MIXIN_DRIVER_SEAT = 121;
    int MIXIN_SIDE_SEAT = 122;
    int MIXIN_AC_AIR = 123;
    int MIXIN_BG = 124;

    int LOCK = 125;
    int UNLOCK = 126;
    int PARK_P2P = 127;
    int PARK_LEARN = 128;
    int PARK_AUTO = 129;
    int BYOD = 130;


    int ENGINE = 131;
    int PRIVATE_PILE = 132;
    int BLOW = 136;
    int AC_ETC_REFRIGERATION = 134;
    int AC_ETC_HEATING = 135;

    // 更多 1
    int MORE_1 = 1;
    // 编组管理
    int FORMATION_MANAGEMENT = 140;
    // 云空间
    int CLOUD_SPACE = 142;
    // AI 图片
    int AI_IMAGE = 143;
    // 触控条
    int TOUCH_BAR = 144;
    // 通信流量
    int COMMUNICATION_FLOW = 145;
    // 授权
    int AUTHORIZATION = 146;
    int UV_ANTIVIRUS = 147;
    int FLASH_ASSISTANT = 141;
    int STARTUP_WELCOME = 139;
    // 语音定制
    int VOICE_CUSTOMIZATION = 138;
    int GUARD = 137;
    // 天窗
    int WINDOW_DORMER = 148;
    // DK
    int DK = 149;
    // 诊断
    int DIAGNOSIS = 150;
    // 防盗报警
    int GUARD_ALARM = 151;

    // 更多 2
    int MORE_2 = 2;

    /**
     * -1 is used by no other constant here, so it cannot clash with a real id.
     */
    int NOT_FOUND = -1;
}
