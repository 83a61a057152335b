/*
 * Integer codes for remote vehicle commands, grouped on an annotation type so they can mark int
 * parameters and fields. The codes run without gaps from 1000 to 1032 and mostly come in on/off
 * pairs, such as AC_ON 1005 and AC_OFF 1006. ONLY_CHECK_PIN stands apart at 999999 and covers a
 * PIN check that sends no vehicle command.
 */
package com.obnonex.carcontrol.home.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files, so nothing can read it by reflection at
 * runtime; only the int constants remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VehicleCommandType {
    /**
     * 引擎盖
     */
    int HOOD = 1000;

    /**
     * 后备箱
     */
    int TRUNK = 1001;

    /**
     * 上锁
     */
    int LOCK = 1002;

    /**
     * 解锁
     */
    int UNLOCK = 1003;

    /**
     * 寻车
     */
    int FIND_CAR = 1004;

    /**
     * 空调系统开
     */
    int AC_ON = 1005;

    /**
     * 空调系统关
     */
    int AC_OFF = 1006;

    /**
     * 主驾加热开
     */
    int HEAT_DRIVER_ON = 1007;

    /**
     * 主驾加热关
     */
    int HEAT_DRIVER_OFF = 1008;

    /**
     * 副驾加热开
     */
    int HEAT_SIDE_ON = 1009;

    /**
     * 副驾加热关
     */
    int HEAT_SIDE_OFF = 1010;

    /**
     * 引擎开启
     */
    int ENGINE_ON = 1011;

    /**
     * 引擎关闭
     */
    int ENGINE_OFF = 1012;

    /**
     * 空气净化开启
     */
    int AIR_CLEAN_ON = 1013;

    /**
     * 空气净化关闭
     */
    int AIR_CLEAN_OFF = 1014;

    /**
     * 发送兴趣点
     */
    int SEND_POI = 1015;

    /**
     * 新增预约行程
     */
    int ADD_RESERVATION = 1016;

    /**
     * 启用预约行程
     */
    int ENABLE_RESERVATION = 1017;

    /**
     * 禁用预约行程
     */
    int DISABLE_RESERVATION = 1018;

    /**
     * 删除
     */
    int DELETE_RESERVATION = 1019;

    /**
     * MODIFY_RESERVATION carries no description of its own; it follows the reservation codes 1016
     * to 1019.
     */
    int MODIFY_RESERVATION = 1020;

    /**
     * 吹风
     */
    int BLOW_ON = 1021;

    /**
     * 关闭吹风
     */
    int BLOW_OFF = 1022;

    /**
     * 空调制冷开
     */
    int AC_REFRIGERATION_ON = 1023;

    /**
     * 空调制冷关
     */
    int AC_REFRIGERATION_OFF = 1024;

    /**
     * 空调制热开
     */
    int AC_HEATING_ON = 1025;

    /**
     * 空调制热关
     */
    int AC_HEATING_OFF = 1026;

    /**
     * 安防开
     */
    int GUARD_ON = 1027;

    /**
     * 安防关
     */
    int GUARD_OFF = 1028;

    /**
     * 开启防盗警报
     */
    int GUARD_OPEN_ALARM = 1029;

    /**
     * 防盗告警拍照
     */
    int GUARD_SNAPSHOT = 1030;

    /**
     * 开启停车记忆
     */
    int PARKING_MEMORY = 1031;

    /**
     * 关闭防盗警报
     */
    int GUARD_CLOSE_ALARM = 1032;

    // 仅校验Pin码
    int ONLY_CHECK_PIN = 999999;
}
