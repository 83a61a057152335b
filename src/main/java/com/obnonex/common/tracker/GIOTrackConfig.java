package com.obnonex.common.tracker;

/**
 * Interface fields are public static final, so each key is a compile-time constant copied into the
 * classes that use it. After a value changes, every caller must be recompiled, or it keeps the old
 * string.
 */
public interface GIOTrackConfig {

    /**
     * Page-level variables. Callers get only the string value; the field name and the GIOTrack
     * text do not change the key.
     */
    interface GIO_PAGE_VARIABLES {

        @interface PageVariable {
        }

        /**
         * 页面模块
         */
        @PageVariable
        @GIOTrack(value = "页面模块",
                trigger = "各个板块所有页面加载时均触发",
                module = "主要板块")
        String PAGEMODULE_PVAR = "pagemodule_pvar";

        /**
         * 页面类型
         */
        @PageVariable
        @GIOTrack(value = "页面类型",
                trigger = "各板块某些页面加载时均触发",
                module = "主要板块")
        String PAGETYPE_PVAR = "pagetype_pvar";
        /**
         * 车友圈名
         */
        @PageVariable
        @GIOTrack(value = "clubname_pvar",
                module = "车友圈名")
        String CLUBNAME_PVAR = "clubname_pvar";
        /**
         * 品牌类型
         */
        @PageVariable
        @GIOTrack(value = "brandtype_pvar",
                module = "品牌")
        String BRANDTYPE_PVAR = "brandtype_pvar";
        /**
         * 话题ID
         */
        @PageVariable
        @GIOTrack(value = "话题标题",
                module = "话题标题")
        String CIRCLEID_PVAR = "circleID_pvar";
        /**
         * 话题标题
         */
        @PageVariable
        @GIOTrack(value = "话题标题",
                module = "话题标题")
        String CIRCLETITLE_PVAR = "circletitle_pvar";
        /**
         * 车型
         */
        @GIOTrack(value = "车型",
                module = "展厅",
                trigger = "展厅板块各车型详情页和试驾页加载时均触发")
        String MOTORCYCLETYPE_PVAR = "motorcycletype_pvar";
        /**
         * 活动名称
         */
        @PageVariable
        @GIOTrack(value = "活动名称",
                module = "社区",
                trigger = "加载各活动页面时触发")
        String ACTIVITY_NAME_PVAR = "activityname_pvar";
        /**
         * 标签名称
         */
        @PageVariable
        @GIOTrack(value = "标签名称",
                module = "社区",
                trigger = "标签专题页面加载时触发")
        String ART_LABLE_PVAR = "art_lable_pvar";

        /**
         * 文章ID
         */
        @PageVariable
        @GIOTrack(value = "文章ID",
                module = "社区",
                trigger = "加载各文章资讯时触发")
        String ARTICLEID_PVAR = "articleID_pvar";

        /**
         * 文章标题
         */
        @PageVariable
        @GIOTrack(value = "文章标题",
                module = "社区",
                trigger = "加载各文章资讯时触发")
        String ARTICLETITLE_PVAR = "articletitle_pvar";

        /**
         * 发布时间
         */
        @PageVariable
        @GIOTrack(value = "发布时间",
                module = "社区",
                trigger = "加载各文章资讯时触发")
        String PUBLISHDATE_PVAR = "publishDate_pvar";

        /**
         * 大图片浏览
         */
        @PageVariable
        @GIOTrack(value = "大图片浏览",
                module = "图片浏览")
        String USERNAME_PVAR = "username_pvar";

        /**
         * 话题讨论ID
         */
        @PageVariable
        @GIOTrack(value = "话题讨论ID",
                module = "话题")
        String DISCUSSID_PVAR = "discussID_pvar";

        /**
         * 话题图片ID
         */
        @PageVariable
        @GIOTrack(value = "话题图片ID",
                module = "话题")
        String PICTUREID_PVAR = "pictureID_pvar";

        /**
         * 话题标题
         */
        @PageVariable
        @GIOTrack(value = "话题标题",
                module = "话题标题")
        String ARTICLETITLE_VAR = "articletitle_var";


    }

