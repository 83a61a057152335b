package com.obnonex.common.tracker;

/**
 * Fields of a nested interface are implicitly public static final. Each String here is a
 * compile-time constant, so callers copy the value into their own class files. Changing a value
 * therefore needs every caller rebuilt, or they keep sending the old key.
 */
public interface GIOTrackConfig {

    /** 事件 */
    interface GIO_STATISTICS_EVENT {

        /** 充电服务点击 */
        @GIOTrack(desc = "衡量充电服务页面核心按钮点击", trigger = "用户点击充电服务页面按钮时触发", value = "充电服务页面坑位点击")
        String CHARGINGSERVICEPITCLICK = "chargingservicepitclick";

        /** 充电服务点击 */
        @GIOTrack(desc = "计算该按钮点击量", trigger = "用户点击该按钮时触发", value = "充电服务点击", variables = {})
        String CHARGE_SERVICE = "charge_service";

        /** 滴滴代驾服务点击 */
        @GIOTrack(desc = "计算该按钮点击量", trigger = "用户点击该按钮时触发", value = "滴滴代驾服务点击", variables = {})
        String DIDI_DRIVE = "didi_drive";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-开机欢迎语", value = "爱车首页-点击开机欢迎语")
        String CARCONTROL_WELCOME_CLICK = "carcontrol_welcome_click";

        @GIOTrack(desc = "衡量车控开机欢迎语页面核心按钮点击", trigger = "用户点击车控开机欢迎语页面按钮时触发", value = "车控相关功能“入口”按钮点击")
        String CARCONTROL_WELCOMEPITCLICK = "carcontrol_welcomepitclick";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-车辆状态-返回", value = "爱车首页-车辆状态-点击返回")
        String CARCONTROL_STATE_BACK_CLICK = "carcontrol_state_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-车辆状态", value = "爱车首页-点击车辆状态")
        String CARCONTROL_STATE_CLICK = "carcontrol_state_click";

