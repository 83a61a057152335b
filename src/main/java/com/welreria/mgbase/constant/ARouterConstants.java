/*
 * Holds, as string constants grouped in nested interfaces, the ARouter route paths that feature
 * modules register and the extra keys and values passed between modules when navigating. A caller
 * passes a path from one of the path interfaces to ARouter to open a page, get a fragment or fetch
 * a provider. It puts or reads extras under the names in MGRouteExtra, with shared extra contents
 * from MGRouteExtraValue. No state or methods live here; every field is implicitly public static
 * final and, being a compile-time constant, is inlined into each class that reads it, so a changed
 * value reaches a module only after that module is recompiled. Sender and receiver agree only by
 * sharing the same string, so a path or key changed here must still match what the other side
 * registers or reads.
 */
package com.welreria.mgbase.constant;

/**
 * 模块间进行跳转的 ARouterPath 跟 RouteExtra 约束类
 *
 */
public interface ARouterConstants {


    /**
     * 小程序
     **/
    interface ShareWeChatMpPath {
        /**
         * The value is a page path inside the mini program, shaped as /pages/<dir>/<page>. Its
         * first segment, pages, is not the group of any ARouter path declared elsewhere in this
         * interface.
         */
        String WECHAT_MP_WEBVIEW = "/pages/webview/webview";   //微信小程序，H5
    }

    /**
     * MG活动弹窗 ARouter Path
     */
    interface MGActivityPopARouterPath {
        /**
         * ARouter takes the first path segment as a route's default group, so both popup routes
         * fall in group mgPopup, and ARouter loads that group's route table on the first lookup
         * into it. The init path has the "/<group>/init" shape that most other modules' INIT_
         * constants here also use.
         */
        String ACTIVITY_MG_ACTIVITY_POP = "/mgPopup/ActivityPopPage";
        String INIT_MG_MODULE_ACTIVITY_POP = "/mgPopup/init";

    }

    /**
     * MG首次启动广告页面 ARouter Path
     */
    interface MGSplashARouterPath {
        /**
         * The page route and both provider routes share group mgSplash. For a path registered to
         * an ARouter provider, navigation() returns a service instance instead of starting a page.
         */
        String ACTIVITY_MG_SPLASH_AD = "/mgSplash/SplashAdPage";

        String PROVIDER_MG_SPLASH_AD_DOWNLOAD_SERVICE = "/mgSplash/splashAdPageProvider";
        String PROVIDER_MG_SPLASH_AD_SERVICE = "/mgSplash/splashAdServiceImpl";

    }


    /**
     * 维保业务服务列表
     */
    interface BenefitsARouterPath {

        /**
         * Every route here starts with /benefits, but constant names and values do not line up one
         * to one: ACTIVITY_MAINTAIN_GUARANTEE points at firstCard and
         * ACTIVITY_UPLOAD_DRIVING_LICENSES at authenticationAgreement. Match a route by its value,
         * not by its constant name.
         */
        String ACTIVITY_MAINTAIN_FREE_CARD = "/benefits/freeCard";//免费卡 "或者"电子保养卡 或者 "质保卡"
        String ACTIVITY_MAINTAIN_GUARANTEE = "/benefits/firstCard";//首次质保
        String ACTIVITY_MAINTAIN_FREE_CODE_CARD = "/benefits/benefitsFreeCard";//免费卡码
        String ACTIVITY_DRIVING_LICENSE_AUTH_RESULT = "/benefits/matchDrivingLicense";//在线匹配车行驶证
        String ACTIVITY_UPLOAD_DRIVING_LICENSE = "/benefits/uploadDrivinglicense";//上传行驶证
        String ACTIVITY_MAINTAIN_WARRANTY_CARD = "/benefits/warrantyCard";//在线申领质保卡
        String ACTIVITY_UPLOAD_DRIVING_LICENSES = "/benefits/authenticationAgreement";//实名认证协议
        String ACTIVITY_SERVICE_RULE = "/benefits/viewServiceAgreement";//免费保养规则
        String ACTIVITY_VIEW_SERVICE_BENEFITS = "/benefits/viewServiceBenefits";//服务权益

        /**
         * Extra keys used with the benefits routes, nested inside this path interface rather than
         * placed in MGRouteExtra. Callers reach them as BenefitsARouterPath.Keys.AUTH_RESULT and
         * so on.
         */
        interface Keys {
            String AUTH_RESULT = "auth_result";
            String PAYMENT_CARD_NO = "payment_card_no";
            /**
             * These keys are lower-case snake case and carry no type prefix, so the value's type
             * is fixed only by how the sender puts it. The receiver must read it back with the
             * same type.
             */
            String IS_DOWNPAYMENT = "is_downpayment";
        }
    }


    //pickupCar
    interface MGPICKUPCARARouterPath {

        /**
         * ACTIVITY_MG_PICKUP_CAR_SET_PLATE is a different route from the car-control
         * SetPlateNumActivity path, although both names mention a plate number. The first segment,
         * mgPickupCar or mgCarControl, decides which module's route table answers.
         */
        String ACTIVITY_MG_PICKUP_CAR_INTRO = "/mgPickupCar/introPage";
        String ACTIVITY_MG_PICKUP_CAR_APPLY = "/mgPickupCar/pickupCarApplyPage";
        String ACTIVITY_MG_PICKUP_CAR_CITY_SEARCH = "/mgPickupCar/citySearchPage";
        String ACTIVITY_MG_PICKUP_CAR_ADDRESS_SEARCH = "/mgPickupCar/addressSearchPage";
        String ACTIVITY_MG_PICKUP_CAR_SET_PLATE = "/mgPickupCar/setPlateNumPage";
        String ACTIVITY_MG_PICKUP_CAR_ORDER_DETAIL = "/mgPickupCar/orderDetailPage";
        String ACTIVITY_MG_PICKUP_CHOOSE_ORDER = "/mgPickupCar/chooseOrderPage";
        String ACTIVITY_MG_PICKUP_CAR_SEND_CAR_APPLY = "/mgPickupCar/sendCarApplyPage";
        String ACTIVITY_MG_PICKUP_CAR_REFUND_REGULATION = "/mgPickupCar/refundRegulationPage";
        String ACTIVITY_MG_PICKUP_CAR_REFUND_APPLY = "/mgPickupCar/refundApplyPage";
        String ACTIVITY_MG_PICKUP_CAR_REFUND_DETAIL = "/mgPickupCar/refundDetailPage";
        /**
         * The only PROVIDER_ constant in this group; navigating to it through ARouter yields the
         * registered service object instead of opening a page.
         */
        String PROVIDER_MG_PICKUPCAR_SERVICE = "/mgPickupCar/pickupProvider";
        //以下是取车检评界面路由
        String ACTIVITY_PICKUP_SERVICE_CHECK_PIC = "/mgPickupCar/checkPicPage";
        /**
         * The check-and-comment routes stay in the same mgPickupCar group as the order pages
         * above, so they resolve from the same route table.
         */
        String ACTIVITY_PICKUP_SERVICE_CHECK_COMMENT = "/mgPickupCar/checkCommentPage";
        String ACTIVITY_PICKUP_SERVICE_ORDER_COMMENT = "/mgPickupCar/orderCommentPage";

    }


    /**
     * pdf预览页面 ARouter Path
     */
    interface MGPdfPreviewARouterPath {
        /**
         * The only route in group mgPdfPreview. The PDF_KEY_ constants near the end of
         * MGRouteExtra hold the matching pdf_key_ extra names.
         */
        String ACTIVITY_MG_PDF_PREVIEW = "/mgPdfPreview/PdfPreviewPage";
    }

    /**
     * 搜索 热门搜索
     */
    interface SearchProviderAouterPath {
        /**
         * Its value ends in hotSearchProvider although the constant has no PROVIDER_ prefix; its
         * group is mgSearch.
         */
        String HOT_SEARCH_PROVIDER = "/mgSearch/hotSearchProvider";
    }


    /**
     * 粉丝服商城 ARouter Path
     */
    interface MGFansShopARouterPath {
        /**
         * Both fans-shop paths share group mgFansShop. If the target registered under the
         * FRAGMENT_ path is a fragment, ARouter's navigation() returns a new instance of it rather
         * than starting anything.
         */
        String INIT_MG_MGFANSSHOP = "/mgFansShop/init";
        String FRAGMENT_MG_FANSSHOP = "/mgFansShop/showFansShopTabPage";
    }


    /**
     * Repair routes live in group mgRepair, and the casing of their last segments is not uniform,
     * for example RepairMainPage beside repairevaluteorderPage. ARouter matches the whole path
     * string exactly, including case, so copy the constant rather than retyping a path.
     */
    interface AppointRepairRouterPath {
        String ACTIVITY_MG_REPAIR_MAIN = "/mgRepair/RepairMainPage";
        String ACTIVITY_MG_REPAIR_SUCCESS = "/mgRepair/RepairSucessPage";
        String ACTIVITY_MG_REPAIR_DEALER = "/mgRepair/RepairdealerPage";
        String ACTIVITY_MG_REPAIR_POSTER = "/mgRepair/RepairPosterPage";
        String ACTIVITY_MG_REPAIR_ORDER_DETAIL = "/mgRepair/RepairOrderDetailPage";
        String ACTIVITY_MG_REPAIR_EVALUTE_DETAIL = "/mgRepair/RepairEvaluteDetailPage";