    /**
     * User-level variables. VIN and MOBILE hold the same strings as the like-named fields of
     * GIO_EVENT_VARIABLES, but they are separate constants, so changing one leaves the other as it
     * is.
     */
    interface GIO_USER_VARIABLES {

        /**
         * This also defaults to CLASS retention and cannot be seen by run-time reflection.
         */
        @interface VariableId {
        }

        /**
         * identity 用户身份
         */
        String IDENTITY = "identity";

        /**
         * 车辆VIN
         */
        String VIN = "vin";

        /**
         * 手机号
         */
        String MOBILE = "mobile";

        /**
         * motorcycletype - 车型
         */
        String MOTORCYCLETYPE = "motorcycletype";

        /**
         * device_id - 设备号
         */
        String DEVICE_ID="device_id";

    }

    /**
     * Event-level variables. Some values repeat keys from other groups; for example,
     * ARTICLETITLE_VAR holds the same string as GIO_PAGE_VARIABLES.ARTICLETITLE_VAR. A change must
     * be made in each group that should follow it.
     */
    interface GIO_EVENT_VARIABLES {

        /**
         * This is a separate type from GIO_USER_VARIABLES.VariableId despite the same simple name.
         * Name it through its enclosing interface where both are in scope. It also defaults to
         * CLASS retention.
         */
        @interface VariableId {
        }

        /**
         * 文章ID
         */
        String ARTICLEID_VAR = "articleID_var";

        /**
         * 文章标题
         */
        String ARTICLETITLE_VAR = "articletitle_var";

        /**
         * 用户手机号
         */
        String MOBILE = "mobile";

        /**
         * 应用名称
         */
        String APPLICATION_VAR = "application_var";

        /**
         * 品牌
         */
        String BRAND_VAR = "brand_var";

        /**
         * motorcycletype_var - 车型
         */
        String VEHICLE_TYPE = "motorcycletype_var";

        /**
         * loginUserId - 登录用户Id
         */
        String LOGIN_USER_ID = "loginUserId";

        /**
         * userID - 用户ID
         */
        String USER_ID = "userID";

        /**
         * user_identity - 用户身份
         */
        String USER_IDENTITY = "user_identity";


        /**
         * 车辆VIN
         */
        String VIN = "vin";

        /**
         * username_var - 用户名
         */
        String USERNAME_VAR = "username_var";


        /**
         * search_type_var - 搜索类型
         */
        String SEARCH_TYPE_VAR = "search_type_var";

        /**
         * search_word_var - 搜索词
         */
        String SEARCH_WORD_VAR = "search_word_var";

        /**
         * ifsearchresult_var - 是否有搜索结果
         */
        String IFSEARCHRESULT_VAR = "ifsearchresult_var";

        /**
         * 		searchreultnumber - 搜索结果条数
         */
        String SEARCHREULTNUMBER = "searchreultnumber";

        /**
         * 		pitname - 按钮名称
         */
        String PITNAME = "pitname";

        /**
         * 		searchcolumn - 搜索入口栏目
         */
        String SEARCHCOLUMN_VAR = "searchcolumn_var";


        /**
         *  话题标题
         */
        String CIRCLETITLE_VAR = "circletitle_var";

        /**
         *  话题讨论ID
         */
        String DISCUSSID_VAR = "discussID_var";

        /**
         *  图片详情页ID
         */
        String PICTUREID_VAR = "pictureID_var";


        /**
         * 		circleID_var - 话题id
         */
        String CIRCLEID_VAR = "circleID_var";

        /**
         * 		commentID_var - 评论id
         */
        String COMMENTID_VAR = "commentID_var";

        /**
         * sharemethod_var - 分享方式
         */
        String SHAREMETHOD_VAR = "sharemethod_var";

        /**
         * type_var - 帖子类型
         */
        String TYPE_VAR = "type_var";


        /**
         * articletype_var - 文章类型
         */
        String ARTICLETYPE_VAR = "articletype_var";

