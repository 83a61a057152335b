/*
 * Holds the service module's shared constants. These are string status and maintenance flags,
 * business-type codes naming each service entry, client ids and login type values for authorized
 * login, sort options for store lists, and fallback data such as a default store encoded as JSON.
 * The business codes also key SERVICE_ICON_RES, so looking up a code returns its drawable resource
 * id. The two placeholder arrays each hold the same drawable twice, for banner and guide images.
 */
package com.obnonex.service.constant;

import com.obnonex.common.constant.GlobalConfig;
import com.obnonex.service.R;

import java.util.HashMap;

/**
 * Has only static fields, all read through the class itself.
 */
public class ServiceConstant {

    /**
     * The maintenance values are strings, not ints, so they must be compared with equals against a
     * string such as "0".
     */
    public static final String MAINTAIN_NO_CAR = "0";//不是绑车用户
    public static final String MAINTAIN_NO_ALL_CAR = "1";//绑车用户，非全部车辆允许智能决策
    /**
     * "2" alone means every bound car allows smart decisions. "1" means a bound user where only
     * some cars do, and "0" means the user has no bound car.
     */
    public static final String MAINTAIN_ALL_CAR = "2";//绑车用户，全部车辆允许智能决策

    /**
     * Online is "1" and offline is "0". As string codes, a null or any other value matches
     * neither, so a check for one status does not imply the other.
     */
    public static final String SERVICE_STATUS_ONLINE = "1";
    public static final String SERVICE_STATUS_OFFLINE = "0";

    /**
     * The query parameters ask for a transparent status bar, black status bar text and a visible
     * back button. Changing the page means keeping those parameters, or the page loses that
     * appearance.
     */
    public static final String SERVICE_INTEGRAL_SHOP_URL = "https://mall.example/wap/shopindex.html?statusbarcolor=transparent&statusbarfontcolor=black&showBackBtn=1";

    /**
     * Unlike the integral shop URL, this address carries no status bar or back button parameters.
     */
    public static final String SERVICE_OPTIMIZATION_SHOP_URL = "https://mall.example/shop/app.html";

    //传递ClientId数据的key
    public static final String CLIENT_ID_KEY = "CLIENT_ID";

    /**
     * Each client id is its own constant, one per service, so adding a service means adding a new
     * id rather than reusing an existing one.
     */
    public static final String CLIENT_ID_SAIC_CYY_JY = "YOUR_CYY_JY_CLIENT_ID";

    //滴滴ClintId
    public static final String CLIENT_ID_SAIC_DIDI = "YOUR_DIDI_CLIENT_ID";

    //洗车ClintId
    public static final String CLIENT_ID_SAIC_WASH_CAR = "YOUR_WASH_CAR_CLIENT_ID";

    //定位信息保存的key
    public static final String SP_LOCATION_KEY = "location_key";

    //城市信息保存的key
    public static final String SP_LOCATION_CITY_KEY = "location_city_key";

    /**
     * 首页维护图标 服务工具中的服务页面图标
     */
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * 首页Banner 服务工具中的服务页面图标
     */
    public static final int TYPE_LEVEL_0 = 0;

    /**
     * 业务类型-用车指南
     */
    public static final String OWNER_MANUAL = "OM";

    /**
     * 业务类型-服务网点
     */
    public static final String PREFERRED_OUTLET_CODE = "FWWD";

    /**
     * 业务类型-洗车
     */
    public static final String WASH_CAR_CODE = "XC";

    /**
     * 业务类型-常用工具
     */
    public static final String SPS_COMM_TOOLS = "SPS108";

    /**
     * 业务类型-最近门店
     */
    public static final String SPS_NEAREST_STORE = "SPS109";

    /**
     * 业务类型-更多服务
     */
    public static final String SPS_MORE_SERVICE = "SPS111";

    /**
     * 业务类型-官方服务
     */
    public static final String SPS_OFFIC_SERVICE = "SPS110";

    /**
     * 业务类型-道路救援
     */
    public static final String RESCUE_SERVICE_CODE = "JY";

    /**
     * 业务类型-远程控制
     */
    public static final String REMOTE_CONTROL = "RC";

    /**
     * 业务类型-免费机场接送
     */
    public static final String AIRPORT_TRANSFER_CODE = "SPSD059";

    /**
     * 业务类型-滴滴司机
     */
    public static final String DIDI_DRIVER_CODE = "DD";

    /**
     * 业务类型-配件商城
     */
    public static final String PART_SHOP_CODE = "PJSC";

    /**
     * 业务类型-保险计算
     */
    public static final String INSURANCE_CALCULATOR_CODE = "BJ";

    /**
     * 业务类型-充电
     */
    public static final String CHARGING_SERVICE = "CD";