        //个人中心里面的筛选页面
        String ACTIVITY_MG_REPAIR_EVALUTE_ORDER = "/mgRepair/repairevaluteorderPage";

        //跳转到评价页面
        String ACTIVITY_MG_REPAIR_EVALUTE_ADD = "/mgRepair/repairevalutAddPage";
    }


    /**
     * 预约保养 ARouter Path
     */
    interface AppointMaintainRouterPath {
        /**
         * Maintenance routes use the group mgMaintainn exactly as written. A path typed with any
         * other group spelling falls into a different, unregistered group, and ARouter finds no
         * route for it.
         */
        String ACTIVITY_MG_MAINTAIN_MAIN = "/mgMaintainn/MaintainMainPage";
        String ACTIVITY_MG_MAINTAIN_DEALER = "/mgMaintainn/maintainedealerpage";
        String ACTIVITY_MG_MAINTAIN_COMMON_DESC = "/mgMaintainn/maintaincommondesccpage";
        String ACTIVITY_MG_MAINTAIN_SUCEESS = "/mgMaintainn/maintainsucesspage";
        String ACTIVITY_MG_MAINTAIN_ADD_EVALUTE = "/mgMaintainn/maintaineAddEvalute";
        String ACTIVITY_MG_MAINTAIN_TOSHOP_TIME = "/mgMaintainn/maintainetoshoptimepage";
        String ACTIVITY_MG_MAINTAIN_ORDER_DETAIL = "/mgMaintainn/maintainorderdetailPage";
        String ACTIVITY_MG_MAINTAIN_MANUAL = "/mgMaintainn/maintainmanualpage";
        String ACTIVITY_MG_MAINTAIN_EVALUTE_DETAIL = "/mgMaintainn/maintainevalutedetailpage";
        String ACTIVITY_MG_MAINTAIN_EVALUTE_ORDER = "/mgMaintainn/maintainevaluteorderpage";
        /**
         * ACTIVITY_MG_MAINTAIN_SUCEESSFUL and ACTIVITY_MG_MAINTAIN_SUCEESS point to two separate
         * pages, maintainSucessfulPage and maintainsucesspage. They are not aliases, so swapping
         * them opens the other page.
         */
        String ACTIVITY_MG_MAINTAIN_SUCEESSFUL = "/mgMaintainn/maintainSucessfulPage";
        String ACTIVITY_MG_MAINTAIN_ORDER_CONFIRM = "/mgMaintainn/maintainOrderConfirmPage";
        String ACTIVITY_MG_MAINTAIN_NO_ORDER_DETAIL = "/mgMaintainn/maintainNoOrderDetailPage";
        String ACTIVITY_MG_MAINTAIN_ORDER_SUBMIT = "/mgMaintainn/maintainOrderSubmitPage";
        String ACTIVITY_MG_MAINTAIN_SERVICE_LIST = "/mgMaintainn/maintainServiceListPage";
        String ACTIVITY_MG_MAINTAIN_SELECT_PARTS_LIST = "/mgMaintainn/maintainSelectPartsListPage";

        String ACTIVITY_MG_MAINTAIN_RECORD = "/mgMaintainn/maintainRecordPage";
        String ACTIVITY_MG_MAINTAIN_RECORD_EDIT = "/mgMaintainn/maintainRecordEditPage";
        String ACTIVITY_MG_MAINTAIN_ATTORNEY_FORM = "/mgMaintainn/showAttorneyFormPage";

        //预约保养详情
        String ACTIVITY_MG_MAINTAIN_DETAIL_PROVIDER = "/mgMaintainn/provider/maintainDetail";
        //保养服务
        String ACTIVITY_MG_MAINTAIN_SERVICE_PROVIDER = "/mgMaintainn/provider/maintainservice";
    }


    /**
     * 车主手册 ARouter Path
     */
    interface OwnersManualRouterPath {
        /**
         * The owner's manual has its own group, mgOwnersManual. ACTIVITY_MG_MAINTAIN_MANUAL (in
         * mgMaintainn) and ACTIVITY_MG_PROFILE_USER_MANUAL (in mgProfile) are separate routes in
         * other groups.
         */
        String ACTIVITY_MG_MANUAL_MAIN = "/mgOwnersManual/ownersManualPage";
    }


    /**
     * 查找服务网点 ARouter Path
     */
    interface ServiceShopViewRouterPath {
        /**
         * All three service-shop constants share group mgServiceShop; the third is a
         * fragment-named route, so one group holds both pages and an embeddable piece.
         */
        String ACTIVITY_MG_SERVICE_SHOP = "/mgServiceShop/serviceShopMainPage";

        String ACTIVITY_MG_SERVICE_SHOP_SEARCH = "/mgServiceShop/serviceShopSearchPage";

        String ACTIVITY_MG_SERVICE_SHOP_FILTER_CITY_FRAGMENT = "/mgServiceShop/serviceShopFilterCityFragment";
    }


    /**
     * 行车服务权益 ARouter Path
     */
    interface ServiceBenefitsViewRouterPath {
        /**
         * Group mgBenefits is distinct from the /benefits group of BenefitsARouterPath, and
         * ARouter keeps each group's routes in a separate table.
         */
        String PROVIDER_MG_SERVICE_BENEFITS = "/mgBenefits/serviceBenefits";
    }

    /**
     * 用车服务
     */
    interface ServiceViewRouterPath {
        /**
         * Three FRAGMENT_ routes and three others share group mgService.
         * ACTIVITY_MG_SERVICE_IPROVIDER carries an ACTIVITY_ prefix, but its value ends in
         * serviceIprovider, so check what is registered under it before treating it as a page.
         */
        String FRAGMENT_MG_SUPER_VIP_SERVICE = "/mgService/showServiceTabPage";
        String FRAGMENT_MG_SERVICE_ITEM_SERVICE = "/mgService/showServiceTabItemPage";
        String FRAGMENT_MG_SERVICE_WEB_ITEM = "/mgService/showServiceWebItemPage";
        String ACTIVITY_MG_SUPER_VIP_SERVICE = "/mgService/superVipServicePageContainer";
        String ACTIVITY_MG_SERVICE_AUTHORIZATION = "/mgService/serviceAuthorizationPage";
        String ACTIVITY_MG_SERVICE_IPROVIDER = "/mgService/serviceIprovider";
    }


    /**
     * 我的积分 ARouter Path
     */
    interface MGMyPointPath {
        /**
         * Both point routes share group mgPoint. MGRouteExtra's POINT_KEY_EXPIRED_POINT_COUNT
         * holds the matching expired_point_count key.
         */
        String ACTIVITY_MG_MY_POINT = "/mgPoint/MyPointPage";

        String ACTIVITY_MG_QUICKEXPIRED_POINT = "/mgPoint/QuickExpiredPointPage";
    }


    /**
     * 超享券 ARouter Path
     */
    interface MGMyCouponPath {
        /**
         * All coupon routes share group mgCoupon. The value of ACTIVITY_MG_COUPON_QCODE ends in
         * CouponCodePage, a name not built from QCODE.
         */
        String ACTIVITY_MG_MY_COUPON = "/mgCoupon/MycouponPage";
        String ACTIVITY_MG_COUPON_DETAIL = "/mgCoupon/CouponDetailPage";
        String ACTIVITY_MG_COUPON_CENTER = "/mgCoupon/CouponCenterPage";
        String ACTIVITY_MG_COUPON_ORDER_DETAIL = "/mgCoupon/CouponOrderDetailPage";
        String ACTIVITY_MG_COUPON_SUBMIT_ORDER = "/mgCoupon/CouponSubmitOrderPage";
        String ACTIVITY_MG_COUPON_REFUND_APPLY = "/mgCoupon/CouponRefundApplyPage";
        String ACTIVITY_MG_COUPON_REFUND_DETAIL = "/mgCoupon/CouponRefundDetailPage";
        String ACTIVITY_MG_COUPON_QCODE = "/mgCoupon/CouponCodePage";
    }


    /**
     * photoView图片预览 ARouter Path
     */
    interface PhotoViewRouterPath {
        /**
         * The group here is the short word view. ARouter builds route tables per group, so a
         * further /view/... path joins this same group and belongs in the module that already
         * registers this one.
         */
        String PHOTO_VIEW = "/view/PhotoViewActivity";
    }


    /**
     * Group mgScreenshotFeedback is separate from the mgFeedback group below, so the dialog page
     * and the feedback pages resolve through different route tables.
     */
    interface MGScreenshotFeedbackRouterPath {

        String ACTIVITY_MG_SCREENSHOT_FEEDBACK_DIALOG_PAGE = "/mgScreenshotFeedback/feedbackDialogPage";
    }

    /**
     * 意见反馈 ARouter Path
     */
    interface MGFeedbackRouterPath {
        String ACTIVITY_MG_FEEDBACK_MAIN = "/mgFeedback/feedbackMainPage";
        String ACTIVITY_MG_FEEDBACK_DETAIL = "/mgFeedback/feedbackDetailPage";
        String ACTIVITY_MG_FEEDBACK_MY_LIST = "/mgFeedback/feedbackListPage";
    }

