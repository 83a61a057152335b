/*
 * Holds the string keys an analytics tracker reports, grouped by nested interfaces into page
 * variables, user variables, event variables and event names. The page-variable and event-name
 * keys carry a GIOTrack annotation whose value, trigger, desc, module and variables strings
 * describe when a key is sent and what it measures. No code runs here: every field is an
 * implicitly public static final String compile-time constant, so the literal is inlined into each
 * calling class and callers must be rebuilt when a value changes. Event entries name their
 * attached variables through the variables element as plain literals that repeat values from
 * GIO_EVENT_VARIABLES, so both places must be edited together. Some literals serve two roles, for
 * example permission_change, fail_reason and user_identity are both an event name and an
 * event-variable key, so only the enclosing interface tells which role a constant plays.
 */
package com.obnonex.common.tracker;

/**
 * Declares no methods and serves only as a namespace, so keys are reached as
 * GIOTrackConfig.GROUP.KEY; any class implementing it would also inherit all four nested type
 * names and could clash with its own members of the same names.
 */
public interface GIOTrackConfig {

    /**
     * Page-level variable keys: every literal ends in _pvar except ARTICLETITLE_VAR, which ends in
     * _var and holds the same literal as GIO_EVENT_VARIABLES.ARTICLETITLE_VAR. The reported key is
     * the literal, which is case-sensitive and mixes case (circleID_pvar, publishDate_pvar), so
     * renaming a Java constant changes nothing reported while editing a literal moves the data to
     * a new key.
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
     * User-level attribute keys, with no GIOTrack metadata. MOBILE and VIN hold the same literals,
     * mobile and vin, as the like-named constants in GIO_EVENT_VARIABLES, so the key string alone
     * does not show whether a value was set as a user attribute or attached to an event.
     */
    interface GIO_USER_VARIABLES {

        /**
         * Element-less marker; as a member of an interface it is implicitly public and static, so
         * outside code writes it as GIO_USER_VARIABLES.VariableId. It is a different type from the
         * VariableId nested in GIO_EVENT_VARIABLES even though both have the same simple name.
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
     * Keys for variables attached to single events; the variables element of entries in
     * GIO_STATISTICS_EVENT repeats several of these literals, such as checkin_entrance_var,
     * pitname_var, page_type_app and msgTopicCode_var. BRANCH_ENTRANCE_VAR and
     * CHECKIN_ENTRANCE_VAR hold the same literal, so as compile-time constants they cannot both be
     * case labels in one switch, and data sent under either lands on one key.
     */
    interface GIO_EVENT_VARIABLES {

        /**
         * Same simple name as GIO_USER_VARIABLES.VariableId but a separate type; a class that
         * imports both by simple name does not compile, so one of them has to be written
         * qualified.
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
         * Three form keys with no doc comment; like their siblings they are lowercase literals
         * ending in _var, and none of them appears in any variables list in GIO_STATISTICS_EVENT,
         * so nothing here ties them to a particular event.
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


        /**
         * Literal msg_content has no _var suffix, unlike most of this group; code that reads the
         * attribute back must use this exact string rather than a name built from the pattern.
         */
        String MSG_CONTENT= "msg_content";


        /**
         * The Java name GUARD_PAGE and the short literal page are unrelated in form; the tracker
         * only ever sees page, so this key must not collide with another attribute of the same
         * event.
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
     * Event names: value is a short label, trigger the firing condition, desc what is measured,
     * and variables the event-variable keys to attach. Because entries omit module, variables,
     * desc or trigger in various places and still compile, GIOTrack must declare defaults for
     * those elements; value is given on every use here. Elements are named, so their order inside
     * an annotation has no effect.
     */
    interface GIO_STATISTICS_EVENT {

        /**
         * Auto-lock switch on the owner or authorized cloud-key management page; its value,
         * trigger and desc texts are identical, so only the key atresia_switch separates it from
         * the auto-unlock and auto-welcome switch events further down.
         */
        @GIOTrack(value = "云钥匙_车主/授权钥匙管理_自动闭锁_开关",
                trigger = "云钥匙_车主/授权钥匙管理_自动闭锁_开关",
                desc = "云钥匙_车主/授权钥匙管理_自动闭锁_开关")
        String ATRESIA_SWITCH = "atresia_switch";

        /**
         * Display of the shared-key status on the cloud-key list page; OWNER_KEY_STATUS_SHOW
         * further down is its counterpart for the owner key on the same page, and the two differ
         * only in key and label.
         */
        @GIOTrack(value = "云钥匙_钥匙列表页面_分享钥匙状态_展示",
                trigger = "云钥匙_钥匙列表页面_分享钥匙状态_展示",
                desc = "衡量云钥匙_钥匙列表页面_分享钥匙状态_展示")
        String AUTHORIZED_KEY_STATUS_SHOW = "authorized_key_status_show";

        /**
         * The explicit empty array sets the attached variable list to none, whatever default
         * GIOTrack declares for variables; the trigger says it fires for every button on the
         * daily-benefit home page.
         */
        @GIOTrack(value = "每日福利首页核心按钮点击",
                trigger = "用户在每日福利首页点击按钮时触发",
                desc = "衡量每日福利各按钮的点击",
                variables = {})
        String BENEFITPITCLICK = "benefitpitclick";

        /**
         * Bluetooth pairing step of key activation on the my-car home page; the failure-reason
         * event FAIL_REASON later in this interface carries the same my-car, key-activation prefix
         * in its labels.
         */
        @GIOTrack(value = "爱车_首页_钥匙激活_蓝牙配对",
                trigger = "爱车_首页_钥匙激活_蓝牙配对",
                desc = "衡量爱车_首页_钥匙激活_蓝牙配对")
        String BLUETOOTH_PAIRING = "bluetooth_pairing";

        /**
         * A single string is Java shorthand for a one-element array. The literal is written out
         * rather than referencing GIO_EVENT_VARIABLES.BRANCH_ENTRANCE_VAR, so if that value ever
         * changes this text must change with it or the event will name a key no code sets.
         */
        @GIOTrack(value = "优选网点入口点击",
                trigger = "用户点击优选网点时触发",
                desc = "衡量优选网点点击数",
                variables = "checkin_entrance_var")
        String BRANCH_ENTRANCE = "branch_entrance";

        /**
         * One key covers every button on the car-control home page, per its trigger; with no
         * variables element, the annotation does not name any attribute that would tell the
         * buttons apart.
         */
        @GIOTrack(value = "车控首页坑位点击",
                trigger = "用户点击车控首页的各个按钮时触发",
                desc = "衡量车控首页核心按钮点击")
        String CARCONTROLPITCLICK = "carcontrolpitclick";

        /**
         * Counterpart of CARCONTROL_ADDRESSPITCLICK for the air-conditioning second-level page;
         * both follow the page-level pit-click pattern of one key for all buttons on a page.
         */
        @GIOTrack(value = "车控空调二级页面坑位点击",
                trigger = "用户点击车控空调二级页面按钮时触发",
                desc = "衡量车控空调二级页面核心按钮点击")
        String CARCONTROL_ACPITCLICK = "carcontrol_acpitclick";

        @GIOTrack(value = "车控车辆路线页面坑位点击",
                trigger = "用户点击车控车辆路线页面按钮时触发",
                desc = "衡量车控车辆路线页面核心按钮点击")
        String CARCONTROL_ADDRESSPITCLICK = "carcontrol_addresspitclick";

