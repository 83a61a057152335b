package com.obnonex.common.tracker;

/**
 * Fields of a nested interface are implicitly public static final. Their string values are
 * compile-time constants, so they are copied into the calling classes; changing a value needs
 * every caller recompiled, or old callers keep reporting the old key.
 */
public interface GIOTrackConfig {

    interface GIO_STATISTICS_EVENT {

        // ---------------------衡量车控--------------------------

        /**
         * 衡量车控-哨兵模式相关点击事件
         */

        @GIOTrack(trigger = "点击-哨兵模式-定时功能",
                value = "哨兵模式-更多-定时功能",
                desc = "衡量车控哨兵模式-更多-定时功能")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_DURATION_TIME_LINK = "click_sentrymode_more_duration_time_link";

        /**
         * This is the switch itself; the custom-duration choice under it is logged separately as
         * the next field.
         */
        @GIOTrack(trigger = "点击-哨兵模式-定时切换",
                value = "哨兵模式-更多-定时切换",
                desc = "衡量车控哨兵模式-更多-定时切换")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_DURATION_TIME_SWITCH = "click_sentrymode_more_duration_time_switch";

        /**
         * The reported key contains "custom", which the field name leaves out. Search for this
         * event by its string value rather than by its field name.
         */
        @GIOTrack(trigger = "点击-哨兵模式-定时切换-自定义",
                value = "哨兵模式-更多-定时切换-自定义",
                desc = "衡量车控哨兵模式-更多-定时切换-自定义")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_DURATION_TIME = "click_sentrymode_more_custom_duration_time";

        @GIOTrack(trigger = "点击-哨兵模式-点击灵敏度",
                value = "哨兵模式灵敏度点击",
                desc = "衡量车控哨兵模式灵敏度点击")
        String CARCONTROL_CLICK_SENTRYMODE_SENSIBILITY = "click_sentrymode_sensibility";

        @GIOTrack(trigger = "点击-哨兵模式-更多-点击灵敏度",
                value = "哨兵模式-更多-点击灵敏度",
                desc = "衡量车控哨兵模式-更多-点击灵敏度")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_SENSIBILITY_LINK = "click_sentrymode_more_sensibility_link";

        @GIOTrack(trigger = "点击-哨兵模式-更多-点击帮助",
                value = "哨兵模式-更多-点击帮助",
                desc = "衡量车控哨兵模式-更多-点击帮助")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_HELP_LINK = "click_sentrymode_more_help_link";

        @GIOTrack(trigger = "点击-哨兵模式-更多",
                value = "哨兵模式-哨兵模式-更多",
                desc = "衡量车控哨兵模式-哨兵模式-更多")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_HOME = "click_sentrymode_more_home";

        @GIOTrack(trigger = "点击-哨兵模式-停止鸣笛",
                value = "哨兵模式-历史日志-停止鸣笛",
                desc = "衡量车控哨兵模式-历史日志-停止鸣笛")
        String CARCONTROL_CLICK_SENTRYMODE_STOP_ALARM = "click_sentrymode_stop_alarm";

        /**
         * The trigger marks this as a state event, not a click, even though the name says CLICK.
         */
        @GIOTrack(trigger = "状态-哨兵模式-已开启",
                value = "哨兵模式-已开启场景",
                desc = "衡量车控哨兵模式-已开启场景")
        String CARCONTROL_CLICK_SENTRYMODE_OPENED = "click_sentrymode_opened";

        /**
         * This is also a state event per its trigger, here the push-message case, despite CLICK in
         * the name.
         */
        @GIOTrack(trigger = "状态-哨兵模式-推送",
                value = "哨兵模式-推送场景",
                desc = "衡量车控哨兵模式-推送场景")
        String CARCONTROL_CLICK_SENTRYMODE_PUSH_MSG = "click_sentrymode_push_msg";

        @GIOTrack(trigger = "点击-哨兵模式-通知权限-暂不开启",
                value = "哨兵模式通知权限暂不开启点击",
                desc = "衡量车控哨兵模式通知权限暂不开启点击")
        String CARCONTROL_CLICK_SENTRYMODE_NOTIFICATION_TO_REFUSE = "click_sentrymode_notification_to_refuse";

        @GIOTrack(trigger = "点击-哨兵模式-通知权限-去开启",
                value = "哨兵模式通知权限去开启点击",
                desc = "哨兵模式通知权限去开启点击")
        String CARCONTROL_CLICK_SENTRYMODE_NOTIFICATION_TO_OPEN = "click_sentrymode_notification_to_open";

        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-忽略",
                value = "哨兵模式-哨兵快照-忽略场景",
                desc = "衡量车控哨兵模式-哨兵快照-忽略场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_ALERT_IGNORE = "click_sentrymode_snapshot_alert_ignore";

        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-快照方位查看",
                value = "哨兵模式-哨兵快照-快照方位查看场景",
                desc = "衡量车控哨兵模式-哨兵快照-快照方位查看场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_SWITCH_DIRECTION = "click_sentrymode_snapshot_switch_direction";

        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-立即查看",
                value = "哨兵模式-哨兵快照-立即查看场景",
                desc = "衡量车控哨兵模式-哨兵快照-立即查看场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_SWITCH_ALERT_IMMEDIATE_CHECK = "click_sentrymode_snapshot_alert_immediate_check";

        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-查看快照",
                value = "哨兵模式-哨兵快照-查看快照场景",
                desc = "衡量车控哨兵模式-哨兵快照-查看快照场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_CHECK = "click_sentrymode_snapshot_check";

        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-保存到手机",
                value = "哨兵模式-哨兵快照-保存到手机场景",
                desc = "衡量车控哨兵模式-哨兵快照-保存到手机场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_DOWNLOAD = "click_sentrymode_snapshot_download";

