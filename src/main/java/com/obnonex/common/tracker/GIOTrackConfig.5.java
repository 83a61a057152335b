package com.obnonex.common.tracker;

public interface GIOTrackConfig {

    /************************* 车控服务模块 *************************/

    interface GIO_STATISTICS_EVENT{
        /**
         * 车控页面  我的爱车页面 加载量
         */
        @GIOTrack(desc = "衡量车控页面加载量",
                trigger = "爱车首页-我的爱车页面",
                value = "爱车首页-我的爱车页面")
        String CARCONTROL_MYCAR_SHOW = "carcontrol_mycar_show";

        /**
         * 车控页面  我的爱车页面 设置车牌号页面
         */
        @GIOTrack(desc = "衡量车控页面加载量",
                trigger = "爱车首页-我的爱车页面-设置车牌号页面",
                value = "爱车首页-我的爱车页面-设置车牌号页面")
        String CARCONTROL_MYCAR_NUMBER_SHOW = "carcontrol_mycar_number_show";

        /**
         * 车控页面  我的爱车页面 紧急联系人页面
         */
        @GIOTrack(desc = "衡量车控页面加载量",
                trigger = "爱车首页-我的爱车页面-紧急联系人页面",
                value = "爱车首页-我的爱车页面-紧急联系人页面")
        String CARCONTROL_MYCAR_CONTACT_SHOW = "carcontrol_mycar_contact_show";

        /**
         * 车控页面  我的爱车页面 授权给亲友页面
         */
        @GIOTrack(desc = "衡量车控页面加载量",
                trigger = "爱车首页-我的爱车页面-授权给亲友页面",
                value = "爱车首页-我的爱车页面-授权给亲友页面")
        String CARCONTROL_MYCAR_FRIEND_SHOW = "carcontrol_mycar_friend_show";

        /**
         * 车控页面  我的爱车 设置车牌号
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置车牌号",
                value = "爱车首页-我的爱车-点击设置车牌号")
        String CARCONTROL_MYCAR_NUMBER_CLICK = "carcontrol_mycar_number_click";

        /**
         * 车控页面  我的爱车 设置车牌号 输入车牌号
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置车牌号-输入车牌号",
                value = "爱车首页-我的爱车-设置车牌号-输入车牌号")
        String CARCONTROL_MYCAR_NUMBER_INPUT = "carcontrol_mycar_number_input";

        /**
         * 车控页面  我的爱车 设置车牌号 保存
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置车牌号-保存",
                value = "爱车首页-我的爱车-设置车牌号-点击保存")
        String CARCONTROL_MYCAR_NUMBER_SAVE_CLICK = "carcontrol_mycar_number_save_click";

        /**
         * 车控页面  我的爱车 设置车牌号 选择地区
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置车牌号-选择地区",
                value = "爱车首页-我的爱车-设置车牌号-点击选择地区")
        String CARCONTROL_MYCAR_NUMBER_AREA_CLICK = "carcontrol_mycar_number_area_click";

        /**
         * 车控页面  我的爱车 设置车牌号 返回
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置车牌号-返回",
                value = "爱车首页-我的爱车-设置车牌号-点击返回")
        String CARCONTROL_MYCAR_NUMBER_BACK_CLICK = "carcontrol_mycar_number_back_click";

        /**
         * 车控页面  我的爱车 设置紧急联系人 输入姓名
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置紧急联系人-输入姓名",
                value = "爱车首页-我的爱车-设置紧急联系人-输入姓名")
        String CARCONTROL_MYCAR_CONTACT_NAME_INPUT = "carcontrol_mycar_contact_name_input";

        /**
         * 车控页面  我的爱车 设置紧急联系人 输入手机号
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置紧急联系人-输入手机号",
                value = "爱车首页-我的爱车-设置紧急联系人-输入手机号")
        String CARCONTROL_MYCAR_CONTACT_PHONE_INPUT = "carcontrol_mycar_contact_phone_input";

        /**
         * 车控页面  我的爱车 设置紧急联系人 保存
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设置紧急联系人-保存",
                value = "爱车首页-我的爱车-设置紧急联系人-点击保存")
        String CARCONTROL_MYCAR_CONTACT_SAVE_CLICK = "carcontrol_mycar_contact_save_click";

        /**
         * 车控页面  我的爱车 授权给亲友
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-授权给亲友",
                value = "爱车首页-我的爱车-点击授权给亲友")
        String CARCONTROL_MYCAR_FRIEND_CLICK = "carcontrol_mycar_friend_click";

        /**
         * 车控页面  我的爱车 授权给亲友 返回
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-授权给亲友-返回",
                value = "爱车首页-我的爱车-授权给亲友-点击返回-返回")
        String CARCONTROL_MYCAR_FRIEND_BACK_CLICK = "carcontrol_mycar_friend_back_click";

        /**
         * 车控页面  我的爱车 授权给亲友 输入电话
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-授权给亲友-输入手机号",
                value = "爱车首页-我的爱车-授权给亲友-输入手机号")
        String CARCONTROL_MYCAR_FRIEND_PHONE_INPUT = "carcontrol_mycar_friend_phone_input";

        /**
         * 车控页面  我的爱车 授权给亲友 保存
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-授权给亲友-授权",
                value = "爱车首页-我的爱车-授权给亲友-点击授权")
        String CARCONTROL_MYCAR_FRIEND_SAVE_CLICK = "carcontrol_mycar_friend_save_click";

        /**
         * 车控页面  我的爱车 授权给亲友 通讯录
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-授权给亲友-通讯录",
                value = "爱车首页-我的爱车-授权给亲友-点击通讯录")
        String CARCONTROL_MYCAR_FRIEND_ADDRESSBOOK_CLICK = "carcontrol_mycar_friend_addressbook_click";

        /**
         * 车控页面  我的爱车页面 设置为默认车辆
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-设为默认车辆",
                value = "爱车首页-我的爱车-点击设为默认车辆")
        String CARCONTROL_MYCAR_DEFAULT_CLICK = "carcontrol_mycar_default_click";

        /**
         * 车控页面  我的爱车页面 语音定制
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-语音定制",
                value = "爱车首页-我的爱车-点击语音定制")
        String CARCONTROL_MYCAR_VOICE_CLICK = "carcontrol_mycar_voice_click";

        /**
         * 车控页面  我的爱车页面 解绑爱车
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-解绑爱车",
                value = "爱车首页-我的爱车-点击解绑爱车")
        String CARCONTROL_MYCAR_UNBIND_CLICK = "carcontrol_mycar_unbind_click";

        /**
         * 车控页面  我的爱车页面 开机欢迎语
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-开机欢迎语",
                value = "爱车首页-我的爱车-点击开机欢迎语")
        String CARCONTROL_MYCAR_WELCOME_CLICK = "carcontrol_mycar_welcome_click";

        /**
         * 车控页面  我的爱车页面 流量服务
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-我的爱车-流量服务",
                value = "爱车首页-我的爱车-点击流量服务")
        String CARCONTROL_MYCAR_TRAFFIC_CLICK = "carcontrol_mycar_traffic_click";

        /**
         * 车控页面  路线页面
         */
        @GIOTrack(desc = "衡量车控页面加载量",
                trigger = "爱车首页-路线页面",
                value = "爱车首页-路线页面")
        String CARCONTROL_PATH_SHOW = "carcontrol_path_show";