    /**
     * 消息中心 ARouter Path
     */
    interface MGMessageRouterPath {
        /**
         * Message routes share group mgMessage, and several last segments are bare words (system,
         * order, activity, likes) rather than page names. INIT_MG_MESSAGE_SERVICE ends in
         * initService instead of the plain /init used by the other modules' INIT_ paths.
         */
        String ACTIVITY_MG_MESSAGE_MAIN = "/mgMessage/mainActivity";
        String ACTIVITY_MG_MESSAGE_SYSTEM = "/mgMessage/system";
        String ACTIVITY_MG_MESSAGE_ORDER = "/mgMessage/order";
        String ACTIVITY_MG_MESSAGE_ACTIVITY = "/mgMessage/activity";
        String ACTIVITY_MG_MESSAGE_PRISE_LIST = "/mgMessage/prises";
        String ACTIVITY_MG_MESSAGE_LIKES = "/mgMessage/likes";
        String ACTIVITY_MG_MESSAGE_COMMENTS = "/mgMessage/comments";
        String INIT_MG_MESSAGE_SERVICE = "/mgMessage/initService";

        /**
         * A provider path, so ARouter returns a service instance for it; it sits in the same
         * mgMessage group as the pages.
         */
        String PROVIDER_MSG_PUSH_JUMP_SERVICE = "/mgMessage/pushJumpServiceImpl";


    }


    /**
     * MGTOC 通用业务
     */
    interface MGBaseRouterPath {

        /**
         * Shared pages of group mgBase. The WEBVIEW_URL and KEY_DS_ names in MGRouteExtra pair
         * with the web view and ds-bridge pages by name only; which extras each page reads is
         * decided in those pages.
         */
        String ACTIVITY_MG_BASE_WEBVIEW = "/mgBase/baseWebViewPage";
        String ACTIVITY_MG_BASE_DS_BRIDGE = "/mgBase/baseDsBridgePage";
        String ACTIVITY_MG_BASE_IMAGE_PAGER = "/mgBase/baseImagePage";
        /**
         * Payment mode and payment result routes; the KEY_PAY_ keys in MGRouteExtra carry the
         * key_pay_ names that go with them.
         */
        String ACTIVITY_MG_BASE_PAYMENT_MODE = "/mgBase/basePaymentModePage";
        String ACTIVITY_MG_BASE_PAYMENT_RESULT = "/mgBase/basePaymentResultPage";

    }


    /**
     * 个人信息模块 ARouter Path
     */
    interface MGProfileRouterPath {

        /**
         * The profile module's INIT_ path. The in-module and cross-module profile routes below all
         * start with /mgProfile as well.
         */
        String INIT_MG_MODULE_PROFILE = "/mgProfile/init";

        //模块内路由 ->
        String FRAGMENT_MG_PROFILE_MAIN = "/mgProfile/showProfileTabPage";
        /**
         * The constant says FRAGMENT_ and the value says Page. ARouter decides how to open it by
         * the class registered under the path, not by either name.
         */
        String FRAGMENT_MG_PROFILE_CITY_PICK = "/mgProfile/cityPickerPage";
        String ACTIVITY_MG_PROFILE_MAIN_FRAGMENT_CONTAINER = "/mgProfile/mainPageContainer";

        String ACTIVITY_MG_PROFILE_EDIT_USER = "/mgProfile/editProfileInfoPage";
        String ACTIVITY_MG_PROFILE_USER_MANUAL = "/mgProfile/userManualPage";
        String ACTIVITY_MG_PROFILE_QUESTION_PAGE = "/mgProfile/questionPage";


        String ACTIVITY_MG_PROFILE_PRIVACY_ACTIVITY = "/mgProfile/privacyPage";
        String ACTIVITY_MG_PROFILE_CLOSE_ACCOUNT_ACTIVITY = "/mgProfile/closeAccountPage";


        //以下是设置
        String ACTIVITY_MG_PROFILE_SETTING_MAIN_ACTIVITY = "/mgProfile/settingMainPage";
        //以下是重置密码
        String ACTIVITY_MG_PROFILE_SETTING_PRE_RESET_PASSWORD = "/mgProfile/preResetPasswordPage";
        String ACTIVITY_MG_PROFILE_SETTING_RESET_PASSWORD = "/mgProfile/resetPasswordPage";

        //以下是重置pincode
        String ACTIVITY_MG_PROFILE_SETTING_RESET_PIN_CODE_SELECT = "/mgProfile/resetPinCodeSelectPage";
        /**
         * Each PIN-code reset step is its own route, and nothing here links one path to the next.
         * The order of steps is kept only by the pages that navigate between them.
         */
        String ACTIVITY_MG_PROFILE_SETTING_INPUT_MG_ACCOUNT = "/mgProfile/inputMGAccountPage";
        String ACTIVITY_MG_PROFILE_SETTING_INPUT_OLD_PIN_CODE = "/mgProfile/resetInputOldPinCodeCodePage";
        String ACTIVITY_MG_PROFILE_SETTING_INPUT_NEW_PIN_CODE = "/mgProfile/inputNewPinCodePage";
        String ACTIVITY_MG_PROFILE_SETTING_INPUT_OLD_TAOBAO_ACCOUNT = "/mgProfile/inputOldTaoBaoAccountPage";


        //收货地址
        String ACTIVITY_MG_PROFILE_SETTING_ADDRESS_MANAGER = "/mgProfile/addressManagerPage";
        /**
         * Adding and editing an address share one route, so the page must learn which mode it is
         * in from its extras.
         */
        String ACTIVITY_MG_PROFILE_SETTING_ADDRESS_MANAGER_ADD_OR_EDIT = "/mgProfile/addressManagerAddOrEditPage";


        /*证书管理*/
        String ACTIVITY_CERTIFICATION_MANAGEMENT = "/mgProfile/certificationManagementPage";
        /*微信在线客服*/
        String ACTIVITY_WX_CHAT_PAGE = "/mgProfile/wxChatPage";
    }

    /**
     * 流量数据包模块 ARouter Path
     */
    interface MGDataFlowARouterPath {

        /**
         * The data-flow group mixes /init with activity routes.
         * ACTIVITY_MG_DATA_FLOW_ORDER_CONFIRM and ACTIVITY_MG_DATA_FLOW_CONFIRM_ORDER point at two
         * different pages, OrderConfirmActivity and ConfirmOrderActivity, so swapping them opens
         * the other one.
         */
        String INIT_MG_MODULE_DATA_FLOW = "/mgDataFlow/init";
        String ACTIVITY_MG_DATA_FLOW_FLOW_BUY = "/mgDataFlow/FlowBuyActivity";

        String ACTIVITY_MG_DATA_FLOW_ORDER_CONFIRM = "/mgDataFlow/OrderConfirmActivity";

        String ACTIVITY_MG_DATA_FLOW_CONFIRM_ORDER = "/mgDataFlow/ConfirmOrderActivity";
    }

    /**
     * 社区业务模块 ARouter Path
     */
    interface MGCommunityARouterPath {

        /**
         * The community constants span four ARouter groups: community, mgCommunity,
         * mgCommunitySocial and mgCommunityCarCircle. The interface gathers them by feature, but
         * ARouter resolves each path by its own first segment.
         */
        String INIT_MG_COMMUNITY = "/community/init";
        //模块内路由 ->
        String FRAGMENT_MG_COMMUNITY_RECOMMEND_LIST_FRAGMENT = "/community/homeTabItemFragment";
        /**
         * Unlike its neighbours, this fragment route uses group mgCommunity rather than community,
         * as do the my-publish and my-comment pages below.
         */
        String FRAGMENT_MG_COMMUNITY_HOME_FRAGMENT = "/mgCommunity/showHomeTabPage";
        /**
         * The only path in group mgCommunitySocial anywhere in these constants.
         */
        String FRAGMENT_MG_SOCIAL_HOME = "/mgCommunitySocial/showSocialTabPage";
        //新闻详情页
        String FRAGMENT_MG_COMMUNITY_NEWS_VIDEO = "/community/fragmentNewsDetailVideo";
        String FRAGMENT_MG_COMMUNITY_NEWS_TEXT = "/community/fragmentNewsDetailText";
        String FRAGMENT_MG_COMMUNITY_NEWSITEM = "/community/fragmentHomeNewsItem";

        String ACTIVITY_MG_COMMUNITY_MAIN = "/community/MainActivity";
        String ACTIVITY_MG_MY_PUBLISH = "/mgCommunity/myPublishPage";
        String ACTIVITY_MG_MY_COMMENT = "/mgCommunity/myCommentPage";
        String ACTIVITY_MG_COMMUNITY_LIVE_ACTIVITY = "/community/liveActivity";//直播活动
        String ACTIVITY_MG_COMMUNITY_HOT_TOPIC_LIST_DETAIL = "/community/HotTagListDetailPage";
        //文章详情页
        String ACTIVITY_MG_COMMUNITY_NEWS_DETAIL = "/community/NewsDetailPage";

        /**
         * 活动/签到
         */
        String ACTIVITY_MG_COMMUNITY_ACTIVITY_DETAIL = "/community/ActivityDetailPage";//社区-活动/签到-详情页
        String ACTIVITY_MG_COMMUNITY_SIGN_IN = "/community/SignInPage";//社区-活动/签到
        /**
         * The comment list page and its level-one, level-two and in-dialog fragment routes all sit
         * in group community. The container_ values in MGRouteExtraValue have the names that go
         * with COMMUNITY_KEY_COMMENTS_CONTAINER_TYPE.
         */
        String ACTIVITY_MG_COMMUNITY_COMMENTS = "/community/commentList";
        String FRAGMENT_MG_COMMENT_LEVEL_ONE = "/community/levelOneCommentList";
        String FRAGMENT_MG_COMMENT_LEVEL_TWO = "/community/levelTwoCommentList";
        String FRAGMENT_MG_COMMENT_LEVEL_ONE_OF_DIALOG = "/community/levelOneCommentListOfDialog";

