package com.obnonex.common.tracker;

/**
 * Fields in an interface are implicitly public, static and final, so each key is a compile-time
 * constant. Code that uses a key may hold its own copy, and changing a value takes effect only
 * once that code is rebuilt.
 */
public interface GIOTrackConfig {
    /**
     * Each string value is the event key, and the annotation only describes it. Every value here
     * is distinct, so no two constants report as the same event. A new constant needs a key that
     * no other constant uses.
     */
    interface GIO_STATISTICS_EVENT {

        @GIOTrack(desc = "衡量车控爱车首页哨兵模式用户协议及隐私政策退出点击", value = "爱车首页哨兵模式用户协议及隐私政策退出点击", trigger = "点击-哨兵模式-用户协议及隐私政策-退出")
        String CARCONTROL_CLICK_PRIVACY_AGREEMENT_QUIT = "click_sentrymode_privacy_agreement_quit";

        @GIOTrack(desc = "衡量车控爱车首页哨兵模式用户协议及隐私政策同意点击", value = "爱车首页哨兵模式用户协议及隐私政策同意点击", trigger = "点击-哨兵模式-用户协议及隐私政策-同意")
        String CARCONTROL_CLICK_PRIVACY_AGREEMENT_AGREE = "click_sentrymode_privacy_agreement_agree";

        @GIOTrack(desc = "衡量车控爱车首页哨兵模式用户协议及隐私政策阅读点击", value = "爱车首页哨兵模式用户协议及隐私政策阅读点击", trigger = "点击-哨兵模式-阅读用户协议及隐私政策")
        String CARCONTROL_CLICK_PRIVACY_AGREEMENT_READ = "click_sentrymode_privacy_agreement_read";

        @GIOTrack(desc = "衡量车控哨兵模式报警-立即处理点击", value = "哨兵模式报警-立即处理", trigger = "点击-哨兵模式-哨兵模式报警-立即处理")
        String CARCONTROL_CLICK_SENTRYMODE_ALARM_IMMEDIATE_DEAL_WITH = "click_sentrymode_alarm_immediate_deal_with";

        @GIOTrack(desc = "衡量车控哨兵模式报警-忽略点击", value = "哨兵模式报警-忽略点击", trigger = "点击-哨兵模式-哨兵模式报警-忽略")
        String CARCONTROL_CLICK_SENTRYMODE_ALARM_IGNORE = "click_sentrymode_alarm_ignore";

        @GIOTrack(desc = "衡量车控哨兵模式报警-鸣笛警告点击", value = "哨兵模式报警-鸣笛警告", trigger = "点击-哨兵模式-哨兵模式报警-鸣笛警告")
        String CARCONTROL_CLICK_SENTRYMODE_ALARM_WHISTLE = "click_sentrymode_alarm_whistle";

        /**
         * This key and the next start with "click_", but their triggers begin with "状态", a state
         * rather than a tap. The key prefix therefore does not show whether an event came from a
         * click.
         */
        @GIOTrack(desc = "衡量车控哨兵模式-异常点击", value = "哨兵模式-异常", trigger = "状态-哨兵模式-异常")
        String CARCONTROL_CLICK_SENTRYMODE_EXCEPTION = "click_sentrymode_exception";

        @GIOTrack(desc = "衡量车控哨兵模式-已关闭场景", value = "哨兵模式-已关闭场景", trigger = "状态-哨兵模式-已关闭")
        String CARCONTROL_CLICK_SENTRYMODE_CLOSED = "click_sentrymode_closed";

        @GIOTrack(desc = "衡量车控哨兵模式一条历史记录点击", value = "哨兵模式一条历史记录点击", trigger = "点击-哨兵模式-点击一条历史记录")
        String CARCONTROL_CLICK_SENTRYMODE_HISTORY_ITEM = "click_sentrymode_history_item";

        @GIOTrack(desc = "衡量车控哨兵模式查看更多历史点击", value = "哨兵模式查看更多历史点击", trigger = "点击-哨兵模式-点击查看更多历史")
        String CARCONTROL_CLICK_SENTRYMODE_HISTORY_MORE = "click_sentrymode_history_more";

        @GIOTrack(desc = "衡量车控哨兵模式关闭点击", value = "哨兵模式关闭点击", trigger = "点击-哨兵模式-关闭哨兵模式")
        String CARCONTROL_CLICK_SENTRYMODE_IMMEDIATE_CLOSE = "click_sentrymode_immediate_close";

        @GIOTrack(desc = "衡量车控哨兵模式立即开启点击", value = "哨兵模式立即开启点击", trigger = "点击-哨兵模式-立即开启")
        String CARCONTROL_CLICK_SENTRYMODE_IMMEDIATE_OPEN = "click_sentrymode_immediate_open";

