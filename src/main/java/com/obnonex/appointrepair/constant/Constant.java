/*
 * Holds the module's shared values as static final fields: string keys, integer request codes,
 * type markers and limits, a customer-service page address and the pair of location permissions.
 * Holding them in one place lets screens that exchange the same key or request code refer to one
 * field, so the two sides cannot drift apart through a typo.
 */
package com.obnonex.appointrepair.constant;

import android.Manifest;

public class Constant {

    public static final String NETWORK_ERROR = "hostname";

    public static final String CLIENT_ID_SAIC_CYY_JY = "YOUR_CLIENT_ID";

    public static final String TOOLBAR_TITLE_KEY = "0";

    public static final String DEALER_INFO_KEY = "dealer_info_key";
    public static final String SELECTED_DATE_TIME_KEY = "selected_date_time_key";
    public static final String TOSHOP_TIME_KEY = "toshop_time_key";
    public static final String CAR_MODEL_KEY = "car_model_key";
    public static final String SP_CITY_DATA_KEY = "SP_CITY_DATA_KEY";
    public static final String SP_CITY_HISTORY_KEY = "SP_CITY_HISTORY_KEY";
    public static final String SP_LOCATION_DATA_KEY = "SP_LOCATION_DATA_KEY";

    /**
     * Keys for the longitude and latitude entries, kept apart from the CITY key at the end of the
     * class.
     */
    public static final String LOCATION_LNG_KEY = "LNG";
    public static final String LOCATION_LAT_KEY = "LAT";

    /**
     * TYPE_LABEL and TYPE_CHECKBOX must keep distinct values (0 and 1), or code that switches on
     * them could not tell them apart.
     */
    public static final int TYPE_LABEL = 0;
    public static final int TYPE_CHECKBOX = 1;
    public static final String SELECT_CAR_NUMBER = "select_car_number";
    public static final String PLATENUM_KEY = "key_platenum";
    public static final String VEHICLE_VIN_KEY = "vehicle_vin_key";
    public static final String SSO_TOKEN_COOKIE_NAME_REPAIR = "sso_token_cookie_name_repair";
    public static final String CLIENT_ID_KEY = "CLIENT_ID";
    public static final String PHONE_NUMBER = "400-000-0000";

    public static final String EXCEEDING_BUSINESS_KEY = "216220";
    public static final String EXCEEDING_AVAILABLE_KEY = "21695";
    public static final String STRING_ZERO = "2";

    /**
     * 经销商排序方式枚举值
     */
    public static final int DEALER_ASC = 1;
    /**
     * 按照距离排序
     */
    public static final int DEALER_DISTANCE_SORT = 1;


    /**
     * Record and store ids use the same lower-case "_key" naming as the other extra keys above.
     */
    public static final String RECORD_ID_KEY = "record_id_key";
    public static final String STORE_ID_KEY = "store_id_key";

    /**
     * 经销商列表请求码
     */
    public static final int REQ_DEALER_LIST = 101;
    /**
     * 到店时间请求码
     */
    public static final int REQ_TOSHOP_TIME = 102;

    /**
     * 车型列表请求码
     */
    public static final int REQ_CARMODEL_LIST = 103;

    /**
     * 车牌号请求码
     */
    public static final int REQ_CARINFO_PLATE_NUM = 104;

    /**
     * Upper bounds with no unit given here: ten photos and three hundred characters.
     */
    public static final int MAX_PHOTO_COUNT = 10;

    public static final int MAX_TEXT = 300;

    /**
     * Adjacent string literals joined with '+' form a compile-time constant, so the whole address
     * is folded into one string: the base page, then sysNum, an empty receiveId, sourceId and
     * noHeader joined with '&'.
     */
    public static final String APPONT_REPAIR_CUSTOM_SERVICE_ADDRESS = "https://robot-pv.service.example/robot/h5chat_SQ.html?" +
            //系统号
            "sysNum=YOUR_SYS_NUM&" +
            //机器人ID，传空串
            "receiveId=&" +
            //渠道来源ID
            "sourceId=295&" +
            //隐藏头部
            "noHeader=1";

    public static final String MAINTAIN_ORDER_MALL_TYPE = "301700";

    /**
     * gps 权限
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * constant for location city
     */
    public static final String LOCATION_CITY_KEY = "CITY";

}
