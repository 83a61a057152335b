package com.obnonex.common.tracker;

/**
 * GrowingIO 埋点配置。GIO_STATISTICS_EVENT 中的常量为事件 id，
 * 由 GIOTrack 注解描述其说明、触发条件、事件名与属性。
 */
public interface GIOTrackConfig {

    /*
     * 标识事件
     * 每个 xx_var 都是主事件的一个属性
     */
    interface GIO_STATISTICS_EVENT {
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
        String SHARE_ARTICLE = "form_submitclick";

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