        /**
         * 话题/HOT话题
         */
        String ACTIVITY_MG_COMMUNITY_HOT_TOPIC_DETAIL = "/community/HotTagDetailPage";//社区-Hot话题详情页
        String ACTIVITY_MG_COMMUNITY_TOPIC_COMMENT_DETAIL = "/community/TopicCommentDetailPage";//社区-话题/Hot话题-评论详情页
        String ACTIVITY_MG_COMMUNITY_SEARCH = "/community/SearchPage";//社区-话题/Hot话题-搜索页
        String ACTIVITY_MG_COMMUNITY_SEARCH_STRUCT = "/community/SearchStructPage";//社区-话题/Hot话题-搜索页缺省页
        String ACTIVITY_MG_COMMUNITY_TOPIC_DETAIL = "/community/TopicDetailPage";//社区-话题/Hot话题-详情页
        String ACTIVITY_MG_COMMUNITY_ADD_TOPIC = "/community/AddTopicPage";//社区-话题/Hot话题-发话题页面
        //@好友
        String ACTIVITY_MG_COMMUNITY_SEARCH_AT_FRIEND = "/community/atFriend";//@好友搜索界面

        /**
         * 车圈
         */
        String ACTIVITY_MG_COMMUNITY_CAR_CYCLE_LIST = "/mgCommunityCarCircle/circleListPage";
        /**
         * The ACTIVITY_MG_SOCIAL_ constants further down also sit in group mgCommunityCarCircle,
         * although SOCIAL appears in their names.
         */
        String ACTIVITY_MG_COMMUNITY_CAR_CYCLE_SEARCH_LIST = "/mgCommunityCarCircle/circleSearchListPage";
        String ACTIVITY_MG_COMMUNITY_CAR_CLUB_MANAGE = "/mgCommunityCarCircle/carClubManage";
        String ACTIVITY_MG_COMMUNITY_CAR_CLUB_MEMBER_MANAGE = "/mgCommunityCarCircle/carClubMemberManage";
        String ACTIVITY_MG_COMMUNITY_CAR_CLUB_MEMBER_ADD = "/mgCommunityCarCircle/carClubMemberAdd";
        String ACTIVITY_MG_COMMUNITY_PUBLISH_CYCLE = "/mgCommunityCarCircle/publishTrendsPage";
        String ACTIVITY_MG_SOCIAL_HOT_TOPIC_LIST = "/mgCommunityCarCircle/hotTopicListPage";
        String ACTIVITY_MG_SOCIAL_CAR_EDIT_NAME = "/mgCommunityCarCircle/carClubEditName";
        String ACTIVITY_MG_SOCIAL_CAR_EDIT_INTRO = "/mgCommunityCarCircle/carClubEditIntro";
        String ACTIVITY_MG_SOCIAL_CAR_SELECT_CITY = "/mgCommunityCarCircle/selectCity";
        String ACTIVITY_MG_SOCIAL_CAR_TRENDS_CYCLE_DETAIL = "/mgCommunityCarCircle/trendsDetailPage";
        String ACTIVITY_MG_SOCIAL_CAR_FRIEND_CYCLE_DETAIL = "/mgCommunityCarCircle/friendCircleDetailPage";
    }


    /**
     * 登录模块 ARouter Path
     */
    interface MGLoginARouterPath {

        //登录主页面
        String ACTIVITY_LOGIN = "/mgLogin/loginPage";
        /**
         * Login pages, the user provider and the init path all share group mgLogin. PROVIDER_USER
         * is fetched as a service instance, not opened as a page.
         */
        String ACTIVITY_FORGET_PASSWORD = "/mgLogin/forgetPasswordPage";

        String ACTIVITY_SET_PASSWORD = "/mgLogin/setPasswordPage";

        String PROVIDER_USER = "/mgLogin/provider";

        String INIT_MG_MODULE_LOGIN = "/mgLogin/init";
    }


    /**
     * 主页面模块
     */
    interface MGTOCAppPath {

        //splash
        String ACTIVITY_MG_SPLASH = "/mgtoc/splashPage";
        /**
         * Splash and guide pages share group mgtoc, which is different from the mgSplash group
         * that holds the splash-ad page.
         */
        String ACTIVITY_MG_GUIDE = "/mgtoc/guidePage";

    }


    /**
     * 工单管理模块
     */
    interface MGOrderARouterPath {


        // Activity
        String ACTIVITY_ORDER_MY_UNFIED_ORDER = "/mgOrder/myUnifiedOrderPage";          // 统一销售订单列表页
        /**
         * The order pages use group mgOrder, but ORDER_INIT uses group order. ARouter treats these
         * as two separate groups.
         */
        String ACTIVITY_INVOICE_LIST = "/mgOrder/myInvoiceListPage";             // 发票列表

        String ACTIVITY_SEND_INVOICE_EMAIL = "/mgOrder/sendInvoiceEmailPage";
        String ORDER_INIT = "/order/init";
    }


    //充电
    interface MGChargeARouterPath {
        /**
         * Charge routes share group charge, and their last segments are class-like names, some
         * ending in Ac and others in Activity. ARouter matches them character for character.
         */
        String ACTIVITY_CHARGE = "/charge/ChargeActivity";
        String ACTIVITY_CHARGE_POI_SEARCH = "/charge/PileSearchActivity";
        String ACTIVITY_CHARGE_STATION_DETAIL = "/charge/PileDetailActivity";
        String ACTIVITY_CHARGE_PAY_SETTING = "/charge/PaySettingActivity";
        String ACTIVITY_CHARGE_PILE_MAIN = "/charge/PileMainActivity";
        String ACTIVITY_CHARGE_ORDER_DETAIL = "/charge/ChargeOrderDetailsActivity";
        String ACTIVITY_CHARGE_DEVICE = "/charge/InputNotDeviceActivity";
        String ACTIVITY_CHARGE_ARREARS_ORDER = "/charge/ArrearsOrderActivity";
        String ACTIVITY_CHARGE_BIND_AC = "/charge/ChargeBindAc";

        String ACTIVITY_EV_DOUBLE = "/charge/EvDoubleGunActivity";
        String ACTIVITY_VEHICLE_SCAN = "/charge/VehicleScanActivity";
        //充电管理，扫码，充电列表
        String ACTIVITY_CHARGE_MANAGE_AC = "/charge/ChargeManageAc";
        String ACTIVITY_CHARGE_SCAN_AC = "/charge/ChargeScanAc";
        String ACTIVITY_CHARGE_LIST_AC = "/charge/ChargeListAc";
        //评价
        String ACTIVITY_CHARGE_EVALUATION = "/charge/ChargeEvaluationActivity";
        String ACTIVITY_CHARGE_EVALUATION_FINISH = "/charge/EvaluationFinishActivity";
        /**
         * INIT_CHARGE follows the /init shape within the charge group.
         */
        String INIT_CHARGE = "/charge/init";
    }


    //c端车控路由
    interface MGCarControlARouterPath {
        /**
         * Car-control paths often have three segments, but ARouter still takes only the first as
         * the group. Every path-shaped value in this interface, whether under remotecar, index,
         * carbind, carinfo, bluetooth, remote, guard or pin, therefore falls in group
         * mgCarControl. The push topic and type strings have no leading slash and are not route
         * paths.
         */
        String ACTIVITY_MG_CARCONTROL_REMOTE_CAR_CONTROL = "/mgCarControl/remotecar/CarControlActivity";
        String INIT_MG_MODULE_CARCONTROL = "/mgCarControl/init";
        //默认路由
        String ACTIVITY_MG_CARCONTROL_INDEX = "/mgCarControl/index/MainContainerActivity";
        //车绑车控状态
        String ACTIVITY_MG_CARCONTROL_VEHICLE_STATE = "/mgCarControl/index/VehicleStateActivity";
        //车绑类型选择
        String ACTIVITY_MG_CARCONTROL_CARBIND_TYPE_SELECT = "/mgCarControl/carbind/CardTypeSelectActivity";
        //车绑认证结果
        String ACTIVITY_MG_CARCONTROL_CARBIND_AUTH_RESULT = "/mgCarControl/carbind/ShiRenAuthResultActivity";
        //车绑确认
        String ACTIVITY_MG_CARCONTROL_CARBIND_CONFIRM = "/mgCarControl/carbind/CardBindingConfirmActivity";
        //车绑实人认证
        String ACTIVITY_MG_CARCONTROL_CARBIND_GOTELL_AUTH = "/mgCarControl/carbind/GotellDsBridgeActivity";
        //车绑绑车加载代码界面
        String ACTIVITY_MG_CARCONTROL_CARBIND_LOADTB = "/mgCarControl/carbind/LoadTbActivity";
        //车绑主界面
        String ACTIVITY_MG_CARCONTROL_CARBIND_MAIN = "/mgCarControl/carbind/CarBasicBindActivity";
        //车绑自动实人认证（SDK）
        String ACTIVITY_MG_CARCONTROL_CARBIND_AUTH = "/mgCarControl/carbind/CardAuthenticationActivity";
        //车绑已绑定车型
        String ACTIVITY_MG_CARCONTROL_CARBIND_ALREADY = "/mgCarControl/carbind/CarAlreadyBindActivity";
        //车绑图片指南页
        String ACTIVITY_MG_CARCONTROL_CARBIND_PHOTO = "/mgCarControl/carbind/CommentPhotoViewActivity2";
        //车绑车辆基础信息认证
        String ACTIVITY_MG_CARCONTROL_CARBIND_VEHICLE_BASICS_INFO_AUTHENTICATION = "/mgCarControl/carbind/VehicleBasicsInfoAuthenticationActivity";
        //车绑扫码
        String ACTIVITY_MG_CARCONTROL_CARBIND_BIND_VEHICLE_SCAN = "/mgCarControl/carbind/BindVehicleScanActivity";
        //输入车架号
        String ACTIVITY_MG_CARCONTROL_CARBIND_BIND_VEHICLE_HELP = "/mgCarControl/carbind/BindVehicleHelpActivity";
        //导航到绑车页面
        String ACTIVITY_MG_CARCONTROL_BIND_INDEX = "/mgCarControl/carbind/BindScanNavigationActivity";