        /**
         * 车控页面  路线页面  搜索页面
         */
        @GIOTrack(desc = "衡量车控页面加载量",
                trigger = "爱车首页-路线页面-搜索页面",
                value = "爱车首页-路线页面-搜索页面")
        String CARCONTROL_PATH_SEARCH_SHOW = "carcontrol_path_search_show";

        /**
         * 车联模块事件统计  点击路线
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-路线",
                value = "爱车首页-点击路线")
        String CARCONTROL_PATH_CLICK = "carcontrol_path_click";

        /**
         * 车联模块事件统计  点击路线 返回
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-路线-返回",
                value = "爱车首页-路线-点击返回")
        String CARCONTROL_PATH_BACK_CLICK = "carcontrol_path_back_click";

        /**
         * 车联模块事件统计  点击路线 搜索框
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-路线-搜索框",
                value = "爱车首页-路线-点击搜索框")
        String CARCONTROL_PATH_SEARCH_CLICK = "carcontrol_path_search_click";

        /**
         * 车联模块事件统计  点击路线 获取好友位置
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-路线-获取好友位置",
                value = "爱车首页-路线-点击获取好友位置")
        String CARCONTROL_PATH_LOCATION_CLICK = "carcontrol_path_location_click";

        /**
         * 车联模块事件统计  点击路线 搜索框 搜索
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-路线-搜索-点击搜索",
                value = "爱车首页-路线-搜索-点击搜索")
        String CARCONTROL_PATH_SEARCH_GO_CLICK = "carcontrol_path_search_go_click";

        /**
         * 车联模块事件统计  点击路线 搜索框 输入搜索
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-路线-搜索-输入搜索",
                value = "爱车首页-路线-搜索-输入搜索")
        String CARCONTROL_PATH_SEARCH_INPUT = "carcontrol_path_search_input";

        /**
         * 车联模块事件统计  点击充电桩
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-充电桩-添加充电桩",
                value = "爱车首页-充电桩-点击添加充电桩")
        String CARCONTROL_PILE_ADD_CLICK = "carcontrol_pile_add_click";

        /**
         * 车联模块事件统计  点击充电桩-返回
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击",
                trigger = "点击爱车首页-充电桩-返回",
                value = "爱车首页-充电桩-点击返回")
        String CARCONTROL_PILE_BACK_CLICK = "carcontrol_pile_back_click";

        /**
         * 车控不同页面 预约添加按钮点击
         */
        @GIOTrack(desc = "衡量车控不同页面预约添加按钮点击",
                trigger = "用户在车控板块不同页面点击预约添加按钮时触发",
                value = "预约界面开启关闭车控按钮点击")
        String CARCONTROL_OPENCLOSECLICK = "carcontrol_opencloseclick";

    }
}