        /**
         * Start of the air-conditioning second-level click keys: appointment, back, entry, slider
         * adjustment and switch each get their own key, all grouped under the same desc for
         * car-link module button clicks.
         */
        @GIOTrack(value = "爱车首页-空调二级-点击预约",
                trigger = "点击爱车首页-空调二级-点击预约",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_APPOINTMENT_CLICK = "carcontrol_airconditioning2nd_appointment_click";

        /**
         * Back button on the air-conditioning second-level page; the cold, air-purifier and
         * seat-heating second-level pages each have a matching back_click key below.
         */
        @GIOTrack(value = "爱车首页-空调二级-点击返回",
                trigger = "点击爱车首页-空调二级-返回",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_BACK_CLICK = "carcontrol_airconditioning2nd_back_click";

        /**
         * Entry into the air-conditioning second-level page from the my-car home;
         * CARCONTROL_AIRCONDITIONSHOWGSECOND_SHOW records the page load that follows.
         */
        @GIOTrack(value = "爱车首页-点击空调二级",
                trigger = "点击爱车首页-空调二级",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_CLICK = "carcontrol_airconditioning2nd_click";

        /**
         * Slider adjustment on the air-conditioning second-level page; although the trigger text
         * begins with click, the label describes a slide, so this key is for the drag gesture.
         */
        @GIOTrack(value = "爱车首页-空调二级-滑动调节",
                trigger = "点击爱车首页-空调二级-滑动调节",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_CONDITIONING = "carcontrol_airconditioning2nd_conditioning";

        /**
         * Switch click inside the air-conditioning second-level page, distinct from
         * CARCONTROL_AIRCONDITIONINGSWITCH_CLICK, which records the switch on the my-car home page
         * itself.
         */
        @GIOTrack(value = "爱车首页-空调二级-点击开关",
                trigger = "点击爱车首页-空调二级-点击开关",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONING2ND_SWITCH_CLICK = "carcontrol_airconditioning2nd_switch_click";

        /**
         * First of four performance keys for the second-level air-conditioning switch: inform
         * marks the command being sent and perform its execution, each over HTTP or MQTT, giving a
         * two-by-two set grouped by desc as car-control performance state.
         */
        @GIOTrack(value = "点击空调二级页面开关HTTP下发事件",
                trigger = "空调二级页面开关HTTP下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__INFORM_HTTP = "carcontrol_airconditionings2nd_witch_inform_http";

        /**
         * MQTT sending step of the same switch command; each control below that has HTTP and MQTT
         * keys repeats this inform/perform split.
         */
        @GIOTrack(value = "点击空调二级页面开关MQTT下发事件",
                trigger = "空调二级页面开关MQTT下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__INFORM_MQTT = "carcontrol_airconditionings2nd_witch_inform_mqtt";

        /**
         * HTTP execution step of the second-level air-conditioning switch; the reported literal,
         * not the Java name, is what reports match on, and these four literals do not share one
         * spelling pattern.
         */
        @GIOTrack(value = "点击空调二级页面开关HTTP执行事件",
                trigger = "空调二级页面开关HTTP执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__PERFORM_HTTP = "carcontrol_airconditionings2nd_witch_perform_http";

        /**
         * MQTT execution step; its literal reads airconditioning2nd_switch while the two inform
         * and HTTP perform literals above read airconditionings2nd_witch, so copy each literal
         * exactly instead of rebuilding it from a prefix.
         */
        @GIOTrack(value = "点击空调二级页面开关MQTT执行事件",
                trigger = "空调二级页面开关MQTT执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH2nd__PERFORM_MQTT = "carcontrol_airconditioning2nd_switch_perform_mqtt";

        /**
         * Air-conditioning switch click on the my-car home page; the four keys that follow record
         * the HTTP and MQTT send and execute steps of that same command.
         */
        @GIOTrack(value = "爱车首页-点击空调开关",
                trigger = "点击爱车首页-空调开关",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_AIRCONDITIONINGSWITCH_CLICK = "carcontrol_airconditioningswitch_click";

        /**
         * Sending of the home-page air-conditioning command over HTTP; its literal follows the
         * constant name, unlike the second-level set above.
         */
        @GIOTrack(value = "爱车首页-点击空调开关HTTP下发事件",
                trigger = "空调开关HTTP下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_INFORM_HTTP = "carcontrol_airconditioningswitch_inform_http";

        @GIOTrack(value = "爱车首页-点击空调开关MQTT下发事件",
                trigger = "空调开关MQTT下发事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_INFORM_MQTT = "carcontrol_airconditioningswitch_inform_mqtt";

        /**
         * Execution over HTTP for the home-page air-conditioning switch; pairs with the MQTT
         * perform key below to cover both channels.
         */
        @GIOTrack(value = "爱车首页-点击空调开关HTTP执行事件",
                trigger = "空调开关HTTP执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_PERFORM_HTTP = "carcontrol_airconditioningswitch_perform_http";

        @GIOTrack(value = "爱车首页-点击空调开关MQTT执行事件",
                trigger = "空调开关MQTT执行事件",
                desc = "衡量车控功能性能状态")
        String CARCONTROL_AIRCONDITIONINGSWITCH_PERFORM_MQTT = "carcontrol_airconditioningswitch_perform_mqtt";


        /**
         * Sentry-mode keys named CARCONTROL_CLICK_* report literals starting with
         * click_sentrymode_, without the carcontrol_ prefix, so lookups by prefix must use the
         * literal form; this one is the quit choice on the sentry-mode user agreement and privacy
         * policy dialog.
         */
        @GIOTrack(desc = "衡量车控爱车首页哨兵模式用户协议及隐私政策退出点击", value = "爱车首页哨兵模式用户协议及隐私政策退出点击", trigger = "点击-哨兵模式-用户协议及隐私政策-退出")
        String CARCONTROL_CLICK_PRIVACY_AGREEMENT_QUIT = "click_sentrymode_privacy_agreement_quit";

        /**
         * Agree choice on the same sentry-mode agreement dialog; together with the quit and read
         * keys it covers all three actions that dialog offers in this interface.
         */
        @GIOTrack(desc = "衡量车控爱车首页哨兵模式用户协议及隐私政策同意点击", value = "爱车首页哨兵模式用户协议及隐私政策同意点击", trigger = "点击-哨兵模式-用户协议及隐私政策-同意")
        String CARCONTROL_CLICK_PRIVACY_AGREEMENT_AGREE = "click_sentrymode_privacy_agreement_agree";

        /**
         * Opening the agreement text from the sentry-mode dialog, before the user agrees or quits.
         */
        @GIOTrack(desc = "衡量车控爱车首页哨兵模式用户协议及隐私政策阅读点击", value = "爱车首页哨兵模式用户协议及隐私政策阅读点击", trigger = "点击-哨兵模式-阅读用户协议及隐私政策")
        String CARCONTROL_CLICK_PRIVACY_AGREEMENT_READ = "click_sentrymode_privacy_agreement_read";

        /**
         * Handle-now choice on a sentry-mode alarm; the ignore and whistle-warning keys below are
         * the other responses to the same alarm.
         */
        @GIOTrack(desc = "衡量车控哨兵模式报警-立即处理点击", value = "哨兵模式报警-立即处理", trigger = "点击-哨兵模式-哨兵模式报警-立即处理")
        String CARCONTROL_CLICK_SENTRYMODE_ALARM_IMMEDIATE_DEAL_WITH = "click_sentrymode_alarm_immediate_deal_with";

        @GIOTrack(desc = "衡量车控哨兵模式报警-忽略点击", value = "哨兵模式报警-忽略点击", trigger = "点击-哨兵模式-哨兵模式报警-忽略")
        String CARCONTROL_CLICK_SENTRYMODE_ALARM_IGNORE = "click_sentrymode_alarm_ignore";

        /**
         * Whistle-warning choice on a sentry-mode alarm; CARCONTROL_CLICK_SENTRYMODE_STOP_ALARM
         * further down records stopping the whistle from the history log.
         */
        @GIOTrack(desc = "衡量车控哨兵模式报警-鸣笛警告点击", value = "哨兵模式报警-鸣笛警告", trigger = "点击-哨兵模式-哨兵模式报警-鸣笛警告")
        String CARCONTROL_CLICK_SENTRYMODE_ALARM_WHISTLE = "click_sentrymode_alarm_whistle";

        /**
         * Despite CLICK in the name, the trigger text starts with state, so this key records
         * sentry mode entering an exception state rather than a tap.
         */
        @GIOTrack(desc = "衡量车控哨兵模式-异常点击", value = "哨兵模式-异常", trigger = "状态-哨兵模式-异常")
        String CARCONTROL_CLICK_SENTRYMODE_EXCEPTION = "click_sentrymode_exception";

        /**
         * Also a state key, not a tap: sentry mode shown as closed;
         * CARCONTROL_CLICK_SENTRYMODE_OPENED is the matching opened state.
         */
        @GIOTrack(desc = "衡量车控哨兵模式-已关闭场景", value = "哨兵模式-已关闭场景", trigger = "状态-哨兵模式-已关闭")
        String CARCONTROL_CLICK_SENTRYMODE_CLOSED = "click_sentrymode_closed";

        /**
         * Tap on one sentry-mode history record, as opposed to
         * CARCONTROL_CLICK_SENTRYMODE_HISTORY_MORE, which opens the longer history list.
         */
        @GIOTrack(desc = "衡量车控哨兵模式一条历史记录点击", value = "哨兵模式一条历史记录点击", trigger = "点击-哨兵模式-点击一条历史记录")
        String CARCONTROL_CLICK_SENTRYMODE_HISTORY_ITEM = "click_sentrymode_history_item";

        @GIOTrack(desc = "衡量车控哨兵模式查看更多历史点击", value = "哨兵模式查看更多历史点击", trigger = "点击-哨兵模式-点击查看更多历史")
        String CARCONTROL_CLICK_SENTRYMODE_HISTORY_MORE = "click_sentrymode_history_more";

        /**
         * Tap that turns sentry mode off; the literal says immediate_close to mirror the
         * immediate_open key below.
         */
        @GIOTrack(desc = "衡量车控哨兵模式关闭点击", value = "哨兵模式关闭点击", trigger = "点击-哨兵模式-关闭哨兵模式")
        String CARCONTROL_CLICK_SENTRYMODE_IMMEDIATE_CLOSE = "click_sentrymode_immediate_close";

        @GIOTrack(desc = "衡量车控哨兵模式立即开启点击", value = "哨兵模式立即开启点击", trigger = "点击-哨兵模式-立即开启")
        String CARCONTROL_CLICK_SENTRYMODE_IMMEDIATE_OPEN = "click_sentrymode_immediate_open";

        /**
         * Keys ending in _show carry the desc for page-load counts; this one is the air-purifier
         * second-level page, while clicks on that page use _click keys.
         */
        @GIOTrack(desc = "衡量车控页面加载量", value = "爱车首页-空气净化器二级页面", trigger = "爱车首页-空气净化器二级页面")
        String CARCONTROL_CLEANSECOND_SHOW = "carcontrol_cleansecond_show";

        /**
         * Air-purifier second-level switch performance set: HTTP and MQTT, inform and perform,
         * four keys in all, in a different order from the air-conditioning set.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关HTTP执行事件", trigger = "空气净化器二级开关HTTP执行事件")
        String CARCONTROL_CLEAN2ND_SWITCH_PERFORM_HTTP = "carcontrol_clean2nd_switch_perform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关HTTP下发事件", trigger = "空气净化器二级开关HTTP下发事件")
        String CARCONTROL_CLEAN2ND_SWITCH_INFORM_HTTP = "carcontrol_clean2nd_switch_inform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关MQTT执行事件", trigger = "空气净化器二级开关MQTT执行事件")
        String CARCONTROL_CLEAN2ND_SWITCH_PERFORM_MQTT = "carcontrol_clean2nd_switch_perform_mqtt";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "空气净化器二级-开关MQTT下发事件", trigger = "空气净化器二级开关MQTT下发事件")
        String CARCONTROL_CLEAN2ND_SWITCH_INFORM_MQTT = "carcontrol_clean2nd_switch_inform_mqtt";

        /**
         * Air-purifier switch tap on the my-car home page; its HTTP and MQTT send and execute keys
         * are spread across this group rather than kept together.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器-点击开关", trigger = "点击爱车首页-空气净化器-点击开关")
        String CARCONTROL_CLEANSWITCH_CLICK = "carcontrol_cleanswitch_click";

        /**
         * MQTT execution of the home-page air-purifier switch; the matching HTTP inform, HTTP
         * perform and MQTT inform keys appear further down.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关MQTT执行事件", trigger = "爱车首页-空气净化器开关MQTT执行事件")
        String CARCONTROL_CLEANSWITCH_PERFORM_MQTT = "carcontrol_cleanswitch_perform_mqtt";

        /**
         * Appointment tap on the air-purifier second-level page; CARCONTROL_APPOINTMENTCLICK
         * further down is the general appointment-add key used across car-control pages.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器二级-点击预约", trigger = "点击爱车首页-空气净化器二级-点击预约")
        String CARCONTROL_CLEAN2ND_APPOINTMENT_CLICK = "carcontrol_clean2nd_appointment_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器二级-点击返回", trigger = "点击爱车首页-空气净化器二级-点击返回")
        String CARCONTROL_CLEAN2ND_BACK_CLICK = "carcontrol_clean2nd_back_click";

        /**
         * Entry tap into the air-purifier second-level page, followed by the page-load key
         * CARCONTROL_CLEANSECOND_SHOW.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器-点击二级", trigger = "点击爱车首页-空气净化器-点击二级")
        String CARCONTROL_CLEAN2ND_CLICK = "carcontrol_clean2nd_click";

        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关HTTP下发事件", trigger = "爱车首页-空气净化器开关HTTP下发事件")
        String CARCONTROL_CLEANSWITCH_INFORM_HTTP = "carcontrol_cleanswitch_inform_http";

        /**
         * Switch tap inside the air-purifier second-level page, distinct from the home-page switch
         * key CARCONTROL_CLEANSWITCH_CLICK.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-空气净化器二级-点击开关", trigger = "点击爱车首页-空气净化器二级-点击开关")
        String CARCONTROL_CLEAN2ND_SWITCH_CLICK = "carcontrol_clean2nd_switch_click";

        /**
         * HTTP执行事件
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关HTTP执行事件", trigger = "爱车首页-空气净化器开关HTTP执行事件")
        String CARCONTROL_CLEANSWITCH_PERFORM_HTTP = "carcontrol_cleanswitch_perform_http";

        /**
         * Page-load key for the air-conditioning second-level page; the literal
         * airconditionshowgsecond does not follow the pattern of the other second-level show keys,
         * so match on it exactly.
         */
        @GIOTrack(desc = "衡量车控页面加载量", value = "爱车首页-空调二级页面", trigger = "爱车首页-空调二级页面")
        String CARCONTROL_AIRCONDITIONSHOWGSECOND_SHOW = "carcontrol_airconditionshowgsecond_show";

        /**
         * 衡量车控不同页面预约添加按钮点击,
         * 用户在车控板块不同页面点击预约添加按钮时触发
         */
        @GIOTrack(desc = "衡量车控不同页面预约添加按钮点击", value = "预约添加按钮点击", trigger = "用户在车控板块不同页面点击预约添加按钮时触发")
        String CARCONTROL_APPOINTMENTCLICK = "carcontrol_appointmentclick";

        /**
         * Back tap on the my-car home page; each second-level page has its own back key, so this
         * one covers the home page alone.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击返回", trigger = "点击爱车首页-返回")
        String CARCONTROL_BACK_CLICK = "carcontrol_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击蓝牙控制", trigger = "点击爱车首页-蓝牙控制")
        String CARCONTROL_BLUETOOTH_CLICK = "carcontrol_bluetooth_click";

        /**
         * Opening the vehicle list from the my-car home; CARCONTROL_CARLIST_TYPE_CLICK records
         * choosing a model inside that list.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击车辆列表", trigger = "点击爱车首页-爱车列表")
        String CARCONTROL_CARLIST_CLICK = "carcontrol_carlist_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", value = "爱车首页-点击车辆列表-点击车型", trigger = "点击爱车首页-爱车列表-点击车型")
        String CARCONTROL_CARLIST_TYPE_CLICK = "carcontrol_carlist_type_click";

        /**
         * MQTT sending of the home-page air-purifier switch command, completing the four
         * performance keys with the ones above.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", value = "爱车首页-点击空气净化器开关MQTT下发事件", trigger = "爱车首页-空气净化器开关MQTT下发事件")
        String CARCONTROL_CLEANSWITCH_INFORM_MQTT = "carcontrol_cleanswitch_inform_mqtt";


        // ---------------------衡量车控--------------------------

        /**
         * 衡量车控-哨兵模式相关点击事件
         */

        @GIOTrack(trigger = "点击-哨兵模式-定时功能",
                value = "哨兵模式-更多-定时功能",
                desc = "衡量车控哨兵模式-更多-定时功能")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_DURATION_TIME_LINK = "click_sentrymode_more_duration_time_link";

        /**
         * Sentry-mode More page timer keys: the link into the timer feature, the timer switch, and
         * a custom duration; GIO_EVENT_VARIABLES.DURATION_TIME is the attribute key holding a
         * length of time.
         */
        @GIOTrack(trigger = "点击-哨兵模式-定时切换",
                value = "哨兵模式-更多-定时切换",
                desc = "衡量车控哨兵模式-更多-定时切换")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_DURATION_TIME_SWITCH = "click_sentrymode_more_duration_time_switch";

        /**
         * Custom-duration choice under the sentry-mode timer; its literal adds custom_ while the
         * constant name does not, so use the literal.
         */
        @GIOTrack(trigger = "点击-哨兵模式-定时切换-自定义",
                value = "哨兵模式-更多-定时切换-自定义",
                desc = "衡量车控哨兵模式-更多-定时切换-自定义")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_DURATION_TIME = "click_sentrymode_more_custom_duration_time";

        /**
         * Sensitivity tap on the sentry-mode page itself;
         * CARCONTROL_CLICK_SENTRYMODE_MORE_SENSIBILITY_LINK is the same action reached through the
         * More page.
         */
        @GIOTrack(trigger = "点击-哨兵模式-点击灵敏度",
                value = "哨兵模式灵敏度点击",
                desc = "衡量车控哨兵模式灵敏度点击")
        String CARCONTROL_CLICK_SENTRYMODE_SENSIBILITY = "click_sentrymode_sensibility";

        @GIOTrack(trigger = "点击-哨兵模式-更多-点击灵敏度",
                value = "哨兵模式-更多-点击灵敏度",
                desc = "衡量车控哨兵模式-更多-点击灵敏度")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_SENSIBILITY_LINK = "click_sentrymode_more_sensibility_link";

        /**
         * Help link on the sentry-mode More page; the label and desc both nest it under More.
         */
        @GIOTrack(trigger = "点击-哨兵模式-更多-点击帮助",
                value = "哨兵模式-更多-点击帮助",
                desc = "衡量车控哨兵模式-更多-点击帮助")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_HELP_LINK = "click_sentrymode_more_help_link";

        /**
         * Opening the sentry-mode More page; the timer, sensitivity and help keys above record
         * actions taken from it.
         */
        @GIOTrack(trigger = "点击-哨兵模式-更多",
                value = "哨兵模式-哨兵模式-更多",
                desc = "衡量车控哨兵模式-哨兵模式-更多")
        String CARCONTROL_CLICK_SENTRYMODE_MORE_HOME = "click_sentrymode_more_home";

        /**
         * Stopping the alarm whistle from the sentry-mode history log, which follows the
         * whistle-warning key recorded on the alarm.
         */
        @GIOTrack(trigger = "点击-哨兵模式-停止鸣笛",
                value = "哨兵模式-历史日志-停止鸣笛",
                desc = "衡量车控哨兵模式-历史日志-停止鸣笛")
        String CARCONTROL_CLICK_SENTRYMODE_STOP_ALARM = "click_sentrymode_stop_alarm";

        /**
         * State key for sentry mode shown as on, paired with CARCONTROL_CLICK_SENTRYMODE_CLOSED.
         */
        @GIOTrack(trigger = "状态-哨兵模式-已开启",
                value = "哨兵模式-已开启场景",
                desc = "衡量车控哨兵模式-已开启场景")
        String CARCONTROL_CLICK_SENTRYMODE_OPENED = "click_sentrymode_opened";

        /**
         * State key for a sentry-mode push message; the CLICK in the constant name does not make
         * it a tap.
         */
        @GIOTrack(trigger = "状态-哨兵模式-推送",
                value = "哨兵模式-推送场景",
                desc = "衡量车控哨兵模式-推送场景")
        String CARCONTROL_CLICK_SENTRYMODE_PUSH_MSG = "click_sentrymode_push_msg";

        /**
         * Refusing the notification permission prompt in sentry mode;
         * CARCONTROL_CLICK_SENTRYMODE_NOTIFICATION_TO_OPEN is the accept choice.
         */
        @GIOTrack(trigger = "点击-哨兵模式-通知权限-暂不开启",
                value = "哨兵模式通知权限暂不开启点击",
                desc = "衡量车控哨兵模式通知权限暂不开启点击")
        String CARCONTROL_CLICK_SENTRYMODE_NOTIFICATION_TO_REFUSE = "click_sentrymode_notification_to_refuse";

        /**
         * Accept choice on the sentry-mode notification permission prompt; unlike its sibling, the
         * desc text omits the measuring prefix and repeats the label.
         */
        @GIOTrack(trigger = "点击-哨兵模式-通知权限-去开启",
                value = "哨兵模式通知权限去开启点击",
                desc = "哨兵模式通知权限去开启点击")
        String CARCONTROL_CLICK_SENTRYMODE_NOTIFICATION_TO_OPEN = "click_sentrymode_notification_to_open";

        /**
         * Sentry snapshot keys: ignore, switch viewing direction, view now, view snapshot and save
         * to phone each get their own literal under click_sentrymode_snapshot_.
         */
        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-忽略",
                value = "哨兵模式-哨兵快照-忽略场景",
                desc = "衡量车控哨兵模式-哨兵快照-忽略场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_ALERT_IGNORE = "click_sentrymode_snapshot_alert_ignore";

        /**
         * Switching the viewing direction of a sentry snapshot.
         */
        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-快照方位查看",
                value = "哨兵模式-哨兵快照-快照方位查看场景",
                desc = "衡量车控哨兵模式-哨兵快照-快照方位查看场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_SWITCH_DIRECTION = "click_sentrymode_snapshot_switch_direction";

        /**
         * View-now choice on a snapshot alert; the literal drops the word switch that appears in
         * the constant name.
         */
        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-立即查看",
                value = "哨兵模式-哨兵快照-立即查看场景",
                desc = "衡量车控哨兵模式-哨兵快照-立即查看场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_SWITCH_ALERT_IMMEDIATE_CHECK = "click_sentrymode_snapshot_alert_immediate_check";

        @GIOTrack(trigger = "点击-哨兵模式-哨兵快照-查看快照",
                value = "哨兵模式-哨兵快照-查看快照场景",
                desc = "衡量车控哨兵模式-哨兵快照-查看快照场景")
        String CARCONTROL_CLICK_SENTRYMODE_SNAPSHOT_CHECK = "click_sentrymode_snapshot_check";

        /**
         * Saving a sentry snapshot to the phone; the literal calls it download.
         */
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
         * Sentry switch on the my-car home page, as opposed to
         * CARCONTROL_CLICK_SENTRYMODE_IMMEDIATE_OPEN and IMMEDIATE_CLOSE on the sentry page.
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
         * Cooling second-level page clicks: switch, back, appointment and entry, matching the set
         * the air-conditioning and air-purifier pages have.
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

        /**
         * Entry into the cooling second-level page; CARCONTROL_CLODSECOND_SHOW above records its
         * page load under the literal carcontrol_clodsecond_show.
         */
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
         * Back tap on the passenger seat-heating second-level page; the rest of the passenger
         * seat-heating keys follow the driver seat-heating ones further down.
         */
        @GIOTrack(trigger = "点击爱车首页-副驾加热二级-点击返回",
                value = "爱车首页-副驾加热二级-点击返回",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COPILOTHEAT2ND_BACK_CLICK = "carcontrol_copilotheat2nd_back_click";

        /**
         * Appointment tap on the passenger seat-heating second-level page.
         */
        @GIOTrack(trigger = "点击爱车首页-副驾加热二级-点击预约",
                value = "爱车首页-副驾加热二级-点击预约",
                desc = "衡量车联模块各按钮点击")
        String CARCONTROL_COPILOTHEAT2ND_APPOINTMENT_CLICK = "carcontrol_copilotheat2nd_appointment_click";

        /**
         * Driver seat-heating switch tap on the my-car home page; the four keys after it record
         * sending and execution of that command over MQTT and HTTP.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾加热",
                trigger = "点击爱车首页-主驾加热",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEATSWITCH_CLICK = "carcontrol_driverheatswitch_click";

        /**
         * The double underscore in names like CARCONTROL_DRIVERHEATSWITCH__INFORM_MQTT is not in
         * the literal, which uses a single underscore; only the literal is reported.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾加热开关MQTT下发事件",
                trigger = "主驾加热开关MQTT下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__INFORM_MQTT = "carcontrol_driverheatswitch_inform_mqtt";

        /**
         * MQTT execution of the home-page driver seat-heating switch.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾加热开关MQTT执行事件",
                trigger = "主驾加热开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__PERFORM_MQTT = "carcontrol_driverheatswitch_perform_mqtt";

        /**
         * HTTP sending of the home-page driver seat-heating switch command.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾加热开关HTTP下发事件",
                trigger = "主驾加热开关HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__INFORM_HTTP = "carcontrol_driverheatswitch_inform_http";

        /**
         * HTTP execution of the home-page driver seat-heating switch, last of its four performance
         * keys.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾加热开关HTTP执行事件",
                trigger = "主驾加热开关HTTP执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEATSWITCH__PERFORM_HTTP = "carcontrol_driverheatswitch_perform_http";

        /**
         * Entry into the driver seat-heating second-level page; the label says driver second-level
         * without naming heating.
         */
        @GIOTrack(
                value = "爱车首页-点击主驾二级",
                trigger = "点击爱车首页-主驾二级",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEAT2ND_CLICK = "carcontrol_driverheat2nd_click";

        /**
         * Switch tap inside the driver seat-heating second-level page, distinct from the home-page
         * key CARCONTROL_DRIVERHEATSWITCH_CLICK.
         */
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
         * Second-level driver seat-heating performance set; these literals keep _switch_ before
         * inform or perform, unlike the passenger second-level set below.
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

        /**
         * MQTT execution of the driver seat-heating second-level switch, closing that set of four.
         */
        @GIOTrack(
                value = "主驾加热二级-点击主驾加热开关MQTT执行事件",
                trigger = "主驾加热二级开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_DRIVERHEAT2ND_SWITCH__PERFORM_MQTT = "carcontrol_driverheat2nd_switch_perform_mqtt";

        /**
         * Page-load key for the driver seat-heating second-level page.
         */
        @GIOTrack(
                value = "爱车首页-主驾加热二级页面",
                trigger = "爱车首页-主驾加热二级页面",
                desc = "衡量车控页面加载量"
        )
        String CARCONTROL_DRIVERHEATSECOND_SHOW = "carcontrol_driverheatsecond_show";

        /**
         * Appointment tap on the driver seat-heating second-level page.
         */
        @GIOTrack(
                value = "爱车首页-主驾二级-点击预约",
                trigger = "点击爱车首页-主驾二级-点击预约",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_DRIVERHEAT2ND_APPOINTMENT_CLICK = "carcontrol_driverheat2nd_appointment_click";

        /**
         * Home-page passenger seat-heating performance keys: MQTT and HTTP, inform and perform.
         */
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

        /**
         * Passenger seat-heating switch tap on the my-car home page, whose command the four keys
         * above track.
         */
        @GIOTrack(
                value = "爱车首页-副驾加热-点击开关",
                trigger = "点击爱车首页-副驾加热-点击开关",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_COPILOTHEATSWITCH_CLICK = "carcontrol_copilotheatswitch_click";

        /**
         * Page-load key for the passenger seat-heating second-level page.
         */
        @GIOTrack(
                value = "爱车首页-副驾加热二级页面",
                trigger = "爱车首页-副驾加热二级页面",
                desc = "衡量车控页面加载量"
        )
        String CARCONTROL_COPILOTHEATSECOND_SHOW = "carcontrol_copilotheatsecond_show";

        /**
         * Second-level passenger seat-heating performance set; its literals omit the _switch_ that
         * the driver second-level literals contain, so copy them exactly.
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

        /**
         * MQTT execution of the passenger second-level switch, fourth of that set.
         */
        @GIOTrack(
                value = "副驾加热二级-点击副驾加热开关MQTT执行事件",
                trigger = "副驾加热二级页面开关MQTT执行事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH__PERFORM_MQTT = "carcontrol_copilotheat2nd_perform_mqtt";

        /**
         * Entry into the passenger seat-heating second-level page.
         */
        @GIOTrack(
                value = "爱车首页-副驾加热-点击二级",
                trigger = "点击爱车首页-副驾加热-点击二级",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_COPILOTHEAT2ND_CLICK = "carcontrol_copilotheat2nd_click";

        /**
         * Switch tap inside the passenger seat-heating second-level page.
         */
        @GIOTrack(
                value = "爱车首页-副驾加热二级-点击开关",
                trigger = "点击爱车首页-副驾加热二级-点击开关",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_COPILOTHEAT2ND_SWITCH_CLICK = "carcontrol_copilotheat2nd_switch_click";

        /**
         * Showroom tap from the my-car home; CARCONTROL_EXHIBITION_SHOW records the showroom page
         * load.
         */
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

        /**
         * Authorize-to-friends-and-family tap on the my-car home page;
         * CARCONTROL_MYCAR_FRIEND_CLICK records the same action reached through the my-car page.
         */
        @GIOTrack(
                value = "爱车首页-点击授权给亲友",
                trigger = "点击爱车首页-授权给亲友",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_FRIEND_CLICK = "carcontrol_friend_click";

        /**
         * Front-trunk tap on the my-car home page; CARCONTROL_HOOD_INFORM_HTTP records the HTTP
         * sending of its command.
         */
        @GIOTrack(
                value = "爱车首页-点击前备箱",
                trigger = "点击爱车首页-前备箱",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_HOOD_CLICK = "carcontrol_hood_click";

        @GIOTrack(
                value = "爱车首页-点击前备箱HTTP下发事件",
                trigger = "前备箱HTTP下发事件",
                desc = "衡量车控功能性能状态"
        )
        String CARCONTROL_HOOD_INFORM_HTTP = "carcontrol_hood_inform_http";

        /**
         * Find-car tap on the my-car home page.
         */
        @GIOTrack(
                value = "爱车首页-点击寻车",
                trigger = "点击爱车首页-寻车",
                desc = "衡量车联模块各按钮点击"
        )
        String CARCONTROL_FIND_CLICK = "carcontrol_find_click";

        /**
         * One key for the entry buttons of car-control features, per its trigger; the curly quotes
         * are part of the text, not Java syntax.
         */
        @GIOTrack(
                value = "车控相关功能入口按钮点击",
                trigger = "用户点击车控相关功能“入口”按钮时触发",
                desc = "衡量车控相关功能“入口”按钮点击"
        )
        String CARCONTROL_ENTRYPITCLICK = "carcontrol_entrypitclick";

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


        /** 充电服务点击 */
        @GIOTrack(desc = "衡量充电服务页面核心按钮点击", trigger = "用户点击充电服务页面按钮时触发", value = "充电服务页面坑位点击")
        String CHARGINGSERVICEPITCLICK = "chargingservicepitclick";

        /** 充电服务点击 */
        @GIOTrack(desc = "计算该按钮点击量", trigger = "用户点击该按钮时触发", value = "充电服务点击", variables = {})
        String CHARGE_SERVICE = "charge_service";

        /** 滴滴代驾服务点击 */
        @GIOTrack(desc = "计算该按钮点击量", trigger = "用户点击该按钮时触发", value = "滴滴代驾服务点击", variables = {})
        String DIDI_DRIVE = "didi_drive";

        /**
         * Startup welcome message tap on the my-car home page; CARCONTROL_MYCAR_WELCOME_CLICK is
         * the same action from the my-car page.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-开机欢迎语", value = "爱车首页-点击开机欢迎语")
        String CARCONTROL_WELCOME_CLICK = "carcontrol_welcome_click";

        /**
         * Pit-click key for buttons on the startup welcome message page, one key for all of them.
         */
        @GIOTrack(desc = "衡量车控开机欢迎语页面核心按钮点击", trigger = "用户点击车控开机欢迎语页面按钮时触发", value = "车控相关功能“入口”按钮点击")
        String CARCONTROL_WELCOMEPITCLICK = "carcontrol_welcomepitclick";

        /**
         * Back tap on the vehicle status page; the tap that opens it and its page load have their
         * own keys below.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-车辆状态-返回", value = "爱车首页-车辆状态-点击返回")
        String CARCONTROL_STATE_BACK_CLICK = "carcontrol_state_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-车辆状态", value = "爱车首页-点击车辆状态")
        String CARCONTROL_STATE_CLICK = "carcontrol_state_click";

        /**
         * Page-load key for the vehicle status page.
         */
        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页-车辆状态页面", value = "爱车首页-车辆状态页面")
        String CARCONTROL_STATE_SHOW = "carcontrol_state_show";

        /**
         * Charging-pile tap on the my-car home page; the add, back and list keys record actions
         * inside the pile page.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-充电桩", value = "爱车首页-点击充电桩")
        String CARCONTROL_PILE_CLICK = "carcontrol_pile_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-充电桩-列表", value = "爱车首页-充电桩-点击列表")
        String CARCONTROL_PILE_LIST_CLICK = "carcontrol_pile_list_click";

        /**
         * Page-load key for the charging-pile page; its trigger text names it the charging-status
         * page.
         */
        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页-充电状态页面", value = "爱车首页-充电桩页面")
        String CARCONTROL_PILE_SHOW = "carcontrol_pile_show";

        /**
         * Pit-click key for buttons on the private-pile charging page.
         */
        @GIOTrack(desc = "衡量车控私桩充电页面核心按钮点击", trigger = "用户点击车控私桩充电页面按钮时触发", value = "车控私桩充电页面坑位点击")
        String CARCONTROL_PRIVATE_PILEPITCLICK = "carcontrol_private_pilepitclick";

        /**
         * Unlock tap on the my-car home page; its HTTP and MQTT send and execute keys follow
         * CHECKIN and COMMENT_ARTICLE below.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-解锁", value = "爱车首页-点击解锁")
        String CARCONTROL_UNLOCK_CLICK = "carcontrol_unlock_click";

        /**
         * Sentry-mode tap on the my-car home page, as opposed to the sentry home entry key
         * CARCONTROL_CLICK_SENTRYMODE_INTO_HOME.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-哨兵模式", value = "爱车首页-点击哨兵模式")
        String CARCONTROL_SENTRY_CLICK = "carcontrol_sentry_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-语音定制", value = "爱车首页-点击语音定制")
        String CARCONTROL_VOICE_CLICK = "carcontrol_voice_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-行程管理", value = "爱车首页-点击行程管理")
        String CARCONTROL_TRIP_CLICK = "carcontrol_trip_click";

        /**
         * Trunk tap on the my-car home page; CARCONTROL_TRUNK_INFORM_HTTP and its three siblings
         * track the command.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-后备箱", value = "爱车首页-点击后备箱")
        String CARCONTROL_TRUNK_CLICK = "carcontrol_trunk_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-通讯流量", value = "爱车首页-点击通讯流量")
        String CARCONTROL_TRAFFIC_CLICK = "carcontrol_traffic_click";

        /**
         * Scan-code page actions: back, bind vehicle, head-unit login and private pile each have
         * their own key, with the scan entry and page load after them.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-返回", value = "爱车首页-扫码-点击返回")
        String CARCONTROL_QRCODE_BACK_CLICK = "carcontrol_qrcode_back_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-绑车", value = "爱车首页-扫码-点击绑车")
        String CARCONTROL_QRCODE_BIND_CLICK = "carcontrol_qrcode_bind_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-车机登录", value = "爱车首页-扫码-点击车机登录")
        String CARCONTROL_QRCODE_LOGIN_CLICK = "carcontrol_qrcode_login_click";

        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击扫码-私桩", value = "爱车首页-扫码-点击私桩")
        String CARCONTROL_QRCODE_PILE_CLICK = "carcontrol_qrcode_pile_click";

        /**
         * Scan-code tap on the my-car home page.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-扫码", value = "爱车首页-点击扫码")
        String CARCONTROL_QRCODE_CLICK = "carcontrol_qrcode_click";

        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页-扫码页面", value = "爱车首页-扫码页面")
        String CARCONTROL_QRCODE_SHOW = "carcontrol_qrcode_show";

        /**
         * Pull-to-refresh on the my-car home page; the gesture is counted under the button-click
         * desc.
         */
        @GIOTrack(desc = "衡量车联模块各按钮点击", trigger = "点击爱车首页-下拉刷新", value = "爱车首页-下拉刷新")
        String CARCONTROL_REFRESH_DROP = "carcontrol_refresh_drop";

        /**
         * Page-load key for the my-car home page itself.
         */
        @GIOTrack(desc = "衡量车控页面加载量", trigger = "爱车首页", value = "爱车首页")
        String CARCONTROL_SHOW = "carcontrol_show";

        /**
         * Attaches checkin_entrance_var, the same literal BRANCH_ENTRANCE lists, so both events
         * report their entry point under one attribute key.
         */
        @GIOTrack(desc = "衡量签到数", trigger = "用户点击签到时触发", value = "签到入口", variables = "checkin_entrance_var")
        String CHECKIN = "checkin";

        /**
         * Article comment success; LIKE_ARTICLE further down carries identical value, trigger and
         * desc, so only the key tells these two apart.
         */
        @GIOTrack(desc = "衡量各文章评论次数", trigger = "用户评论各文章成功时触发", value = "文章评论成功")
        String COMMENT_ARTICLE = "comment_article";

        /**
         * Unlock performance set: HTTP and MQTT, inform and perform.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁HTTP下发事件", value = "爱车首页-点击解锁HTTP下发事件")
        String CARCONTROL_UNLOCK_INFORM_HTTP = "carcontrol_unlock_inform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁HTTP执行事件", value = "爱车首页-点击解锁HTTP执行事件")
        String CARCONTROL_UNLOCK_PERFORM_HTTP = "carcontrol_unlock_perform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁MQTT下发事件", value = "爱车首页-点击解锁MQTT下发事件")
        String CARCONTROL_UNLOCK_INFORM_MQTT = "carcontrol_unlock_inform_mqtt";

        /**
         * MQTT execution of the unlock command, fourth of its set.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "解锁MQTT执行事件", value = "爱车首页-点击解锁MQTT执行事件")
        String CARCONTROL_UNLOCK_PERFORM_MQTT = "carcontrol_unlock_perform_mqtt";

        /**
         * Trunk performance set, laid out like the unlock set above it.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱HTTP下发事件", value = "爱车首页-点击后备箱HTTP下发事件")
        String CARCONTROL_TRUNK_INFORM_HTTP = "carcontrol_trunk_inform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱HTTP执行事件", value = "爱车首页-点击后备箱HTTP执行事件")
        String CARCONTROL_TRUNK_PERFORM_HTTP = "carcontrol_trunk_perform_http";

        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱MQTT下发事件", value = "爱车首页-点击后备箱MQTT下发事件")
        String CARCONTROL_TRUNK_INFORM_MQTT = "carcontrol_trunk_inform_mqtt";

        /**
         * MQTT execution of the trunk command, fourth of its set.
         */
        @GIOTrack(desc = "衡量车控功能性能状态", trigger = "后备箱MQTT执行事件", value = "爱车首页-点击后备箱MQTT执行事件")
        String CARCONTROL_TRUNK_PERFORM_MQTT = "carcontrol_trunk_perform_mqtt";

        /**
         * Topic reply success, fired from the discussion-list reply or from sending on the
         * discussion page; no desc, so GIOTrack's default applies.
         */
        @GIOTrack(trigger = "用户在讨论列表页中讨论区回复成功时触发/用户发送讨论页中发送成功时触发", value = "话题回复成功")
        String COMMENT_TALK = "comment_talk";

        /**
         * CIRCLE_JOIN and the three keys after it carry the same value and trigger as
         * TALKPALETTE_CLICK, the palette colour button, so any grouping by annotation text merges
         * all five.
         */
        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String CIRCLE_JOIN = "circle_join";

        /**
         * Same annotation text as CIRCLE_JOIN; only discuss_comment distinguishes it.
         */
        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String DISCUSS_COMMENT = "discuss_comment";

        /**
         * Same annotation text again; only discuss_invitation distinguishes it.
         */
        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String DISCUSS_INVITATION = "discuss_invitation";

        /**
         * Same annotation text again; only discuss_like distinguishes it.
         */
        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String DISCUSS_LIKE = "discuss_like";

        /**
         * Contactless success for the cloud key; value, trigger and desc repeat one label with a
         * measuring prefix on desc.
         */
        @GIOTrack(desc = "衡量云钥匙_无感成功", trigger = "云钥匙_无感成功", value = "云钥匙_无感成功")
        String CONTACTLESS = "contactless";

        /**
         * Authorized-key management switch for the cloud key; the auto-lock, auto-unlock and
         * auto-welcome switch keys cover the other switches on the same page.
         */
        @GIOTrack(desc = "云钥匙_授权钥匙管理_开关", trigger = "云钥匙_授权钥匙管理_开关", value = "云钥匙_授权钥匙管理_开关")
        String ENABLE_SWITCH = "enable_switch";

        /**
         * Element-less marker declared among the event constants; a member type does not interrupt
         * the list, so FAIL_REASON and the entries after it are still String constants of
         * GIO_STATISTICS_EVENT.
         */
        @interface EventId {

        }

        /**
         * 爱车_首页_钥匙激活_失败原因
         */
        @GIOTrack(desc = "衡量爱车_首页_钥匙激活_失败原因", trigger = "爱车_首页_钥匙激活_失败原因", value = "爱车_首页_钥匙激活_失败原因")
        String FAIL_REASON = "fail_reason";

        /**
         * 进入ETC成功
         */
        @GIOTrack(desc = "衡量进入ETC次数", trigger = "用户进入ETC成功时触发", value = "进入ETC成功", variables = {})
        String GO_ETC_SUCCESS = "go_etc_success";

        /*
         * 服务首页核心按钮点击
         */
        @GIOTrack(desc = "服务首页核心按钮点击", trigger = "用户在服务首页点击优选网点等按钮触发", value = "服务首页核心按钮点击", variables = {
                "pitname_var", "articletitle_var"})
        String SERVICEPITCLICK = "servicepitclick";

        /**
         * 推荐首页核心功能区各按钮点击情况
         */
        @GIOTrack(desc = "衡量推荐首页功能区各按钮点击情况", trigger = "用户点击首页功能区各坑位时触发", value = "首页功能区按钮点击", variables = {
                "pitname_var"})
        String HOMEPAGE_FUNCTIONAREACLICK = "homepage_functionareaclick";


        /**
         * 直播列表页各按钮的点击
         */
        @GIOTrack(desc = "衡量直播列表页各按钮的点击", trigger = "用户点击直播列表页按钮时触发", value = "直播列表页核心按钮点击")
        String LIVELISTPITCLICK = "livelistpitclick";

        /**
         * 直播列表页筛选区各按钮点击
         */
        @GIOTrack(desc = "衡量直播列表页筛选区各按钮的点击", trigger = "用户点击直播列表页的筛选区按钮时触发", value = "直播列表页筛选区点击")
        String LIVESCREENCLICK = "livescreenclick";

        /**
         * 推荐首页各模块流量分发
         */
        @GIOTrack(desc = "衡量推荐首页各模块流量分发", trigger = "用户点击探索_推荐页各模块时触发", value = "推荐首页模块点击")
        String HOMEPAGE_MODULECLICK = "homepage_moduleclick";

        /**
         * 服务首页核心按钮点击
         */
        @GIOTrack(desc = "服务首页核心按钮点击", trigger = "用户在服务首页点击贷款计算器按钮触发", value = "服务首页核心按钮点击", variables = "page_type_app")
        String INSURANCE_CALCULATOR = "mg_insurance_entrance";

        /**
         * 用户对列表最新发布、最新回复点击情况
         */
        @GIOTrack(desc = "衡量用户对列表最新发布、最新回复点击情况", trigger = "用户点击G友圈、车友会详情页", value = "车友圈最新发布、最新回复", variables = "pitname_var")
        String MG_CLUB_PAGE_CLICK = "mg_clubpage_click";

        /**
         * 用户评论点击情况
         */
        @GIOTrack(desc = "衡量用户评论点击情况", trigger = "用户点击评论触发", value = "评论组件点击事件", variables = {"pitname",
                "prevpagemodule_pvar", "prevpagetype_pvar", "articletitle_var", "articleID_var"})
        String MG_COMMENT_CLICK = "mg_comment_click";

        /**
         * 用户发帖点击情况
         */
        @GIOTrack(desc = "衡量用户发帖点击情况", trigger = "用户点击车友圈发帖页发帖按钮触发", value = "车友圈发帖发帖按钮点击情况", variables = "pitname_var")
        String MG_DRAFT_CLICK = "mg_draft_click";

        /**
         * 衡量我的-设置首页点击登陆密码、安全码等按钮的点击情况
         */
        @GIOTrack(desc = "用户在我的-设置首页点击登陆密码、安全码等按钮时触发", trigger = "衡量我的-设置页面各按钮的点击", value = "我的-设置页面核心按钮点击", variables = "pitname_var")
        String MINE_SETTINGPITCLICK = "mine_settingpitclick";

        /**
         * 衡量我的首页核心按钮点击
         */
        @GIOTrack(desc = "用户在我的首页点击我的订单、优惠券等按钮时触发", trigger = "用户在我的首页点击我的订单、优惠券等按钮时触发", value = "我的首页核心按钮点击", variables = "pitname_var")
        String MINEPITCLICK = "minepitclick";

        /**
         * 话题赞同成功
         **/
        @GIOTrack(trigger = "用户在讨论列表页中讨论区点击赞同按钮触发时", value = "话题赞同成功")
        String LIKE_TALK = "like_talk";

        /**
         * 话题讨论图片左右滑
         **/
        @GIOTrack(trigger = "用户在图片浏览详情页图片滑动时触发时", value = "话题讨论图片左右滑")
        String PICTURESWIP_TALK = "pictureswip_talk";

        /**
         * 调色板换色按钮点击
         **/
        @GIOTrack(trigger = "用户在发送讨论页中点击调色板时", value = "调色板换色按钮点击")
        String TALKPALETTE_CLICK = "talkpalette_click";

        /**
         * 文章评论成功
         **/
        @GIOTrack(desc = "衡量各文章评论次数", trigger = "用户评论各文章成功时触发", value = "文章评论成功")
        String LIKE_ARTICLE = "like_article";

        /**
         * 话题分享
         **/
        @GIOTrack(trigger = "用户点击分享按钮选择微信好友/朋友圈时", value = "话题分享成功")
        String SHARE_TALK = "share_talk";

        /**
         * 文章分享
         **/
        @GIOTrack(desc = "衡量直播列表页筛选区各按钮的点击", trigger = "用户点击直播列表页的筛选区按钮时触发", value = "文章分享成功")
        String SHARE_ARTICLE = "share_article";

        /**
         * 留资提交
         */
        @GIOTrack(desc = "衡量一键留资提交按钮点击情况", trigger = "点击提交时触发", value = "一键留资弹窗提交按钮点击")
        String RETAIN_CAPITAL_SUBMIT = "form_submitclick";

        /**
         * 计算该按钮点击量
         */
        @GIOTrack(desc = "计算该按钮点击量", trigger = "用户点击该按钮时触发", value = "流量服务点击", variables = {})
        String TRAFIC_SERVICE = "trafic_service";

        /**
         * 计算该按钮点击量
         */
        @GIOTrack(desc = "计算该按钮点击量", trigger = "用户点击该按钮时触发", value = "救援服务点击", variables = {})
        String ROADSIDE_SERVICE = "roadside_service";

        /**
         * 搜索结果点击次数
         */
        @GIOTrack(desc = "衡量搜索结果点击次数", trigger = "用户点击搜索结果时触发", value = "搜索结果点击", variables = {})
        String SEARCHRESULTCLICK = "searchresultclick";

        /**
         * 搜索成功次数
         */
        @GIOTrack(desc = "衡量搜索成功次数", trigger = "用户搜索成功时触发", value = "搜索成功", variables = {})
        String SEARCHSUCCESS = "searchsuccess";

        /**
         * 用户进入取送车服务入口数量情况
         */
        @GIOTrack(desc = "衡量用户进入取送车服务入口数量情况", trigger = "用户点击申请送车与申请取车按钮时触发", value = "申请取送车服务入口点击情况", variables = {
                "pitname_var", "type_var"})
        String PICK_UPANDDELIVERSERVICEENTRANCECLICK = "pick_upanddeliverServiceEntranceClick";

        /**
         * 衡量消息中心中各按钮的点击
         */
        @GIOTrack(desc = "衡量消息中心中各按钮的点击", trigger = "荣威/名爵/R标用户进入消息中心，点击热点消息、订单消息、活动消息、赞等；", value = "消息中心页面中的各按钮点击", variables = {
                "pitname_var", "brand_var", "application_var"})
        String MSGCENTERPAGE_PITCLICK = "msgcenterpage_pitclick";

        /**
         * 衡量消息推送的弹窗被点开的情况
         */
        @GIOTrack(desc = "衡量消息推送的弹窗被点开的情况", trigger = "荣威/名爵/R标用户收到消息推送，当用户点击弹窗，会触发埋点事件；弹窗包括：APP kil后的弹窗；APP压入后台的弹窗；", value = "消息推送弹窗点击", variables = {
                "msgTopicCode_var", "brand_var", "application_var"})
        String MSGPUSH_PITCLICK = "msgpush_pitclick";

        /* 车主手册 */
        /**
         * 衡量车主手册页面核心按钮点击
         */
        @GIOTrack(desc = "衡量车主手册页面核心按钮点击", trigger = "用户点击车主手册页面按钮时触发", value = "车主手册页面坑位点击")
        String OWNERMANUALPITCLICK = "ownermanualpitclick";

        /**
         * 云钥匙_钥匙列表页面_车主钥匙状态_展示
         */
        @GIOTrack(desc = "衡量云钥匙_钥匙列表页面_车主钥匙状态_展示", trigger = "云钥匙_钥匙列表页面_车主钥匙状态_展示", value = "云钥匙_钥匙列表页面_车主钥匙状态_展示")
        String OWNER_KEY_STATUS_SHOW = "owner_key_status_show";

        /**
         * 云钥匙_授权钥匙管理_权限更改
         */
        @GIOTrack(desc = "云钥匙_授权钥匙管理_权限更改", trigger = "云钥匙_授权钥匙管理_权限更改", value = "云钥匙_授权钥匙管理_权限更改")
        String PERMISSION_CHANGE = "permission_change";

        /**
         * 云钥匙_授权钥匙管理_撤销钥匙成功
         */
        @GIOTrack(desc = "云钥匙_授权钥匙管理_撤销钥匙成功", trigger = "云钥匙_授权钥匙管理_撤销钥匙成功", value = "云钥匙_授权钥匙管理_撤销钥匙成功")
        String REVOKE_SUCCESS = "revoke_success";

        /**
         * 云钥匙_车主/授权钥匙管理_自动解锁_开关
         */
        @GIOTrack(desc = "云钥匙_车主/授权钥匙管理_自动解锁_开关", trigger = "云钥匙_车主/授权钥匙管理_自动解锁_开关", value = "云钥匙_车主/授权钥匙管理_自动解锁_开关")
        String UNLOCKING_SWITCH = "unlocking_switch";

        /**
         * 云钥匙_车主/授权钥匙管理_自动迎宾_开关
         */
        @GIOTrack(desc = "云钥匙_车主/授权钥匙管理_自动迎宾_开关", trigger = "云钥匙_车主/授权钥匙管理_自动迎宾_开关", value = "云钥匙_车主/授权钥匙管理_自动迎宾_开关")
        String WELCOME_SWITCH = "welcome_switch";

        /**
         * 云钥匙_分享钥匙页面_钥匙分享成功
         */
        @GIOTrack(desc = "云钥匙_分享钥匙页面_钥匙分享成功", trigger = "云钥匙_分享钥匙页面_钥匙分享成功", value = "云钥匙_分享钥匙页面_钥匙分享成功")
        String SHARE_KEY = "share_key";

        /**
         * 云钥匙_用户身份
         */
        @GIOTrack(desc = "衡量云钥匙_用户身份", trigger = "云钥匙_用户身份", value = "云钥匙_用户身份")
        String USER_IDENTITY = "user_identity";

        /**
         * 云钥匙_分享钥匙页面_分享钥匙_提交成功
         */
        @GIOTrack(desc = "云钥匙_分享钥匙页面_分享钥匙_提交成功", trigger = "云钥匙_分享钥匙页面_分享钥匙_提交成功", value = "云钥匙_分享钥匙页面_分享钥匙_提交成功")
        String SUBMIT_SUCCESS = "submit_success";

    }

}
