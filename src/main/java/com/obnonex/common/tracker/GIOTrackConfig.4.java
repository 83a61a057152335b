package com.obnonex.common.tracker;

/**
 * Fields declared here are implicitly public static final. Each is a compile-time String constant,
 * so callers get the literal inlined at build time: changing a value takes effect only in code
 * recompiled against it.
 */
public interface GIOTrackConfig {

    interface GIO_STATISTICS_EVENT {
        @GIOTrack(
                value = "爱车首页-点击主驾加热",
                trigger = "点击爱车首页-主驾加热",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEATSWITCH_CLICK = "carcontrol_driverheatswitch_click";

        /**
         * A heat switch action is tracked as four events: inform (下发) and perform (执行), each over
         * MQTT and over HTTP. The double underscore before INFORM or PERFORM appears only in the
         * constant name, and the string uses a single one. Look up keys by the constant and never
         * rebuild them from its name.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾加热开关MQTT下发事件",
                trigger = "主驾加热开关MQTT下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__INFORM_MQTT = "carcontrol_driverheatswitch_inform_mqtt";

        @GIOTrack(
                value = "爱车首页-点击主驾加热开关MQTT执行事件",
                trigger = "主驾加热开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__PERFORM_MQTT = "carcontrol_driverheatswitch_perform_mqtt";

        @GIOTrack(
                value = "爱车首页-点击主驾加热开关HTTP下发事件",
                trigger = "主驾加热开关HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__INFORM_HTTP = "carcontrol_driverheatswitch_inform_http";

        @GIOTrack(
                value = "爱车首页-点击主驾加热开关HTTP执行事件",
                trigger = "主驾加热开关HTTP执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__PERFORM_HTTP = "carcontrol_driverheatswitch_perform_http";

        @GIOTrack(
                value = "爱车首页-点击主驾二级",
                trigger = "点击爱车首页-主驾二级",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEAT2ND_CLICK = "carcontrol_driverheat2nd_click";

        @GIOTrack(
                value = "爱车首页-主驾二级-点击开关",
                trigger = "点击爱车首页-主驾二级-点击开关",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEAT2ND_SWITCH_CLICK = "carcontrol_driverheat2nd_switch_click";

        @GIOTrack(
                value = "爱车首页-主驾二级-点击返回",
                trigger = "点击爱车首页-主驾二级-点击返回",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEAT2ND_BACK_CLICK = "carcontrol_driverheat2nd_back_click";


        /**
         * The second-level driver page repeats the four-event set under its own keys. Its strings
         * keep "switch" in them, so they never collide with the home-page driver switch keys.
         */
        @GIOTrack(
                value = "主驾加热二级-点击主驾加热开关HTTP下发事件",
                trigger = "主驾加热二级开关HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEAT2ND_SWITCH__INFORM_HTTP = "carcontrol_driverheat2nd_switch_inform_http";

        @GIOTrack(
                value = "主驾加热二级-点击主驾加热开关MQTT下发事件",
                trigger = "主驾加热二级开关MQTT下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEAT2ND_SWITCH__INFORM_MQTT = "carcontrol_driverheat2nd_switch_inform_mqtt";

        @GIOTrack(
                value = "主驾加热二级-点击主驾加热开关HTTP执行事件",
                trigger = "主驾加热二级开关HTTP执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEAT2ND_SWITCH__PERFORM_HTTP = "carcontrol_driverheat2nd_switch_perform_http";

        @GIOTrack(
                value = "主驾加热二级-点击主驾加热开关MQTT执行事件",
                trigger = "主驾加热二级开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEAT2ND_SWITCH__PERFORM_MQTT = "carcontrol_driverheat2nd_switch_perform_mqtt";

        @GIOTrack(
                value = "爱车首页-主驾加热二级页面",
                trigger = "爱车首页-主驾加热二级页面",
                desc = "衡量车控页面加载量"
        )
        String CARCONTROL_DRIVERHEATSECOND_SHOW = "carcontrol_driverheatsecond_show";

        @GIOTrack(
                value = "爱车首页-主驾二级-点击预约",
                trigger = "点击爱车首页-主驾二级-点击预约",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEAT2ND_APPOINTMENT_CLICK = "carcontrol_driverheat2nd_appointment_click";

        @GIOTrack(
                value = "爱车首页-点击副驾加热开关MQTT下发事件",
                trigger = "爱车首页-副驾加热开关MQTT下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEATSWITCH__INFORM_MQTT = "carcontrol_copilotheatswitch_inform_mqtt";

        @GIOTrack(
                value = "爱车首页-点击副驾加热开关MQTT执行事件",
                trigger = "爱车首页-副驾加热开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEATSWITCH__PERFORM_MQTT = "carcontrol_copilotheatswitch_perform_mqtt";

        @GIOTrack(
                value = "爱车首页-点击副驾加热开关HTTP下发事件",
                trigger = "爱车首页-副驾加热开关HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEATSWITCH__INFORM_HTTP = "carcontrol_copilotheatswitch_inform_http";

        @GIOTrack(
                value = "爱车首页-点击副驾加热开关HTTP执行事件",
                trigger = "爱车首页-副驾加热开关HTTP执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEATSWITCH__PERFORM_HTTP = "carcontrol_copilotheatswitch_perform_http";

        @GIOTrack(
                value = "爱车首页-副驾加热-点击开关",
                trigger = "点击爱车首页-副驾加热-点击开关",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_COPILOTHEATSWITCH_CLICK = "carcontrol_copilotheatswitch_click";

        @GIOTrack(
                value = "爱车首页-副驾加热二级页面",
                trigger = "爱车首页-副驾加热二级页面",
                desc = "衡量车控页面加载量"
        )
        String CARCONTROL_COPILOTHEATSECOND_SHOW = "carcontrol_copilotheatsecond_show";

        /**
         * For the passenger second-level page, the strings drop the "switch" segment that the
         * constant names carry, e.g. "carcontrol_copilotheat2nd_inform_http". Any change to these
         * strings is a change of event key, not of a label.
         */
        @GIOTrack(
                value = "副驾加热二级-点击副驾加热开关HTTP下发事件",
                trigger = "副驾加热二级页面开关HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH__INFORM_HTTP = "carcontrol_copilotheat2nd_inform_http";

        @GIOTrack(
                value = "副驾加热二级-点击副驾加热开关MQTT下发事件",
                trigger = "副驾加热二级页面开关MQTT下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH__INFORM_MQTT = "carcontrol_copilotheat2nd_inform_mqtt";

        @GIOTrack(
                value = "副驾加热二级-点击副驾加热开关HTTP执行事件",
                trigger = "副驾加热二级页面开关HTTP执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH__PERFORM_HTTP = "carcontrol_copilotheat2nd_perform_http";

        @GIOTrack(
                value = "副驾加热二级-点击副驾加热开关MQTT执行事件",
                trigger = "副驾加热二级页面开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH__PERFORM_MQTT = "carcontrol_copilotheat2nd_perform_mqtt";

        @GIOTrack(
                value = "爱车首页-副驾加热-点击二级",
                trigger = "点击爱车首页-副驾加热-点击二级",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_COPILOTHEAT2ND_CLICK = "carcontrol_copilotheat2nd_click";

        @GIOTrack(
                value = "爱车首页-副驾加热二级-点击开关",
                trigger = "点击爱车首页-副驾加热二级-点击开关",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH_CLICK = "carcontrol_copilotheat2nd_switch_click";

        @GIOTrack(
                value = "爱车首页-点击展厅",
                trigger = "点击爱车首页-展厅",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_EXHIBITION_CLICK = "carcontrol_exhibition_click";

        @GIOTrack(
                value = "爱车首页-展厅页面",
                trigger = "爱车首页-展厅页面",
                desc = "衡量车控页面加载量"
        )
        String CARCONTROL_EXHIBITION_SHOW = "carcontrol_exhibition_show";

        @GIOTrack(
                value = "爱车首页-点击授权给亲友",
                trigger = "点击爱车首页-授权给亲友",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_FRIEND_CLICK = "carcontrol_friend_click";

        @GIOTrack(
                value = "爱车首页-点击前备箱",
                trigger = "点击爱车首页-前备箱",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_HOOD_CLICK = "carcontrol_hood_click";

        /**
         * Only the HTTP inform event is declared for the front trunk (前备箱). There is no MQTT or
         * perform key for it here.
         */
        @GIOTrack(
                value = "爱车首页-点击前备箱HTTP下发事件",
                trigger = "前备箱HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_HOOD_INFORM_HTTP = "carcontrol_hood_inform_http";

        @GIOTrack(
                value = "爱车首页-点击寻车",
                trigger = "点击爱车首页-寻车",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_FIND_CLICK = "carcontrol_find_click";

        /**
         * This key covers clicks on any car-control entry button, per its trigger text. It is not
         * tied to a single feature like the keys above.
         */
        @GIOTrack(
                value = "车控相关功能入口按钮点击",
                trigger = "用户点击车控相关功能“入口”按钮时触发",
                desc = "衡量车控相关功能“入口”按钮点击"
        )
        String CARCONTROL_ENTRYPITCLICK = "carcontrol_entrypitclick";

    }

}
