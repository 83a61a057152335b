/*
 * Collects the network-layer constants in one place. It holds string error codes and a few service
 * paths written relative, with no host and no leading slash. Most entries are full endpoint
 * addresses built by appending a "/service/version/action" path to urlBase; SERVICE_MEMBER_INFO
 * and FIND_CITY end in "?" so a query string can be appended directly. All fields are evaluated
 * once, in declaration order, when the class is first loaded. urlBase must therefore stay declared
 * above the constants that read it; otherwise they would see null and start with "null/".
 * NEED_USE_OBTERIA gathers a subset of these strings into one list.
 */
package com.welreria.mgbase.network;

import com.welreria.mgbase.util.NetHelper;

import java.util.Arrays;
import java.util.List;

/**
 * description：网络接口统一管理
 */
public final class NetConstant {

    /**
     * Read once from NetHelper during class initialization. It is not final, but each
     * urlBase-prefixed constant below copies its value at that moment. Assigning urlBase later
     * changes only this field, not GET_VEHICLE_BLUETOOTH_KEY or the rest.
     */
    public static String urlBase = NetHelper.getBaseUrl();

    /**
     * parase data exception
     */
    public static final String ERROR_PARSE_DATA_EXCEPTION = "ERROR_PARSE_DATA_EXCEPTION";

    /**
     * 获取或解析数据出现异常
     */
    public static final String ERROR_CODE_GET_DATA_FAIL = "15106";

    /**
     * 获取数据解析异常
     */
    public static final String ERROR_CODE_PARSE_DATA_EXCEPTION = "15107";

    /************************************业务url配置***********************************/

    public static final String CCM_CRETE_SESSION = "uais/1.0/createSession";

    /**
     * Like CCM_CRETE_SESSION, this constant and the following ones up to GET_USER_BLUETOOTH_KEY
     * are relative paths without a leading slash. That sets them apart from the urlBase-prefixed
     * addresses further down.
     */
    public static final String PAY_ALI_ORDER_URL = "saicpay/1.0/redirectPayUrl";

    public static final String PAY_COMMON_URL = "sodpay/1.0/dopay";

    public static final String PAY_WECHAT_ORDER_URL = "saicpay/1.0/wxPrepay";

    public static final String WEBVIEW_GET_NATIVE_USERID = "user/1.0/encryptContext";

    public static final String GET_USER_BLUETOOTH_AND_DK_LIST = "user/1.0/bluetoothAndDigitalKeys";

    /**
     * 用户车钥匙
     */
    public static final String GET_USER_BLUETOOTH_KEY = "user/1.0/listUserBluetoothKey";

    /**
     * 获取车辆最新授权码
     */
    public static final String GET_VEHICLE_BLUETOOTH_KEY = urlBase + "/user/1.0/listVehicleBluetoothKey";

    /**
     * 授权车钥匙
     */
    public static final String GET_GRANT_BLUETOOTH_KEY = urlBase + "/user/1.0/grantBluetoothKey";

    /**
     * 获取其他授权车钥匙
     */
    public static final String GET_OTHER_BLUETOOTH_KEY = urlBase + "/user/1.0/listUserGrantedBluetoothKey";

    /**
     * 启用车钥匙
     */
    public static final String ENABLE_BLUETOOTH_KEY = urlBase + "/user/1.0/enableBluetoothKey";

    /**
     * 禁用车钥匙
     */
    public static final String DISABLE_BLUETOOTH_KEY = urlBase + "/user/1.0/disableBluetoothKey";

    /**
     * 移除车钥匙
     */
    public static final String REMOVE_BLUETOOTH_KEY = urlBase + "/user/1.0/removeBluetoothKey";

    /**
     * 更新车钥匙
     */
    public static final String UPDATE_BLUETOOTH_KEY = urlBase + "/user/1.0/updateBluetoothKey";

    /**
     * 远程闭锁
     */
    public static final String LOCK_VEHICLE = urlBase + "/vp/1.0/requestLock";
    /**
     * 远程开锁
     */
    public static final String UNLOCK_VEHICLE = urlBase + "/vp/1.0/requestUnlockVehicle";
    /**
     * 远程解锁后备箱
     */
    public static final String UNLOCK_BOOT = urlBase + "/vp/1.0/requestUnlockBoot";
    /**
     * 远程鸣笛寻车
     */
    public static final String FIND_CAR = urlBase + "/vp/1.0/requestFindVehicle";