        /**
         * Keys ending in _show mark a page load and keys ending in _click mark a tap, as their
         * desc texts state. Keep new keys to that suffix split.
         */
        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页-车辆状态页面", value = "爱车首页-车辆状态页面")
        String CARCONTROL_STATE_SHOW = "carcontrol_state_show";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-充电桩", value = "爱车首页-点击充电桩")
        String CARCONTROL_PILE_CLICK = "carcontrol_pile_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-充电桩-列表", value = "爱车首页-充电桩-点击列表")
        String CARCONTROL_PILE_LIST_CLICK = "carcontrol_pile_list_click";

        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页-充电状态页面", value = "爱车首页-充电桩页面")
        String CARCONTROL_PILE_SHOW = "carcontrol_pile_show";

        @GIOTrack(desc = "衡量车控私桩充电页面核心按钮点击", trigger = "用户点击车控私桩充电页面按钮时触发", value = "车控私桩充电页面坑位点击")
        String CARCONTROL_PRIVATE_PILEPITCLICK = "carcontrol_private_pilepitclick";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-解锁", value = "爱车首页-点击解锁")
        String CARCONTROL_UNLOCK_CLICK = "carcontrol_unlock_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-哨兵模式", value = "爱车首页-点击哨兵模式")
        String CARCONTROL_SENTRY_CLICK = "carcontrol_sentry_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-语音定制", value = "爱车首页-点击语音定制")
        String CARCONTROL_VOICE_CLICK = "carcontrol_voice_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-行程管理", value = "爱车首页-点击行程管理")
        String CARCONTROL_TRIP_CLICK = "carcontrol_trip_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-后备箱", value = "爱车首页-点击后备箱")
        String CARCONTROL_TRUNK_CLICK = "carcontrol_trunk_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-通讯流量", value = "爱车首页-点击通讯流量")
        String CARCONTROL_TRAFFIC_CLICK = "carcontrol_traffic_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-返回", value = "爱车首页-扫码-点击返回")
        String CARCONTROL_QRCODE_BACK_CLICK = "carcontrol_qrcode_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-绑车", value = "爱车首页-扫码-点击绑车")
        String CARCONTROL_QRCODE_BIND_CLICK = "carcontrol_qrcode_bind_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-车机登录", value = "爱车首页-扫码-点击车机登录")
        String CARCONTROL_QRCODE_LOGIN_CLICK = "carcontrol_qrcode_login_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-私桩", value = "爱车首页-扫码-点击私桩")
        String CARCONTROL_QRCODE_PILE_CLICK = "carcontrol_qrcode_pile_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-扫码", value = "爱车首页-点击扫码")
        String CARCONTROL_QRCODE_CLICK = "carcontrol_qrcode_click";

        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页-扫码页面", value = "爱车首页-扫码页面")
        String CARCONTROL_QRCODE_SHOW = "carcontrol_qrcode_show";

        /**
         * This is the one car-control key ending in neither _click nor _show, because its trigger
         * is a pull-down refresh rather than a tap or a page load.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-下拉刷新", value = "爱车首页-下拉刷新")
        String CARCONTROL_REFRESH_DROP = "carcontrol_refresh_drop";

        /**
         * This is the load key for the home page itself. The state, pile and qrcode _show keys
         * cover the pages reached from it.
         */
        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页", value = "爱车首页")
        String CARCONTROL_SHOW = "carcontrol_show";

        /**
         * This is the only entry that names a variable, checkin_entrance_var. The others leave
         * variables at its default or pass an empty array.
         */
        @GIOTrack(desc = "衡量签到数", trigger = "用户点击签到时触发", value = "签到入口", variables = "checkin_entrance_var")
        String CHECKIN = "checkin";

        @GIOTrack(desc = "衡量各文章评论次数", trigger = "用户评论各文章成功时触发", value = "文章评论成功")
        String COMMENT_ARTICLE = "comment_article";

        /**
         * The eight performance keys follow one pattern:
         * carcontrol_<unlock|trunk>_<inform|perform>_<http|mqtt>. Each action has an inform and a
         * perform key per channel, so a new action or channel needs all four combinations to stay
         * parallel.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁HTTP下发事件", value = "爱车首页-点击解锁HTTP下发事件")
        String CARCONTROL_UNLOCK_INFORM_HTTP = "carcontrol_unlock_inform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁HTTP执行事件", value = "爱车首页-点击解锁HTTP执行事件")
        String CARCONTROL_UNLOCK_PERFORM_HTTP = "carcontrol_unlock_perform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁MQTT下发事件", value = "爱车首页-点击解锁MQTT下发事件")
        String CARCONTROL_UNLOCK_INFORM_MQTT = "carcontrol_unlock_inform_mqtt";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁MQTT执行事件", value = "爱车首页-点击解锁MQTT执行事件")
        String CARCONTROL_UNLOCK_PERFORM_MQTT = "carcontrol_unlock_perform_mqtt";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱HTTP下发事件", value = "爱车首页-点击后备箱HTTP下发事件")
        String CARCONTROL_TRUNK_INFORM_HTTP = "carcontrol_trunk_inform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱HTTP执行事件", value = "爱车首页-点击后备箱HTTP执行事件")
        String CARCONTROL_TRUNK_PERFORM_HTTP = "carcontrol_trunk_perform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱MQTT下发事件", value = "爱车首页-点击后备箱MQTT下发事件")
        String CARCONTROL_TRUNK_INFORM_MQTT = "carcontrol_trunk_inform_mqtt";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱MQTT执行事件", value = "爱车首页-点击后备箱MQTT执行事件")
        String CARCONTROL_TRUNK_PERFORM_MQTT = "carcontrol_trunk_perform_mqtt";

        /**
         * From here on desc is omitted, which compiles only because the annotation supplies a
         * default for it.
         */
        @GIOTrack(trigger = "用户在讨论列表页中讨论区回复成功时触发/用户发送讨论页中发送成功时触发", value = "话题回复成功")
        String COMMENT_TALK = "comment_talk";

        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String CIRCLE_JOIN = "circle_join";

        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String DISCUSS_COMMENT = "discuss_comment";

        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String DISCUSS_INVITATION = "discuss_invitation";

        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String DISCUSS_LIKE = "discuss_like";

        @GIOTrack(desc = "衡量云钥匙_无感成功", trigger = "云钥匙_无感成功", value = "云钥匙_无感成功")
        String CONTACTLESS = "contactless";

        @GIOTrack(desc = "云钥匙_授权钥匙管理_开关", trigger = "云钥匙_授权钥匙管理_开关", value = "云钥匙_授权钥匙管理_开关")
        String ENABLE_SWITCH = "enable_switch";

    }

}
