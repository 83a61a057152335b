/*
 * String constants for the digital key service endpoints. Apart from the base URL, each value is a
 * relative path that already begins with its own service prefix and version segment. In the
 * repository, the ICCE card status and function-code paths are used directly, while the other
 * calls take their URL from the caller.
 */
package com.welreria.vehicle.digitalkey.constant;

import com.welreria.vehicle.core.constant.VehicleCoreConstant;

public class DKUrlConstants {
    /**
     * Built once, when the class is initialized, from VehicleCoreConstant.getApiUrlBase(). A base
     * URL that changes later is not reflected here.
     */
    public final static String DK_SDK_BASE_URL = VehicleCoreConstant.getApiUrlBase() + "/digitalkey/";

    /**  queryGrantDKeys接口地址 */
    public final static String DK_QUERY_DK_SHARE_INFO_LIST = "digitalkey/1.0/getGrantDigitalKeyListByUserAndVin";

    /** queryICCECardStatus接口地址 */
    public final static String DK_QUERY_ICCE_CARD_STATUS = "digitalkey/1.0/checkIcceCardStatus";

    /** queryDKPersonalizationSetting接口地址 */
    public final static String DK_QUERY_SET_PERSONALIZATION = "digitalkey/1.0/findSettings";

    /** modifyDKPersonalizationSetting接口地址 */
    public final static String DK_ACTION_SET_PERSONALIZATION = "digitalkey/1.0/updateSettings";

    /**
     * 查询车辆激活状态
     */
    public final static String DK_QUERY_K1_ACTIVATION_STATE = "digitalkey/1.0/checkCarActivationStatus";

    /**
     * 查询数字钥匙信息
     */
    public final static String DK_QUERY_DK_INFO = "digitalkey/1.0/getDigitalKeyInfoByUserAndVin";

    /**
     * 查询手机品牌信息
     */
    public final static String DK_QUERY_PHONE_TYPE = "digitalkey/1.0/judgeMobileProperty";

    /**
     * grant数字钥匙
     */
    public static final String DK_ACTION_GRANT_DK = "digitalkey/1.0/grant";

    /**
     * 停用数字钥匙
     */
    public final static String DK_ACTION_DISABLE_GRANT_DK = "digitalkey/1.0/lock";

    /**
     * 启用数字钥匙
     */
    public final static String DK_ACTION_ENABLE_GRANT_DK = "digitalkey/1.0/unlock";

    /**
     * 撤销数字钥匙
     */
    public final static String DK_ACTION_CANCEL_GRANT_DK = "digitalkey/1.0/cancel";

    /**
     * 修改数字钥匙
     */
    public final static String DK_ACTION_GRANT_MODIFY_DK = "digitalkey/1.0/modify";

    /**
     * Paths for the repeatGrantCode and checkGrantCode endpoints. The repository's auth-code
     * methods take their URL from the caller.
     */
    public static final String DK_ACTION_REPEAT_GRAND_CODE = "digitalkey/1.0/repeatGrantCode";

    public static final String DK_ACTION_CHECK_GRAND_CODE = "digitalkey/1.0/checkGrantCode";

    /**
     * 修改功能码状态
     */
    public final static String DK_MODIFY_FUNCTION_CODE_ENABLE_STATE = "vehicle/1.1/setFunc";
}