        //车辆主页
        String FRAGMENT_MG_VEHICLE_INFO_HOME = "/mgCarControl/showVehicleInfoTabPage";
        //车辆信息更多页面
        String ACTIVITY_MG_CARCONTROL_CARINFO_MORE_CAR_INFO = "/mgCarControl/carinfo/MoreCarInfoActivity";
        //车辆信息设置车牌号
        String ACTIVITY_MG_CARCONTROL_CARINFO_PLATE_NUM = "/mgCarControl/carinfo/SetPlateNumActivity";
        //车辆信息设置紧急联系人
        String ACTIVITY_MG_CARCONTROL_CARINFO_EMERGENCY = "/mgCarControl/carinfo/SetEmergencyContactActivity";
        //车辆信息搜索POI
        String ACTIVITY_MG_CARCONTROL_CARINFO_SEARCH_POI = "/mgCarControl/carinfo/SearchPOIActivity";
        //车辆信息POI导航首页
        String ACTIVITY_MG_CARCONTROL_CARINFO_POI_INDEX = "/mgCarControl/carinfo/NavgationPoiActivity";
        //车辆信息POI导航
        String ACTIVITY_MG_CARCONTROL_CARINFO_POI_NAVIGATION = "/mgCarControl/carinfo/POINavigationActivity";
        //车安防系统权限设置
        String ACTIVITY_MG_CARCONTROL_CARSECURITY_CAR_SECURITY = "/mgCarControl/carinfo/CarSecurityActivity";
        //车安防系统全屏图片查看
        String ACTIVITY_MG_CARCONTROL_CARSECURITY_GALLERY = "/mgCarControl/carinfo/CarSecurityGalleryActivity";
        //车辆信息-车安防系统
        String ACTIVITY_MG_CARCONTROL_CARSECURITY_SECURITY_DIALOG = "/mgCarControl/carinfo/SecurityDialogActivity";
        //车辆信息-欢迎语设置
        String ACTIVITY_MG_CARCONTROL_CARINFO_WELCOME_VOICE = "/mgCarControl/carinfo/WelcomeVoiceActivity";

        //蓝牙钥匙
        String ACTIVITY_MG_CARCONTROL_BLUETOOTH_MANAGE_KEY = "/mgCarControl/bluetooth/ManageBluetoothKeyActivity";

        //蓝牙钥匙判断用户
        String ACTIVITY_MG_CARCONTROL_BLUETOOTH_AUTH = "/mgCarControl/bluetooth/AuthenticationActivity";

        //蓝牙钥匙-联系人
        String ACTIVITY_MG_CARCONTROL_BLUETOOTH_CONTACT = "/mgCarControl/bluetooth/BluetoothContactActivity";

        //蓝牙钥匙指南界面
        String ACTIVITY_MG_CARCONTROL_BLUETOOTH_INSTRUCT_DIALOG = "/mgCarControl/bluetooth/InstructDialogActivity";

        //蓝牙钥匙设置
        String ACTIVITY_MG_CARCONTROL_RESERVATION_MAIN = "/mgCarControl/bluetooth/ReservationMainActivity";

        //蓝牙钥匙设置详情
        String ACTIVITY_MG_CARCONTROL_RESERVATION_SETTING = "/mgCarControl/bluetooth/ReservationSettingActivity";

        //push消息主题
        String PUSH_MSG_TOPIC_CODE_TTS = "zebraTts";
        //push消息主题的内容
        String PUSH_MSG_TYPE_REMOTE_FEED = "SaicLongParkAlert";
        //远控反馈信息
        String ACTIVITY_MG_CARCONTROL_REMOTE_PUSH_FEED = "/mgCarControl/remote/RemotePushFeedDialogActivity";

        //卫士首页
        String FRAGMENT_MG_CARCONTROL_GUARD_HOME = "/mgCarControl/guard/GuardHomeFragement";
        //卫士主界面
        String ACTIVITY_MG_CARCONTROL_GUARD_MAIN = "/mgCarControl/guard/GuardMainActivity";
        //卫士警报弹窗
        String ACTIVITY_MG_CARCONTROL_GUARD_MESSAGE = "/mgCarControl/guard/GuardMessageDialogActivity";
        //卫士快照
        String FRAGMENT_MG_CARCONTROL_GUARD_SNAPSHOT = "/mgCarControl/guard/GuardSnapshotFragment";
        //卫士快照推送消息弹窗
        String ACTIVITY_MG_CARCONTROL_GUARD_SNAPSHOT_MESSAGE = "/mgCarControl/guard/GuardSnapshotMessageDialogActivity";
        //卫士快照大图预览
        String ACTIVITY_MG_CARCONTROL_GUARD_SNAPSHOT_PREVIEW = "/mgCarControl/guard/GuardSnapshotPreviewActivtity";
        //卫士快照详情
        String ACTIVITY_MG_CARCONTROL_GUARD_SNAPSHOT_DETAIL = "/mgCarControl/guard/GuardSnapshotDetailActivity";
        //卫士警报历史
        String ACTIVITY_MG_CARCONTROL_GUARD_HISTORY = "/mgCarControl/guard/GuardAlertHistoryActivity";
        //卫士报警详情
        String ACTIVITY_MG_CARCONTROL_GUARD_DETAIL = "/mgCarControl/guard/GuardAlertDetailActivity";

        //重置密码首页面
        String ACTIVITY_MG_CARCONTROL_RESET_PIN = "/mgCarControl/pin/ResetPinActivity";
        //重置密码车 列表
        String ACTIVITY_MG_CARCONTROL_RESET_PIN_CAR_LIST = "/mgCarControl/pin/ResetPinCarListActivity";
        //重置密码忘记密码页
        String ACTIVITY_MG_CARCONTROL_RESET_FORGET_PIN = "/mgCarControl/pin/ResetForgetPinActivity";
        //重置密码验证
        String ACTIVITY_MG_CARCONTROL_RESET_EXIST_PIN = "/mgCarControl/pin/ResetExistPinActivity";
        //重置新密码
        String ACTIVITY_MG_CARCONTROL_RESET_EXIST_NEW_PIN = "/mgCarControl/pin/ResetExistNewPinActivity";
        //设置密码初始页面
        String ACTIVITY_MG_CARCONTROL_PIN_SET = "/mgCarControl/pin/SetPinCodeActivity";
        //绑车设置密码
        String ACTIVITY_MG_CARCONTROL_PIN_CARBIND = "/mgCarControl/pin/SetBindCarPinCodeActivity";
        //设置密码确认
        String ACTIVITY_MG_CARCONTROL_PIN_CONFIRM = "/mgCarControl/pin/SetBindCarPinCodeConfirmActivity";
        //密码结果
        String ACTIVITY_MG_CARCONTROL_PIN_RESULT = "/mgCarControl/pin/SetPinCodeResultActivity";

        //车绑——解绑验证
        String ACTIVITY_MG_CARCONTROL_UNBIND_VERITY = "/mgCarControl/carbind/verity";
        //车绑——解绑
        String ACTIVITY_MG_CARCONTROL_UNBIND_NAVIGATION = "/mgCarControl/carbind/unbind";
        //车绑——解绑结果
        String ACTIVITY_MG_CARCONTROL_UNBIND_RESULT = "/mgCarControl/carbind/result";
        //车辆主页——————— 我的爱车
        String ACTIVITY_MG_CARCONTROL_MY_CAR_LIST = "/mgCarControl/index/MyLoveCarActivity";
        //车服务system-对车控提供权限
        String PROVIDER_VEHICLE_SERVICE = "/mgCarControl/service";
        //跨组件发布事件Event————>车控启动蓝牙链接流程
        String PROVIDER_CARCONTROL = "/mgCarControl/provider";
    }


    /**
     * 演示业务模块 ARouter Path
     */

    interface MGSampleARouterPath {

        /**
         * Sample routes sit in group mgSample. DEMO_STRING and DEMO_INT in MGRouteExtra carry the
         * matching test keys.
         */
        String INIT_MG_MODULE_SAMPLE = "/mgSample/init";
        //模块内路由 ->
        String FRAGMENT_MG_SAMPLE_MAIN = "/mgSample/samplePage";
        String FRAGMENT_MG_SAMPLE_NEWS = "/mgSample/sampleNewsPage";
        String ACTIVITY_MG_SAMPLE_MAIN = "/mgSample/MainPage";


    }