    /**
     * 开启空气净化
     */
    public static final String OPEN_AIR_CLEAN = urlBase + "/vp/1.0/requestTurnOnAirClean";

    /**
     * 关闭空气净化
     */
    public static final String CLOSE_AIR_CLEAN = urlBase + "/vp/1.0/requestTurnOffAirClean";

    /**
     * 开启空调
     */
    public static final String OPEN_AIR_CONDITIONING_WITH_TEM = urlBase + "/vp/1.0/requestTurnOnAc";

    /**
     * 开启冷空调
     */
    public static final String OPEN_AIR_CONDITIONING_BY_COLD = urlBase + "/vp/1.0/requestTurnOnAcRefrigeration";

    /**
     * 开启热空调
     */
    public static final String OPEN_AIR_CONDITIONING_BY_HEAT = urlBase + "/vp/1.0/requestTurnOnAcHeating";

    /**
     * 关闭空调
     */
    public static final String CLOSE_AIR_CONDITIONING = urlBase + "/vp/1.0/requestTurnOffAc";


    /**
     * 关闭座椅加热
     */
    public static final String STOP_HEATED_SEAT = urlBase + "/vp/1.0/requestStopHeatedSeat";

    /**
     * 开启座椅加热
     */
    public static final String HEATED_SEAT = urlBase + "/vp/1.0/requestHeatedSeat";

    /**
     * 开启、关闭车辆防护
     */
    public static final String OPEN_GUARD = urlBase + "/facade/1.0/requestOpenSentinel";
    /**
     * Opening and closing the sentinel are separate endpoints rather than one toggle with a flag,
     * so the caller chooses the constant by the state it wants.
     */
    public static final String CLOSE_GUARD = urlBase + "/facade/1.0/requestCloseSentinel";

    /**
     * 开启、关闭车辆报警
     */
    public static final String GUARD_OPEN_ALARM = urlBase + "/facade/1.0/requestOpenWhistle";
    /**
     * The alarm follows the same pattern: distinct open and close addresses under the facade
     * service.
     */
    public static final String GUARD_CLOSE_ALARM = urlBase + "/facade/1.0/requestCloseWhistle";

    /**
     * 车辆拍照
     */
    public static final String GUARD_SNAPSHOT = urlBase + "/facade/1.0/requestVehicleInspect";

    /**
     * PIN码校验接口
     */
    public static final String CHECK_PIN_CODE = urlBase + "/user/1.1/checkPINCode";
    /**
     * 修改或重置PIN码接URL口
     */
    public static final String UPDATE_PIN_CODE_URL = urlBase + "/user/1.0/updatePINCode";

    /**
     * 车辆是否重复绑定
     */
    public static final String CHECK_VEHICLE_USED = urlBase + "/user/4.0/checkVehicleUsed";

    /**
     * 扫码授权登录确认接口
     */
    public static final String CONFIRM_SCAN_AUTH_LOGIN = urlBase + "/user/1.0/confirmAuthAuthorise";

    /**
     * 绑车申请接口
     */
    public static final String BIND_VEHICLE_APPLY_4_1 = urlBase + "/user/4.1/bindVehicleApply";

    /************************************网络优化定时任务接口***********************************/
    public static final String GET_ORDER_INFO_3_0 = urlBase + "/user/3.0/getOrderInfo";
    /**
     * The 3.0 and 4.0 constants name the same action under different version segments, so a caller
     * must pick the version it targets.
     */
    public static final String GET_ORDER_INFO_4_0 = urlBase + "/user/4.0/getOrderInfo";
    public static final String GET_COMM_PROVIDER = urlBase + "/user/2.2/getCommProvider";
    public static final String GET_MQTT_IS_WHITE = urlBase + "/mqttpublish/1.0/isWhite";
    /************************************网络优化end***********************************/

    /**
     * CAS统一支付接口
     */
    public static final String PAY_ORDER_URL = urlBase + "/pay/1.0/redirectPayUrl";

    /**
     * 用户CCM信息
     */
    public static final String SERVICE_MEMBER_INFO = urlBase + "/uais/1.1/fetchCcmUserInfo?";

    /**
     * 用户当前级别
     */
    public static final String IS_EXIST_SUPERMEMBER = urlBase + "/uais/1.0/isExistSuperMember";

