/*
 * Shared constants: string keys for the stored voice, status and timer-charging settings, plus
 * integer codes that tell a scan screen where it was opened from or what a QR scan is for.
 */
package com.obnonex.bean;

public interface Constant {
    /**
     * comment module resource
     */
    String COMMENT_MODULE_SOURCE_ID = "129";

    String MUSIC_OR_WIFI_FLAG="music_or_wifi_flag";

    String KEY_CURRENT_VOICE = "mCurrentVoice";

    String KEY_CURRENT_STATUS = "mCurrentStatus";

    String KEY_IS_TIMER_CHARGING_ENABLE = "mIsTimerChargingEnable";

    /**
     * The timer-charging values are stored under separate hour and minute keys, so rebuilding a
     * start time or a charging time needs both keys of its pair.
     */
    String KEY_TIMER_CHARGING_START_TIME_HOUR = "mTimerChargingStartTimeHour";

    String KEY_TIMER_CHARGING_START_TIME_MINUTE = "mTimerChargingStartTimeMinute";

    String KEY_TIMER_CHARGING_TIME_HOUR = "mTimerChargingTimeHour";

    String KEY_TIMER_CHARGING_TIME_MINUTE = "mTimerChargingTimeMinute";

    /**
     * 从充电桩蓝牙连接界面扫一扫跳转
     */
    int SCAN_BLUETOOTH_STAKE = 1;

    /**
     * 从充电桩蓝牙连接设置界面扫一扫跳转
     */
    int SCAN_BLUETOOTH_STAKE_SETTING = 2;

    /**
     * 从首页扫一扫跳转
     */
    int SCAN_FROM_HOMEPAGE = 3;

    /**
     * 扫一扫登录
     */
    int SCAN_LOGIN = 4;

    /**
     * 公共充电桩
     */
    int SCAN_PUBLIC_STAKE = 0;

    /**
     * 展示引导界面
     */
    int SHOW_GUIDE_DIALOG = 5;

    /**
     * 展示引导充电界面
     */
    int SHOW_CHARGING_GUIDE_DIALOG = 6;


    /**
     * 充电绑定
     */
    int QR_CHARG_BIND_SCAN = 1;

    /**
     * The QR codes 1 to 7 reuse the numbers of the SCAN and SHOW codes above, so
     * QR_CHARG_LIST_UPDATE and SCAN_BLUETOOTH_STAKE_SETTING are both 2, and a value only has
     * meaning together with the set it was taken from.
     */
    int QR_CHARG_LIST_UPDATE = 2;



    /**
     * 充电列表添加
     */
    int QR_CHARG_LIST_SCAN = 3;

    /**
     * 充电列表管理
     */
    int QR_CHARG_MANAGE_SCAN = 4;

    /**
     * 中控方式激活
     */
    int QR_CENTER_CONTROL_SCAN = 5;

    /**
     * 车架号
     */
    int QR_VIN_SCAN = 6;

    /**
     * 跳转web
     */
    int QR_WEB_SCAN = 7;

}