        /**
         * This page-load key spells the level as "cleansecond", while the keys below use
         * "clean2nd". A search for either spelling alone misses part of this page's events.
         */
        @GIOTrack(desc = "衡量车控页面加载量", value = "爱车首页-空气净化器二级页面", trigger = "爱车首页-空气净化器二级页面")
        String CARCONTROL_CLEANSECOND_SHOW = "carcontrol_cleansecond_show";

        /**
         * Each switch path has four keys, one for each of HTTP or MQTT with inform (下发) or perform
         * (执行). For example, the second-level page uses "carcontrol_clean2nd_switch_" with
         * inform_http, perform_http, inform_mqtt and perform_mqtt.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关HTTP执行事件", trigger = "空气净化器二级开关HTTP执行事件")
        String CARCONTROL_CLEAN2ND_SWITCH_PERFORM_HTTP = "carcontrol_clean2nd_switch_perform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关HTTP下发事件", trigger = "空气净化器二级开关HTTP下发事件")
        String CARCONTROL_CLEAN2ND_SWITCH_INFORM_HTTP = "carcontrol_clean2nd_switch_inform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关MQTT执行事件", trigger = "空气净化器二级开关MQTT执行事件")
        String CARCONTROL_CLEAN2ND_SWITCH_PERFORM_MQTT = "carcontrol_clean2nd_switch_perform_mqtt";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关MQTT下发事件", trigger = "空气净化器二级开关MQTT下发事件")
        String CARCONTROL_CLEAN2ND_SWITCH_INFORM_MQTT = "carcontrol_clean2nd_switch_inform_mqtt";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器-点击开关", trigger = "点击爱车首页-空气净化器-点击开关")
        String CARCONTROL_CLEANSWITCH_CLICK = "carcontrol_cleanswitch_click";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关MQTT执行事件", trigger = "爱车首页-空气净化器开关MQTT执行事件")
        String CARCONTROL_CLEANSWITCH_PERFORM_MQTT = "carcontrol_cleanswitch_perform_mqtt";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器二级-点击预约", trigger = "点击爱车首页-空气净化器二级-点击预约")
        String CARCONTROL_CLEAN2ND_APPOINTMENT_CLICK = "carcontrol_clean2nd_appointment_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器二级-点击返回", trigger = "点击爱车首页-空气净化器二级-点击返回")
        String CARCONTROL_CLEAN2ND_BACK_CLICK = "carcontrol_clean2nd_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器-点击二级", trigger = "点击爱车首页-空气净化器-点击二级")
        String CARCONTROL_CLEAN2ND_CLICK = "carcontrol_clean2nd_click";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关HTTP下发事件", trigger = "爱车首页-空气净化器开关HTTP下发事件")
        String CARCONTROL_CLEANSWITCH_INFORM_HTTP = "carcontrol_cleanswitch_inform_http";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器二级-点击开关", trigger = "点击爱车首页-空气净化器二级-点击开关")
        String CARCONTROL_CLEAN2ND_SWITCH_CLICK = "carcontrol_clean2nd_switch_click";

        /**
         * HTTP执行事件
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关HTTP执行事件", trigger = "爱车首页-空气净化器开关HTTP执行事件")
        String CARCONTROL_CLEANSWITCH_PERFORM_HTTP = "carcontrol_cleanswitch_perform_http";

        @GIOTrack(desc = "衡量车控页面加载量", value = "爱车首页-空调二级页面", trigger = "爱车首页-空调二级页面")
        String CARCONTROL_AIRCONDITIONSHOWGSECOND_SHOW = "carcontrol_airconditionshowgsecond_show";

        /**
         * 衡量车控不同页面预约添加按钮点击,
         * 用户在车控板块不同页面点击预约添加按钮时触发
         */
        @GIOTrack(desc = "衡量车控不同页面预约添加按钮点击", value = "预约添加按钮点击", trigger = "用户在车控板块不同页面点击预约添加按钮时触发")
        String CARCONTROL_APPOINTMENTCLICK = "carcontrol_appointmentclick";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击返回", trigger = "点击爱车首页-返回")
        String CARCONTROL_BACK_CLICK = "carcontrol_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击蓝牙控制", trigger = "点击爱车首页-蓝牙控制")
        String CARCONTROL_BLUETOOTH_CLICK = "carcontrol_bluetooth_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击车辆列表", trigger = "点击爱车首页-爱车列表")
        String CARCONTROL_CARLIST_CLICK = "carcontrol_carlist_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击车辆列表-点击车型", trigger = "点击爱车首页-爱车列表-点击车型")
        String CARCONTROL_CARLIST_TYPE_CLICK = "carcontrol_carlist_type_click";

        /**
         * This completes the home-page set of four switch keys with the cleanswitch prefix. The
         * others sit at separate places in this interface.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关MQTT下发事件", trigger = "爱车首页-空气净化器开关MQTT下发事件")
        String CARCONTROL_CLEANSWITCH_INFORM_MQTT = "carcontrol_cleanswitch_inform_mqtt";
    }
}