    /**
     * 强制更新 ARouter Path
     */
    interface MGForceUpdateARouterPath {
        /**
         * A route in group mgForceUpdate whose last segment, updateAPK, is not a page name.
         * ARouter hands back whatever target is registered under it.
         */
        String UPDATE_APK = "/mgForceUpdate/updateAPK";

    }


    /**
     * 主模块 ARouter Path
     */
    interface MGMainARouterPath {

        /**
         * Group mgMain holds the main module's init path, main page and certified-owner provider.
         */
        String INIT_MG_MODULE_MAIN = "/mgMain/init";
        String ACTIVITY_MG_MODULE_MAIN = "/mgMain/MainPage";

        /**
         * Although it is declared with the main module's paths, its group is mgBaseProviderModule,
         * so ARouter looks it up in that group and not in mgMain.
         */
        String PROVIDER_REPLACE_PATH = "/mgBaseProviderModule/replaceRouterServiceImpl";

        String PROVIDER_CERTIFIED_OWNER = "/mgMain/CertifiedOwnerProvider";

    }

    /**
     * app模块 ARouter Path
     */
    interface AppARouterPath {

        /**
         * The app module's test page, in group app.
         */
        String ACTIVITY_APP_MODULE_TEST = "/app/ModuleTestPage";
    }


    /**
     * ARouter跳转传参 通用Value
     * 在此定义模块间传递参数的value
     * 模块内传参请在各模块内单独定义
     * <p>
     */
    interface MGRouteExtraValue {
        //跳转到维修页面的判断
        String TYPE_MAINTAINMAINACTIVITY = "type_maintainmainactivity";
        /**
         * These constants are contents of extras, not keys. A receiver must compare with the same
         * constant, for example equals(TYPE_APPOINTMENTREPAIRMAINACTIVITY), because any other
         * string that means the same thing will not match.
         */
        String TYPE_APPOINTMENTREPAIRMAINACTIVITY = "type_appointmentrepairmainactivity";

        // webviewpage url
        String WEBVIEW_URL = "webView_url";

        /**
         * The two login-type values share the value_type_ prefix. MGRouteExtra.KEY_LOGIN_TYPE is
         * the key whose name pairs with them.
         */
        String VALUE_LOGIN_TYPE_ACCOUNT = "value_type_account";
        String VALUE_LOGIN_TYPE_QUICK = "value_type_quick";


        //社区评论容器类型
        String COMMUNITY_VALUE_CONTAINER_TYPE_DIALOG = "container_dialog";

        /**
         * These container_ strings are values, not keys. The key that carries them is separate, so
         * the fromMessageCenter key has nothing to do with COMMUNITY_VALUE_CONTAINER_TYPE_MESSAGE.
         */
        String COMMUNITY_VALUE_CONTAINER_TYPE_MESSAGE = "container_message";
    }

    /**
     * ARouter跳转传参 通用Key
     * 这里定义的是模块间定向传参key
     * 模块间通信请存放于此
     */
    interface MGRouteExtra {

        /**
         * Keys in MGRouteExtra follow several styles: upper-case KEY_ words,
         * string_/int_/double_/boolean_/serializable_ type prefixes, and bare words such as vin or
         * code. Any prefix is part of the key, so a receiver must use the constant and not the
         * bare word.
         */
        String CARCONTROL_KEY_MARKET_NAME = "KEY_MARKET_NAME";
        String CARCONTROL_KEY_NEXT_SELECT_VIN = "KEY_NEXT_SELECT_VIN";//跳到其他车的vin
        String CARCONTROL_KEY_HAS_MORE_VEHICLE = "KEY_HAS_MORE_VEHICLE";//是否有更多车辆
        /**
         * The stored key is KEE_PHONE_VERITY_TITLE, which differs from the constant's name. A
         * reader that retypes the key from the name will not find the extra.
         */
        String CARCONTROL_KEY_PHONE_VERIFY_TITLE = "KEE_PHONE_VERITY_TITLE";//手机验证界面title
        String CARCONTROL_KEY_VEHICLE_UNBIND_RESULT = "KEY_VEHICLE_UNBIND_RESULT";

        //卫士
        String CARCONTROL_KEY_GUARD_VIN = "vin";
        /**
         * The guard keys are bare words (vin, alertId, message, image). They are distinct from the
         * string_-prefixed keys below, so CARCONTROL_KEY_GUARD_VIN ("vin") and VIN ("string_vin")
         * name two different extras.
         */
        String CARCONTROL_KEY_GUARD_ALERT_ID = "alertId";
        String CARCONTROL_KEY_GUARD_ALERT_MESSAGE = "message";
        String CARCONTROL_KEY_GUARD_SNAPSHOT_IMAGE = "image";
        String CARCONTROL_KEY_GUARD_SNAPSHOT_ALERTTIME = "alertTime";
        /**
         * timingOffHour and sensitivityLevel carry no type prefix, so the reader must get them
         * with the same type the sender used.
         */
        String CARCONTROL_KEY_GUARD_TIMING_OFF_HOUR = "timingOffHour";
        String CARCONTROL_KEY_GUARD_SENSITIVITY_LEVEL = "sensitivityLevel";
        // 远控PUSH消息内容
        String VEHICLE_KEY_REMOTE_PUSH_FEED_CONTENT = "vehicle_key_remote_push_feed_content";


        /**
         * Many keys from here on carry a type prefix (string_, int_, double_, boolean_,
         * serializable_) that names how the value is put. ARouter carries extras in an Android
         * Bundle, where reading a key with a getter of another type gives that getter's default
         * (0, false or null) instead of the value.
         */
        String CITY = "string_city";
        String MARKET_NAME = "string_market_name";
        String ENGINE = "string_engine";
        String SAFE_CODE = "string_safe_code";
        String SCODE = "string_scode";
        /**
         * COUPON_CODE is the bare key code. A Bundle keeps one value per key, so any other extra
         * put under code in the same navigation replaces it.
         */
        String COUPON_CODE = "code";
        String POSITION = "int_position";
        /**
         * TYPE and POSITION are generic int keys shared across pages. For example, int_type put as
         * the int 2 and read with getString comes back null.
         */
        String TYPE = "int_type";
        /**
         * Latitude and longitude travel as doubles under two separate keys, so a receiver needs
         * both extras to rebuild one point.
         */
        String LAT = "double_lat";
        String LON = "double_lon";
        String WORD = "string_word";
        String SEARCH_KEY = "string_searchKey";
        /**
         * SEARCH_KEY and SEARCH_KEY_HOT_SEACH_WORD are different keys, string_searchKey and
         * KEY_HOT_SEACH_WORD, and neither reads the other's value.
         */
        String SEARCH_KEY_HOT_SEACH_WORD = "KEY_HOT_SEACH_WORD";
        String SEARCH_GPS = "string_searchGps";

        String CHARGING_STATION_ID = "string_chargingStationId";
        String CHARGING_STATION_NAME = "string_chargingStationName";
        String PILE_NO = "string_pileNo";
        String STATION_ADDRESS = "string_stationAddress";
        /**
         * STATION_NAME and CHARGING_STATION_NAME are separate keys, string_stationName and
         * string_chargingStationName. A page reading one does not see a value put under the other.
         */
        String STATION_NAME = "string_stationName";
        String MYLOVE_CAR_TAG = "boolean_mylove_car_tag"; // keyValue 是否是第一次进入该页面  true:是；false:否；在服务主页面和车辆主页面使用
        /**
         * serializable_ keys carry Serializable objects. The receiver casts to its own type, and a
         * cast to a class other than the one put throws ClassCastException.
         */
        String BLUETOOTH_KEY_DATA = "serializable_BluetoothKeyData"; //蓝牙钥匙信息
        String BOOLEAN_BLUETOOTH_AUTHORIZATION_USER = "boolean_bluetooth_authorization_user"; //是否是授权人
        String BLUETOOTH_KEY_LIST = "serializable_BluetoothKeyList";//蓝牙钥匙列表
        String CHOICE_POSITION = "int_choicePosition";

        //KEY
        String KEY_MODULE_ID = "key_module_id";
        /**
         * The KEY_ constants here are lower-case key_ strings. KEY_PHONE ("key_phone") and
         * KEY_PHONE_NUMBER ("phoneNumber") further down are two different keys.
         */
        String KEY_PHONE = "key_phone";
        String KEY_MALL_TYPE = "key_mall_type";
        String KEY_DEALER_CODE = "key_dealer_code";
        String KEY_DEALER_NAME = "key_dealer_name";
        String KEY_REGISTER_CODE = "key_register_code";
        String KEY_V_CODE = "key_v_code";
        String KEY_ORDER_PLATFORM = "key_order_platform";
        String KEY_PLATENUM = "key_platenum";
        String KEY_PRICE = "key_price";
        String KEY_UNITE_NUM = "key_unite_num";
        String KEY_IS_ADDCOMMENT = "key_is_addcomment";
        //启动页广告
        String SPLASH_KEY_SKIP_TYPE = "skipType";
        /**
         * The splash-ad keys are camel-case words with no prefix, and they are read back only
         * through these constants.
         */
        String SPLASH_KEY_ADVERTURL = "advertUrl";
        String SPLASH_KEY_IMGVIDEO_URL = "imgVideoUrl";
        String SPLASH_KEY_EXPIRETIME = "expireTime";
        /**
         * SPLASH_KEY_DEBUF stores the key isDebug.
         */
        String SPLASH_KEY_DEBUF = "isDebug";
        String SPLASH_KEY_ADVERTTYPE = "advertType";