    /**
     * 业务类型-流量
     */
    public static final String FLOW_DATA_CODE = "LL";

    /**
     * 业务类型- ETC
     */
    public static final String SERVICE_ETC = "ETC";

    /**
     * 业务类型- 二手车
     */
    public static final String SECOND_HAND_CAR = "ESC";

    /**
     * 业务类型- CY
     */
    public static final String SERVE_CODE_CY = "CY";

    /**
     * 业务类型- GD
     */
    public static final String SERVE_CODE_GD = "GD";

    /**
     * 业务类型- GF
     */
    public static final String SERVE_CODE_GF = "GF";

    /**
     * 业务类型- SC
     */
    public static final String SERVE_CODE_SC = "SC";

    /**
     * 业务类型- WD
     */
    public static final String SERVE_CODE_WD = "WD";

    /**
     * app预约保养登记Code
     */
    public static final String APPOINT_MAINTAIN = "BY";

    /**
     * app预约维修登记Code
     */
    public static final String APPOINT_REPAIR = "WX";

    /**
     * 业务类型-提车服务
     */
    public static final String SERVICE_PICKUP_CAR = "QSC";

    /**
     * SUPERVIP在线客服地址
     */
    public static final String SUPER_VIP_ONLINE_SERVICE_ADDRESS = "https://robot.example" + GlobalConfig.CUSTOM_SERVICE_PATH_PREFIX + "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=273";

    /**
     * 升序排列
     */
    public static final int SERVICE_SHOP_ASC = 1;

    /**
     * 降序排列
     */
    public static final int SERVICE_SHOP_DES = 0;

    /**
     * 根据距离远近排序
     */
    public static final int SERVICE_SHOP_DISTANCE_SORT = SERVICE_SHOP_ASC;

    /**
     * 根据星级排序
     */
    public static final int SERVICE_SHOP_STAR_SORT = 2;

    //Aes加密的秘钥，必须是16位 不能随意更改
    public static final String KEY_AES = "YOUR_AES_KEY_16B";

    //授权登录 相关字段
    public static final String CHEYOU_OAUTH_LOGIN = "/cheyou/loginAuthorization";
    /**
     * Authorization path for the DIDI unified login, used together with DIDI_OAUTH_LOGIN_TYPE
     * below.
     */
    public static final String DIDI_OAUTH_UNIFIED = "didi/loginAuthorization";

    /**
     * Login types are string codes: car-owner login is "1", car wash is "5" and DIDI is "6". The
     * values are not consecutive, so they cannot be derived from a position or index.
     */
    public static final String CHEYOU_OAUTH_LOGIN_TYPE = "1";

    public static final String WASHCAR_OAUTH_LOGIN_TYPE = "5";

    public static final String DIDI_OAUTH_LOGIN_TYPE = "6";

    //默认门店信息
    public static final String DEFAULT_STORE_INFORMATION = "{\"afterAddress\":\"示例市示例区示例路1号\",\"afterAscCode\":\"2200282\",\"afterAscFullname\":\"示例经销商\",\"afterLat\":0.0,\"afterLng\":0.0,\"afterServiceHotline\":\"\",\"allNum\":\"1\",\"ascName\":\"示例\",\"ascStatus\":1,\"ascType\":\"1\",\"avgScore\":\"5.0\",\"branchCode\":\"MQ21492200282\",\"businessEndHour\":\"18:00\",\"businessPhone\":\"000-00000000\",\"businessScope\":[\"新车选购\",\"维修服务\"],\"businessStartHour\":\"9:00\",\"city\":\"上海市市辖区\",\"dealerBrand\":\"M\",\"distance\":1217.0,\"icon\":[\"https://oss.example/oss/download/entmu/09a698fdd3a24f438af62cac31251547.jpg\",\"https://images.example/10665de14261e416423e82f725bf6689.jpg\",\"https://images.example/000c016d34ff41e245b69c67f22c83ff.jpg\",\"https://images.example/5415c7fe534a63366b48d388f204c328.jpg\",\"https://images.example/28f4e638fbcacc4dcf40a55c12a218d0.jpg\",\"https://images.example/c4cf192ff255dddf4cc2018dc622f834.jpg\"],\"introduce\":\"\",\"isOftenGo\":\"\",\"isPurchase\":\"1\",\"isRecentCurrent\":\"\",\"isS\":false,\"level\":\"A\",\"logo\":\"https://oss.example/oss/download/entmu/09a698fdd3a24f438af62cac31251547.jpg,https://images.example/10665de14261e416423e82f725bf6689.jpg,https://images.example/000c016d34ff41e245b69c67f22c83ff.jpg,https://images.example/5415c7fe534a63366b48d388f204c328.jpg,https://images.example/28f4e638fbcacc4dcf40a55c12a218d0.jpg,https://images.example/c4cf192ff255dddf4cc2018dc622f834.jpg\",\"maintenanceBooking\":1,\"openStatus\":1,\"poi_pic\":\"https://oss.example/oss/download/entmu/09a698fdd3a24f438af62cac31251547.jpg,https://images.example/10665de14261e416423e82f725bf6689.jpg,https://images.example/000c016d34ff41e245b69c67f22c83ff.jpg,https://images.example/5415c7fe534a63366b48d388f204c328.jpg,https://images.example/28f4e638fbcacc4dcf40a55c12a218d0.jpg,https://images.example/c4cf192ff255dddf4cc2018dc622f834.jpg\",\"preAddress\":\"示例市示例区示例路1号1层\",\"preAscCode\":\"MQ2149\",\"preAscFullname\":\"示例经销商\",\"preLat\":31.289806608948787,\"preLng\":121.19022443515672,\"preServiceHotline\":\"000-00000000\",\"province\":\"上海市\",\"region\":\"嘉定区\",\"saleVehicleModel\":\"643,763,463,703,163,583,146,323\",\"sapCode\":\"2200282\",\"serviceTypeTag\":\"\",\"sort\":101,\"starLevel\":\"\",\"supportBrand\":[\"M\"],\"supportPayOnline\":\"1\",\"testDrive\":\"\"}";