        /**
         * 优选网点入口 checkin_entrance_var
         */
        String BRANCH_ENTRANCE_VAR = "checkin_entrance_var";

        /**
         * checkin_entrance_var
         */
        String CHECKIN_ENTRANCE_VAR = "checkin_entrance_var";


        /**
         * exception_content - 异常内容
         */
        String EXCEPTION_CONTENT = "exception_content";

        /**
         * pitname_var - 按钮名称
         */
        String PITNAME_VAR = "pitname_var";

        /**
         * page_type_app - 页面类型
         */
        String PAGE_TYPE = "page_type_app";

        /**
         * Form keys for title name, number and name, each with its own distinct string.
         */
        String FORMTITLENAME_VAR = "formtitlename_var";
        String FORMNUM_VAR = "formnum_var";
        String FORMNAME_VAR = "formname_var";

        /**
         *  上一页面模块
         */
        String PREVPAGEMODULE_PVAR = "prevpagemodule_pvar";

        /**
         *  上一页面类型
         */
        String PREVPAGETYPE_PVAR = "prevpagetype_pvar";

        /**
         * msgTopicCode_var - MQTT推送TopicCode
         */
        String MSGTOPICCODE_VAR = "msgTopicCode_var";


        String MSG_CONTENT= "msg_content";


        /**
         * The key is the bare string "page"; the GUARD_ prefix exists only in the field name.
         */
        String GUARD_PAGE = "page";

        /**
         *  是否开启权限
         */
        String PERMISSION_CHANGE = "permission_change";

        /**
         *  时长：interval
         */
        String DURATION_TIME = "duration_time";

        /***
         *   失败提示：fail_reason
         */
        String FAIL_REASON = "fail_reason";

        /**
         *  模块名称
         */
        String MODULENAME_VAR = "modulename_var";


    }
    /**
     * Event names. Each GIOTrack records a display name, a trigger and a purpose, but only the
     * string value identifies the event.
     */
    interface GIO_STATISTICS_EVENT {

        @GIOTrack(value = "云钥匙_车主/授权钥匙管理_自动闭锁_开关",
                trigger = "云钥匙_车主/授权钥匙管理_自动闭锁_开关",
                desc = "云钥匙_车主/授权钥匙管理_自动闭锁_开关")
        String ATRESIA_SWITCH = "atresia_switch";

        @GIOTrack(value = "云钥匙_钥匙列表页面_分享钥匙状态_展示",
                trigger = "云钥匙_钥匙列表页面_分享钥匙状态_展示",
                desc = "衡量云钥匙_钥匙列表页面_分享钥匙状态_展示")
        String AUTHORIZED_KEY_STATUS_SHOW = "authorized_key_status_show";

        /**
         * Variables are given as an empty array, so this event lists no variables.
         */
        @GIOTrack(value = "每日福利首页核心按钮点击",
                trigger = "用户在每日福利首页点击按钮时触发",
                desc = "衡量每日福利各按钮的点击",
                variables = {})
        String BENEFITPITCLICK = "benefitpitclick";

        @GIOTrack(value = "爱车_首页_钥匙激活_蓝牙配对",
                trigger = "爱车_首页_钥匙激活_蓝牙配对",
                desc = "衡量爱车_首页_钥匙激活_蓝牙配对")
        String BLUETOOTH_PAIRING = "bluetooth_pairing";

        /**
         * The variable is written as a literal, not as a reference to GIO_EVENT_VARIABLES. It
         * matches both BRANCH_ENTRANCE_VAR and CHECKIN_ENTRANCE_VAR as written, but a change to
         * those constants would not reach this annotation.
         */
        @GIOTrack(value = "优选网点入口点击",
                trigger = "用户点击优选网点时触发",
                desc = "衡量优选网点点击数",
                variables = "checkin_entrance_var")
        String BRANCH_ENTRANCE = "branch_entrance";

        @GIOTrack(value = "车控首页坑位点击",
                trigger = "用户点击车控首页的各个按钮时触发",
                desc = "衡量车控首页核心按钮点击")
        String CARCONTROLPITCLICK = "carcontrolpitclick";