        String KEY_PHONE_NUMBER = "phoneNumber";
        String KEY_TIME_STAMP = "timestamp";
        /**
         * A value put under KEY_LOGIN_TYPE is compared with the value_type_ constants in
         * MGRouteExtraValue only if the sender uses those same constants.
         */
        String KEY_LOGIN_TYPE = "key_login_type";

        //KEY 计量 PV code
        String PV_CODE = "pvCode";

        String SUPER_VIP_CODE = "string_superVipCode";

        String REMOTE_RESERVATION = "serializable_RemoteReservation";
        String ORDER_CREATE_DATE = "string_orderCreateDate";
        /**
         * ORDER_ID (string_orderId), ORDER_KEY_REFUND_ORDER_NO (orderId) and INVOICE_KEY_ORDER_ID
         * (invoice_key_order_id) are three distinct keys, so an order id put under one is not
         * visible under the others.
         */
        String ORDER_ID = "string_orderId";

        String CAR_NUMBER = "string_car_number";
        /**
         * VIN is string_vin, while ORDER_KEY_CAR_VIN uses car_vin and CARCONTROL_KEY_GUARD_VIN
         * uses vin. There are three keys for a vin, and each is read only by its own constant.
         */
        String VIN = "string_vin";


        String HAS_ENABLE = "boolean_hasEnable";

        //原生能力扫码
        String SCAN_PARAM = "serializable_scanParam";
        /**
         * Both scan keys hold serializable objects under serializable_ names, so sender and
         * receiver must use the same class.
         */
        String QRREQUEST = "serializable_QRRequest";

        //充电
        String PILE_DETAIL_REQ = "serializable_pileDetailReq";
        /**
         * LIST is the bare key serializable, and PICKUPCAR_ORDER_LIST is the bare key list.
         * Generic words like these collide with any other extra using the same word in one
         * navigation.
         */
        String LIST = "serializable";
        String PIC_URL = "serializable_picUrl";

        /**
         * Same string as MGRouteExtraValue.WEBVIEW_URL, so either constant puts or reads the same
         * extra. They are still independent fields, and changing one does not change the other.
         */
        String WEBVIEW_URL = "webView_url";
        String WEBVIEW_TITLE = "webView_title";

        String SERVICE_NAME = "string_serviceName";


        //充电欠费订单
        String ARREARS_ORDER = "serializable_arrears_order";
        String IS_NEW_AUTH = "boolean_is_new_auth";//是否是绑车代码

        /**
         * 车辆状态跳转页面入参
         */
        String VEHICLE_STATE = "serializable_VehicleState";
        /**
         * VEHICLE_BIND_OSS_BIND_FLAG stores vehicle_bind and FROM_ACTIVITY stores from_activity,
         * neither with a type prefix, unlike the serializable_, int_ and boolean_ keys beside
         * them.
         */
        String MAPNAVI = "serializable_MAPNAVI";//导航、到店
        String VEHICLE_BIND_OSS_BIND_FLAG = "vehicle_bind";//远程车辆状况保养或者维修通知对框绑定的唯一标识符
        String TARGET_TEMPERATURE = "int_targetTemperature";//预约目标温度
        String DIALOG_PARAMS = "serializable_dialogParams";//弹窗参数
        String IS_MASTER = "boolean_isMaster";//判断账号是否是主账号
        String FROM_ACTIVITY = "from_activity";//判断预约页面从哪个界面进入
        String INVOICE_KEY_ORDER_ID = "invoice_key_order_id";
        /**
         * IS_FIRST_OPEN_APP has no prefix, so its value type is whatever the sender puts.
         */
        String IS_FIRST_OPEN_APP = "is_first_open_app";

        //示例
        String DEMO_STRING = "sting_test";
        /**
         * Sample keys; DEMO_STRING stores sting_test exactly as written, so only the constant
         * reads it back.
         */
        String DEMO_INT = "int_test";


        //忘记密码
        String KEY_PASSWORD = "password";

        //意见反馈
        String FEEDBACK_KEY_LABEL_TYPES = "feedback_key_label_types";

        String ADD_AND_MODIFY = "boolean_addAndModify";

        //标准能力跳转
        String TARGET_ROUTER_PATH = "targetPath";
        /**
         * targetPath and targetParams travel together. A path put under targetPath leads anywhere
         * only if it equals a route path that some module registers, such as those above.
         */
        String TARGET_PARAMS = "targetParams";

        //登录，便于统一实名认证返回接口
        String REAL_NAME_SUCCESS = "boolean_real_name_success";

        String COMMUNITY_KEY_DISABLE_ANIMATION = "transition_animate";
        String COMMUNITY_KEY_TAG = "community_tag";
        String COMMUNITY_KEY_COMMENTS_CONTAINER_TYPE = "community_comment_container_type";
        /**
         * KEY_ITEM_DATA and KEY_POSITION are upper-case keys, distinct from the lower-case key_
         * family and from POSITION's int_position.
         */
        String COMMUNITY_KEY_ITEM_DATA = "KEY_ITEM_DATA";
        String COMMUNITY_KEY_ITEM_POSITION = "KEY_POSITION";
        String COMMUNITY_KEY_TRENDS_ID = "trendsId";
        //为Y时跳转评论列表页面后滚动列表到评论指定位置
        String COMMUNITY_KEY_SCROLL_TO_COMMENT = "key_scroll_to_comment";
        //设置是否隐藏新闻详情界面navbar
        String COMMUNITY_KEY_IS_SHOW_NAVBAR = "community_is_show_navbar";
        //设置是否隐藏新闻详情界面status bar
        String COMMUNITY_KEY_IS_SHOW_STATUS_BAR = "community_is_show_status_bar";


        //关于导航之前的信息
        String INTERCEPTED_PATH = "intercepted_path";
        //微信小程序
        String SCHEME_PATH = "scheme_path";

        //图片预览传参
        String KEY_IMAGE_URL_LIST = "key_image_url_list";
        /**
         * KEY_IMAGE_INDEX pairs with KEY_IMAGE_URL_LIST just above it. Both use the key_image_
         * prefix and no type prefix.
         */
        String KEY_IMAGE_INDEX = "key_image_index";
        //底部导航栏指定tab
        String SELECTED_TAB_INDEX = "selected_tab_index";
        //底部导航栏指定子页面的tab
        String SELECTED_CHILD_TAB_INDEX = "selected_child_tab_index";

        //需要切换工作路径
        String SELECTED_TAB_PATH = "tabPath";

        //用车服务网页链接
        String SERVICE_WEB_TAB_URL = "service_web_tab_url";
        /**
         * DS_KEY_IGNORE_LOGIN (ignore_login) and COMMUNITY_KEY_IGNORE_LOGIN (KEY_IGNORE_LOGIN) are
         * separate keys, although both names mention ignoring login.
         */
        String DS_KEY_IGNORE_LOGIN = "ignore_login";//保持登录状态

        String BACK_DIRECTLY = "boolean_back_directly";


        /**
         * 列表key
         */
        String COMMUNITY_KEY_AVATAR = "avatarUrl";
        /**
         * The list keys below are bare camel-case words. Several, such as title, page and
         * nickname, are common enough that two meanings could land on one key within one
         * navigation.
         */
        String COMMUNITY_KEY_NICKNAME = "nickname";
        String COMMUNITY_KEY_OFFICIAL = "officialTag";
        String COMMUNITY_KEY_TITLE = "title";
        String COMMUNITY_KEY_POST_TIME = "postTime";
        String COMMUNITY_KEY_IMAGE = "imageUrl";
        String COMMUNITY_KEY_ARTICLE_TITLE = "articleTitle";
        String COMMUNITY_KEY_COMMENT_COUNT = "commentCount";
        String COMMUNITY_KEY_CONTENT_TYPE = "contentType";
        /**
         * COMMUNITY_KEY_TYPE stores businessType, while COMMUNITY_KEY_BUSINESS_TYPE further down
         * stores the string COMMUNITY_KEY_BUSINESS_TYPE. They are two different extras.
         */
        String COMMUNITY_KEY_TYPE = "businessType";
        String COMMUNITY_KEY_COMMENTID = "commentId";
        String COMMUNITY_KEY_RELEASE_DATE = "releaseDate";
        String COMMUNITY_KEY_SCREEN_TYPE = "screenType";
        String COMMUNITY_KEY_TOPIC_NAME = "topicName";
        String COMMUNITY_KEY_TOP_HEIGHT = "topHeight";
        String COMMUNITY_KEY_TAG_ID = "tagID";
        /**
         * COMMUNITY_KEY_ID stores businessId, and COMMUNITY_KEY_TAG_ID stores tagID with its own
         * casing. Keys are case-sensitive, so tagId would not match.
         */
        String COMMUNITY_KEY_ID = "businessId";
        String COMMUNITY_KEY_PAGE = "page";
        String COMMUNITY_KEY_INDEX_ID = "indexId";
        String COMMUNITY_KEY_PAGE_IDENTIFIER = "pageIdentifier";
        String COMMUNITY_KEY_FROM_TOPIC = "fromTopic";
        String COMMUNITY_KEY_NEXT_TITLE = "next_news_title";
        String COMMUNITY_KEY_PRE_TITLE = "pre_news_title";
        /**
         * COMMUNITY_KEY_LABEL_ID stores the key lableId exactly as written.
         */
        String COMMUNITY_KEY_LABEL_ID = "lableId";
        String COMMUNITY_KEY_IS_SINGLE_ITEM = "community_is_single_item";
        /**
         * 通用key
         */
        String COMMUNITY_KEY_BUSINESS_TYPE = "COMMUNITY_KEY_BUSINESS_TYPE"; //业务类型
        String COMMUNITY_KEY_IGNORE_LOGIN = "KEY_IGNORE_LOGIN"; //忽略登录
        /**
         * 话题key
         */
        String COMMUNITY_KEY_SEARCH_KEYWORD = "SEARCH_KEYWORD";//搜索关键字
        String COMMUNITY_KEY_SEARCH_KEYWORD_TYPE = "SEARCH_KEYWORD_TYPE";//搜索关键字type