    //服务图标资源map
    public static final HashMap<String, Integer> SERVICE_ICON_RES = new HashMap<String, Integer>() {
        {
            // Double-brace initialisation fills this map once, when the class is loaded. It has 25
            // entries, each a distinct business code mapped to one drawable. A code that is not in
            // the map makes get return null, so callers need a fallback for new codes.
            put(SERVICE_PICKUP_CAR, R.mipmap.service_icon_pickup_car);
            // Many codes share the same placeholder drawable, so distinct codes do not always show
            // distinct icons.
            put(OWNER_MANUAL, R.mipmap.service_icon_placeholder);
            put(PREFERRED_OUTLET_CODE, R.mipmap.service_icon_placeholder);
            put(WASH_CAR_CODE, R.mipmap.service_icon_placeholder);
            put(SPS_COMM_TOOLS, R.mipmap.service_icon_placeholder);
            put(SPS_NEAREST_STORE, R.mipmap.service_icon_placeholder);
            put(SPS_MORE_SERVICE, R.mipmap.service_icon_placeholder);
            put(SPS_OFFIC_SERVICE, R.mipmap.service_icon_placeholder);
            // Keys must match the code constants exactly, because HashMap lookups are exact,
            // case-sensitive string matches. For example, "jy" would miss the rescue icon stored
            // under "JY".
            put(RESCUE_SERVICE_CODE, R.mipmap.service_icon_rescue_panel_car);
            put(REMOTE_CONTROL, R.mipmap.service_icon_remote_control);
            put(AIRPORT_TRANSFER_CODE, R.mipmap.service_jichangjiesong);
            put(DIDI_DRIVER_CODE, R.mipmap.service_icon_didi_driver);
            put(PART_SHOP_CODE, R.mipmap.service_icon_placeholder);
            put(INSURANCE_CALCULATOR_CODE, R.mipmap.service_icon_placeholder);
            put(CHARGING_SERVICE, R.mipmap.service_icon_charge);
            put(FLOW_DATA_CODE, R.mipmap.service_icon_data_flow);
            put(SERVICE_ETC, R.mipmap.service_icon_etc);
            put(SECOND_HAND_CAR, R.mipmap.service_icon_second_hand_car);
            put(SERVE_CODE_CY, R.mipmap.service_icon_cy);
            put(SERVE_CODE_GD, R.mipmap.service_icon_gd);
            put(SERVE_CODE_GF, R.mipmap.service_icon_gf);
            put(SERVE_CODE_SC, R.mipmap.service_icon_sc);
            put(SERVE_CODE_WD, R.mipmap.service_icon_wd);
            // The appointment codes "BY" and "WX" get icons here too, so they can be rendered the
            // same way as the business-type entries.
            put(APPOINT_MAINTAIN, R.mipmap.service_icon_appoint_maintain);
            // A second put with a key already present would silently replace the earlier icon,
            // which is why each code appears only once.
            put(APPOINT_REPAIR, R.mipmap.service_icon_appoint_repair);
        }
    };

    //服务 banner 图标
    public static final int[] SERVICE_BANNER_IMAGE_PLACEHOLDER = {R.drawable.service_default_banner_placeholder, R.drawable.service_default_banner_placeholder};
    //服务引导图占位图
    public static final int[] SERVICE_GUIDE_IMAGE_PLACEHOLDER = {R.drawable.service_default_guide_placeholder, R.drawable.service_default_guide_placeholder};
}