    /**
     * 评论
     */
    public static final String FIND_COMMENT_BY_ID = urlBase + "/comment/1.0/findCommentBySourceId";
    public static final String QUERY_COMMENT_LABEL = urlBase + "/comment/1.0/queryCommentLabel";
    /**
     * The charging constants in this block all live under the saicpower service.
     */
    public static final String SCAN_CODE_CHARGE = urlBase + "/saicpower/1.0/scanCharge";
    public static final String CHARGEING = urlBase + "/saicpower/1.0/timerUpdateCharge";
    public static final String STOP_CHARGE = urlBase + "/saicpower/1.0/finishCharge";
    public static final String QUERY_CHARGE_ORDER = urlBase + "/saicpower/1.0/getOrder";
    /**
     * The agreement status and redirect addresses sit under the pay service, like PAY_ORDER_URL.
     */
    public static final String QUERY_FREE_SECRET_PAY = urlBase + "/pay/1.0/queryAgreementStatusByUser";
    public static final String OPEN_FREE_SECRET_PAY = urlBase + "/pay/1.0/getAgreementRedirectUrl";

    public static final String COMMENT_PHOTO_UPLOAD = urlBase + "/comment/1.0/uploadImage";

    public static final String ADD_COMMON_COMMENT = urlBase + "/comment/1.0/addCommonComment";
    /**
     * Although grouped with the comment constants, this address is under the saicpower service,
     * not comment.
     */
    public static final String UPDATE_COMMENT_STATUS = urlBase + "/saicpower/1.0/comitComent";
    public static final String FIND_PILE_LIST_BY_STATION_ID = urlBase + "/saicpower/1.0/findPileByStationID";

    /**
     * pin图和筛选
     */
    public static final String SCREEN_STATION = urlBase + "/saicpower/1.0/screenStationWithoutEV";

    /**
     * 附近找站
     */
    public static final String FIND_STATION = urlBase + "/saicpower/1.0/findStationWithoutEV";

    /**
     * 详情
     */
    public static final String STATION_DETAIL = urlBase + "/saicpower/1.0/findStationByStationID";

    /**
     * 获取免责声明状态
     */
    public static final String GET_DISCLAIMER_STATUS = urlBase + "/saicpower/1.0/getDisclaimerStatus";
    /**
     * 修改免责声明状态
     */
    public static final String SAVE_DISCLAIMER_STATUS = urlBase + "/saicpower/1.0/saveDisclaimerStatus";

    /**
     * 获取所有城市列表
     */
    public static final String FIND_RGION = urlBase + "/saicpower/1.0/findRegion2";
    /**
     * 获取网点可买的城市
     */
    public static final String FIND_CITY = urlBase + "/saicas/1.0/getAllBranchCity?";

    /**
     * Holds one relative path, identical in text to GET_USER_BLUETOOTH_KEY, followed by full
     * urlBase-prefixed addresses for key management, remote vehicle control and PIN operations;
     * the guard, pay and charging addresses are not in it. contains() compares with String.equals,
     * so a lookup matches only a string in the same form: relative for the first entry, absolute
     * for the rest. Arrays.asList gives a fixed-size list backed by its array, so add and remove
     * throw UnsupportedOperationException while set still replaces entries, despite the final
     * field.
     */
    public static final List<String> NEED_USE_OBTERIA = Arrays.asList(
            "user/1.0/listUserBluetoothKey",
            GET_VEHICLE_BLUETOOTH_KEY,
            GET_GRANT_BLUETOOTH_KEY,
            GET_OTHER_BLUETOOTH_KEY,
            ENABLE_BLUETOOTH_KEY,
            DISABLE_BLUETOOTH_KEY,
            REMOVE_BLUETOOTH_KEY,
            UPDATE_BLUETOOTH_KEY,
            LOCK_VEHICLE,
            UNLOCK_VEHICLE,
            UNLOCK_BOOT,
            FIND_CAR,
            OPEN_AIR_CLEAN,
            CLOSE_AIR_CLEAN,
            OPEN_AIR_CONDITIONING_WITH_TEM,
            OPEN_AIR_CONDITIONING_BY_COLD,
            OPEN_AIR_CONDITIONING_BY_HEAT,
            CLOSE_AIR_CONDITIONING,
            STOP_HEATED_SEAT,
            HEATED_SEAT,
            CHECK_PIN_CODE,
            UPDATE_PIN_CODE_URL
    );

}