        //哨兵模式和快照
        @GIOTrack(trigger = "点击-哨兵模式-哨兵模式和快照切换",
                value = "哨兵模式切换到环境快照点击",
                desc = "衡量车控哨兵模式切换到环境快照点击")
        String CARCONTROL_CLICK_SWITCH_SWITCH_FRAGMENT = "click_sentrymode_switch_framgent";

        /**
         * Sentry keys start with "click_sentrymode_", while the home-page and cooling keys below
         * start with "carcontrol_". Follow the prefix of the group a new key joins.
         */
        @GIOTrack(trigger = "点击-哨兵模式-爱车首页开关",
                value = "爱车首页哨兵开关车控按钮点击",
                desc = "衡量车控爱车首页哨兵开关按钮点击")
        String CARCONTROL_CLICK_SENTRYMODE_LOVECAR_SENTRY_SWITCH = "click_sentrymode_lovecar_sentry_switch";

        //爱车首页哨兵模式
        @GIOTrack(trigger = "点击-哨兵模式-进入哨兵首页",
                value = "爱车首页哨兵模式点击",
                desc = "衡量车控爱车首页哨兵模式点击")
        String CARCONTROL_CLICK_SENTRYMODE_INTO_HOME = "click_sentrymode_into_home";

        //爱车首页制冷页面加载
        @GIOTrack(trigger = "爱车首页-制冷页面",
                value = "爱车首页-制冷页面",
                desc = "衡量车控页面加载量")
        String CARCONTROL_CLODSECOND_SHOW = "carcontrol_clodsecond_show";

        //车联模块各按钮点击
        @GIOTrack(trigger = "点击爱车首页-云钥匙",
                value = "爱车首页-点击云钥匙",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_CLOUDKEY_CLICK = "carcontrol_cloudkey_click";

        /**
         * The COLD2ND keys cover the second-level cooling page; the entry click into that page is
         * CARCONTROL_COLD2ND_CLICK.
         */
        @GIOTrack(trigger = "点击爱车首页-制冷二级-点击开关",
                value = "爱车首页-制冷二级-点击开关",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COLD2ND_SWITCH_CLICK = "carcontrol_cold2nd_switch_click";

        @GIOTrack(trigger = "点击爱车首页-制冷二级-点击返回",
                value = "爱车首页-制冷二级-点击返回",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COLD2ND_BACK_CLICK = "carcontrol_cold2nd_back_click";

        @GIOTrack(trigger = "点击爱车首页-制冷二级-点击预约",
                value = "爱车首页-制冷二级-点击预约",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COLD2ND_APPOINTMENT_CLICK = "carcontrol_cold2nd_appointment_click";

        @GIOTrack(trigger = "点击爱车首页-点击制冷二级",
                value = "爱车首页-点击制冷二级",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COLD2ND_CLICK = "carcontrol_cold2nd_click";

        //车联模块各按钮点击
        @GIOTrack(trigger = "点击爱车首页-点击制冷",
                value = "爱车首页-点击制冷",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COLD_CLICK = "carcontrol_cold_click";

        // 车控功能性能状态
        @GIOTrack(trigger = "爱车首页-制冷HTTP下发事件",
                value = "爱车首页-点击制冷HTTP下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_COLD_INFORM_HTTP = "carcontrol_cold_inform_http";

        // 车控功能性能状态
        @GIOTrack(trigger = "爱车首页-制冷MQTT下发事件",
                value = "爱车首页-点击制冷MQTT下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_COLD_INFORM_MQTT = "carcontrol_cold_inform_mqtt";

        // 车控功能性能状态
        @GIOTrack(trigger = "爱车首页-制冷HTTP执行事件",
                value = "爱车首页-点击制冷HTTP执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_COLD_PERFORM_HTTP = "carcontrol_cold_perform_http";

        // 车控功能性能状态
        @GIOTrack(trigger = "爱车首页-制冷MQTT执行事件",
                value = "爱车首页-点击制冷MQTT执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_COLD_PERFORM_MQTT = "carcontrol_cold_perform_mqtt";

        /**
         * The COPILOTHEAT2ND keys follow the same back and appointment pattern as the cooling
         * second-level page.
         */
        @GIOTrack(trigger = "点击爱车首页-副驾加热二级-点击返回",
                value = "爱车首页-副驾加热二级-点击返回",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COPILOTHEAT2ND_BACK_CLICK = "carcontrol_copilotheat2nd_back_click";

        @GIOTrack(trigger = "点击爱车首页-副驾加热二级-点击预约",
                value = "爱车首页-副驾加热二级-点击预约",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COPILOTHEAT2ND_APPOINTMENT_CLICK = "carcontrol_copilotheat2nd_appointment_click";
    }
}