        @GIOTrack(value = "车控空调二级页面坑位点击",
                trigger = "用户点击车控空调二级页面按钮时触发",
                desc = "衡量车控空调二级页面核心按钮点击")
        String CARCONTROL_ACPITCLICK = "carcontrol_acpitclick";

        @GIOTrack(value = "车控车辆路线页面坑位点击",
                trigger = "用户点击车控车辆路线页面按钮时触发",
                desc = "衡量车控车辆路线页面核心按钮点击")
        String CARCONTROL_ADDRESSPITCLICK = "carcontrol_addresspitclick";

        /**
         * Second-level air-conditioning page actions follow: reservation, back, opening the page,
         * slider adjustment and switch. Each has its own event string.
         */
        @GIOTrack(value = "爱车首页-空调二级-点击预约",
                trigger = "点击爱车首页-空调二级-点击预约",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_APPOINTMENT_CLICK = "carcontrol_airconditioning2nd_appointment_click";

        @GIOTrack(value = "爱车首页-空调二级-点击返回",
                trigger = "点击爱车首页-空调二级-返回",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_BACK_CLICK = "carcontrol_airconditioning2nd_back_click";

        @GIOTrack(value = "爱车首页-点击空调二级",
                trigger = "点击爱车首页-空调二级",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_CLICK = "carcontrol_airconditioning2nd_click";

        @GIOTrack(value = "爱车首页-空调二级-滑动调节",
                trigger = "点击爱车首页-空调二级-滑动调节",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_CONDITIONING = "carcontrol_airconditioning2nd_conditioning";

        @GIOTrack(value = "爱车首页-空调二级-点击开关",
                trigger = "点击爱车首页-空调二级-点击开关",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_SWITCH_CLICK = "carcontrol_airconditioning2nd_switch_click";

        /**
         * Switch commands on the second-level page are tracked as four events: inform and perform,
         * each over HTTP and over MQTT. Every one needs its own string so the four stay apart.
         */
        @GIOTrack(value = "点击空调二级页面开关HTTP下发事件",
                trigger = "空调二级页面开关HTTP下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__INFORM_HTTP = "carcontrol_airconditionings2nd_witch_inform_http";

        @GIOTrack(value = "点击空调二级页面开关MQTT下发事件",
                trigger = "空调二级页面开关MQTT下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__INFORM_MQTT = "carcontrol_airconditionings2nd_witch_inform_mqtt";

        @GIOTrack(value = "点击空调二级页面开关HTTP执行事件",
                trigger = "空调二级页面开关HTTP执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__PERFORM_HTTP = "carcontrol_airconditionings2nd_witch_perform_http";

        @GIOTrack(value = "点击空调二级页面开关MQTT执行事件",
                trigger = "空调二级页面开关MQTT执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__PERFORM_MQTT = "carcontrol_airconditioning2nd_switch_perform_mqtt";

        @GIOTrack(value = "爱车首页-点击空调开关",
                trigger = "点击爱车首页-空调开关",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONINGSWITCH_CLICK = "carcontrol_airconditioningswitch_click";

        /**
         * The home-page switch uses the same four-way split: inform and perform, each over HTTP
         * and over MQTT.
         */
        @GIOTrack(value = "爱车首页-点击空调开关HTTP下发事件",
                trigger = "空调开关HTTP下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_INFORM_HTTP = "carcontrol_airconditioningswitch_inform_http";

        @GIOTrack(value = "爱车首页-点击空调开关MQTT下发事件",
                trigger = "空调开关MQTT下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_INFORM_MQTT = "carcontrol_airconditioningswitch_inform_mqtt";

        @GIOTrack(value = "爱车首页-点击空调开关HTTP执行事件",
                trigger = "空调开关HTTP执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_PERFORM_HTTP = "carcontrol_airconditioningswitch_perform_http";

        @GIOTrack(value = "爱车首页-点击空调开关MQTT执行事件",
                trigger = "空调开关MQTT执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_PERFORM_MQTT = "carcontrol_airconditioningswitch_perform_mqtt";

    }

}