        /**
         * 发帖key
         */
        String COMMUNITY_KEY_INPUT_HINT_TEXT = "COMMUNITY_KEY_INPUT_HINT_TEXT";//发帖输入框提示文字
        /**
         * These flags are plain string keys. Whether a page expects a boolean or a string such as
         * Y is set by the page that reads them.
         */
        String COMMUNITY_KEY_SHOW_COMMENT_INPUT = "KEY_SHOW_COMMENT_INPUT";  //是否显示评论key，定位到指定评论
        String COMMUNITY_KEY_OPEN_COMMENT = "KEY_OPEN_COMMENT";  //是否直接打开评论
        String COMMUNITY_KEY_FROM_MESSAGE_CENTER = "fromMessageCenter";  //是否从消息中心进入
        String COMMUNITY_KEY_SHOW_TITLE = "COMMUNITY_KEY_SHOW_TITLE";  //显示title
        /**
         * 车圈
         */
        String COMMUNITY_KEY_CAR_IS_MANAGER = "isManager";  //是否是管理员
        /**
         * Car-circle keys are mostly camel-case words, with club_leader and current_city in snake
         * case. COMMUNITY_KEY_CAR_CYCLE_DATA is the only key here that repeats its own constant
         * name.
         */
        String COMMUNITY_KEY_SHOW_JOIN = "showJoinBtn";  //是否可以加入车圈
        String COMMUNITY_KET_NEED_JOIN_AUDIT = "needJoinAudit";  //是否需要加入审核,Y表示需要审核
        String COMMUNITY_KEY_CAR_CYCLE_NAME = "circleName";// 圈名称
        String COMMUNITY_KEY_CAR_CYCLE_ID = "circleId"; // 圈id
        String COMMUNITY_KEY_CAR_CYCLE_TYPE = "circleType"; // 圈类型
        String COMMUNITY_KEY_CAR_CYCLE_INTRO = "circleIntro"; // 圈介绍
        String COMMUNITY_KEY_CAR_CLIUB_LEADER = "club_leader"; // 圈 详情发起人
        String COMMUNITY_KEY_CAR_COMMENT_TO_TOP = "isToTop";  //是否切换到评论部分
        String COMMUNITY_KEY_CAR_CURRENT_CITY = "current_city";  //当前城市
        String COMMUNITY_KEY_CAR_CYCLE_DATA = "COMMUNITY_KEY_CAR_CYCLE_DATA";  //车圈列表数据


        /**
         * 订单
         **/
        String ORDER_KEY_ORDER_NO = "uoId";
        /**
         * ORDER_KEY_ORDER_NO stores uoId and ORDER_KEY_ORDER_UOID stores orderuoid. They are
         * different keys, although both contain uoid.
         */
        String ORDER_KEY_STATUS = "order_status";
        String ORDER_KEY_CAR_VIN = "car_vin";
        String ORDER_KEY_REFUND_ORDER_NO = "orderId";
        String ORDER_KEY_CLICK_POSITION = "click_positon";

        /**
         * 我的订订单退款申请
         **/
        String ORDER_KEY_REFUND_ORDER_LIST_SOURCE = "refund_order_list_source";

        /**
         * 我的订订单-coupon
         * **/
        String ORDER_KEY_COUPON_ORDER_BEAN = "coupon_order_bean";
        /**
         * The three bm_charge_whether_ keys carry no boolean_ prefix, so their value type is fixed
         * only by the sender.
         */
        String ORDER_KEY_COUPON_ORDER_TYPE = "coupon_order_type";
        String ORDER_KEY_BM_FLOW_GOODSNAME = "bm_flow_goodsName";
        String ORDER_KEY_BM_FLOW_SPECVALUE = "bm_flow_specValue";
        String ORDER_KEY_BM_FLOW_RMBPRICE = "bm_flow_rmbPrice";
        String ORDER_KEY_BM_FLOW_DESCRIPTION = "bm_flow_description";
        String ORDER_KEY_BM_CHARGE_WHETHER_CAN_COMMENT = "bm_charge_whether_can_comment";
        String ORDER_KEY_BM_CHARGE_WHETHER_IS_CHARGING = "bm_charge_whether_is_charging";
        String ORDER_KEY_BM_CHARGE_WHETHER_IS_ARREAR_ORDER = "bm_charge_whether_is_arrear_order";
        //我的订单
        String ORDER_KEY_ORDER_UOID = "orderuoid";

        /**
         * ORDER_KEY_TAB_INDEX is the bare key index, which is different from SELECTED_TAB_INDEX
         * (selected_tab_index).
         */
        String ORDER_KEY_TAB_INDEX = "index";
        /*** 支付结果 **/

        String KEY_PAY_TYPE = "key_pay_type";
        String KEY_PAY_PRICE = "key_pay_price";
        String KEY_PAY_ORDER_ID = "key_pay_order_id";
        /**
         * KEY_PAY_IS_SUCCESS has no boolean_ prefix, so the result page and its caller must agree
         * on the value type for it.
         */
        String KEY_PAY_IS_SUCCESS = "key_pay_is_success";
        /**
         * 支付阿里平台参数
         */
        String KEY_PAY_GATEWAY_PRODUCT_CODE = "key_pay_gateway_product_code";
        /**
         * The KEY_DS_ keys share the key_ds_ prefix. The flags among them (show close, use HTML
         * title, swipe back, landscape, navigation bar) carry no type prefix.
         */
        String KEY_ALI_ORDER_INFO = "key_ali_order_info";
        String KEY_DS_URL = "key_ds_url";
        String KEY_DS_TITLE = "key_ds_title";
        String KEY_DS_SHOW_CLOSE = "key_ds_show_close";
        String KEY_DS_USE_HTML_TITLE = "key_ds_use_html_title";
        String KEY_DS_SWIPE_BACK = "key_ds_swipe_back";
        String KEY_DS_LANDSCAPE = "key_ds_landscape";
        String KEY_DS_NAVIGATION_BAR = "key_ds_navigation_bar";

        /**
         * The profile keys share the key_profile_ prefix, and as with the other key_ strings, the
         * prefix is part of the key.
         */
        String KEY_PROFILE_RIGHT_TEXT = "key_profile_right_text";
        String KEY_PROFILE_NEED_GO_PROFILE = "key_profile_need_go_profile";
        String KEY_PROFILE_SHOW_RIGHT = "key_profile_show_right";


        //积分
        String POINT_KEY_EXPIRED_POINT_COUNT = "expired_point_count";

        /*一键登录*/
        String ONEKEY_LOGIN_SELECTED_PROTOCOL_CHECK_BOX = "onekey_login_selected_protocol_check_box";

        /**
         * 截图反馈
         */
        String SCREENSHOT_IMG_PATH = "screenshot_img_path";//截图路径

        //pdf预览
        String PDF_KEY_PDF_DOWNLOAD_URL = "pdf_key_pdf_download_url";
        String PDF_KEY_PDF_PREVIEW_TITLE = "pdf_key_pdf_preview_title";

        /**
         * 流量包数据
         */
        String DATA_FLOW_KEY_GOOD_ID = "goodId";
        /**
         * The data-flow keys are bare camel-case words. DATA_FLOW_KEY_SOURCE_BUG_PAGE stores
         * sourceBugPage exactly as written.
         */
        String DATA_FLOW_KEY_GVERSION = "gversion";
        String DATA_FLOW_KEY_SOURCE_BUG_PAGE = "sourceBugPage";
        String DATA_FLOW_KEY_ZXQ_PRICE = "zxqPrice";
        /**
         * DATA_FLOW_MAINTAIN_DOWNORDER_BEAN stores maintainDownOrderBean, and its name carries a
         * DATA_FLOW prefix.
         */
        String DATA_FLOW_MAINTAIN_DOWNORDER_BEAN = "maintainDownOrderBean";

        String PICKUPCAR_ORDER_BEAN = "pickupcarorderbean";
        String PICKUPCAR_ORDER_LIST = "list";
        String PICKUPCAR_HAS_MAINTAIN_ORDER = "hasMaintainOrder";

        /**
         * New keys go above the closing brace of MGRouteExtra and should not reuse any string
         * already listed, since a Bundle keeps a single value per key.
         */
        String IS_RETURN_ORDER = "boolean_isReturnOrder";//是否为归还车辆

    }


}
