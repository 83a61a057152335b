/*
 * Holds the fixed values shared across the appointment and maintenance screens: string keys,
 * request codes, view-type ints, order status codes, a runtime location permission set and an
 * embedded maintenance-schedule JSON document. There are no methods and no instance state; every
 * field is public static final and is read directly by other code. Most values are literals, so
 * they are fixed at compile time. The custom-service address is built by string concatenation with
 * a value from GlobalConfig, and the JSON text is assembled from many literal pieces.
 */
package com.obnonex.appointmaintain.constant;

import android.Manifest;

import com.obnonex.common.constant.GlobalConfig;

/**
 * Only static fields are declared, and the class holds no instance state.
 */
public class Constant {
    /**
     * The two SP_LOCATION_CITY keys have different text, so the entries they name cannot overwrite
     * each other in one store.
     */
    public static final String SP_LOCATION_CITY_DATA_KEY =  "location_city_data_key";
    public static final String SP_LOCATION_CITY_KEY =  "location_city_key";
    /**
     * The four REQ_ ints are 101, 102, 103 and 104, so code that matches on any of them can tell
     * all four apart; a new one needs a value outside that range.
     */
    public static final int REQ_CARINFO_PLATE_NUM =  104;
    /**
     * These level values are the same as TYPE_LABEL/TYPE_CHECKBOX and COMMENT_VIEW/BOTTOM_VIEW. A
     * single switch that takes ints from more than one of these groups cannot tell which group a
     * value came from.
     */
    public static final int TYPE_LEVEL_0 =  0;
    public static final int TYPE_LEVEL_1 =  1;
    /**
     * LAT, LNG and CITY are short upper-case keys and do not clash with the lower-case
     * location_city_key or the SP_ upper-case keys below.
     */
    public static final String LOCATION_LAT_KEY =  "LAT";
    public static final String LOCATION_LNG_KEY =  "LNG";
    public static final String LOCATION_CITY_KEY =  "CITY";
    /**
     * The two event codes, service list and select item, have distinct strings, so any code
     * matching on them can keep the two events apart.
     */
    public static final String EVENT_CODE_SERVICE_LIST =  "event_code_service_list";

    public static final String SERVICE_CODE_KEY =  "service_code_key";

    public static final String NETWORK_ERROR =  "hostname";
    public static final String MAINTAIN_ORDER_MALL_TYPE =  "301700";  //保养订单的订单类型
    /**
     * Assembled at class initialisation from a fixed host, GlobalConfig.CUSTOM_SERVICE_PATH_PREFIX
     * and a query string. The result therefore depends on that prefix. It ends with a receiveId
     * parameter that has an empty value and is passed on unchanged.
     */
    public static final String APPONT_CUSTOM_SERVICE_ADDRESS =  "https://robot-pv.example" + GlobalConfig.CUSTOM_SERVICE_PATH_PREFIX + "sysNum=YOUR_SYS_NUM&receiveId=&sourceId=284";
    /**
     * The three SP_ keys for location, city and city history each have their own upper-case text,
     * so none of them can overwrite another.
     */
    public static final String SP_LOCATION_DATA_KEY =  "SP_LOCATION_DATA_KEY";
    public static final String SP_CITY_DATA_KEY =  "SP_CITY_DATA_KEY";
    public static final String SP_CITY_HISTORY_KEY =  "SP_CITY_HISTORY_KEY";
    public static final String EVENT_CODE_SELECT_ITEM =  "event_code_select_item";
    /**
     * Distance sort and ascending order are both 1. Because they are separate constants, either
     * one can change without affecting the other.
     */
    public static final int DEALER_DISTANCE_SORT = 1;
    public static final int DEALER_ASC = 1;//(-1:倒序，1：正序)
    /**
     * This key's value is "0", the same as STRING_ZERO and ORDER_TO_CONFIRMED. Code that looks it
     * up does not see a name-like key.
     */
    public static final String TOOLBAR_TITLE_KEY =  "0";
    public static final String STRING_ZERO =  "0";
    /**
     * COMMENT_VIEW is 0 and BOTTOM_VIEW is 1, so a list that uses them can split its rows into two
     * view types.
     */
    public static final int COMMENT_VIEW = 0;
    public static final int BOTTOM_VIEW = 1;
    /**
     * The cookie name and the store, record, VIN, plate and model keys are all distinct lower-case
     * strings. The one exception in form is MODEL_key, which mixes case, and it still does not
     * clash with car_model_key.
     */
    public static final String SSO_TOKEN_COOKIE_NAME_APPOINT =  "sso_token_cookie_name_appoint";
    public static final String STORE_ID_KEY =  "store_id_key";
    public static final String RECORD_ID_KEY =  "record_id_key";
    public static final String VEHICLE_VIN_KEY =  "vehicle_vin_key";
    public static final String PLATENUM_KEY =  "key_platenum";
    public static final String MODEL_KEY =  "MODEL_key";

    public static final String EXCEEDING_BUSINESS_KEY =  "216220"; //维修业务
    public static final String EXCEEDING_AVAILABLE_KEY =  "21695"; //可用额度充足但是商家额度不足
    /**
     * Order statuses are strings, not ints, so they must be compared with equals. Comparing with
     * == or by prefix would fail: a prefix test for "1" would also match "10", "11" and "12". The
     * values run "0" to "12" with no gaps, then jump to "20" for the confirmed state.
     */
    public static final String ORDER_TO_CONFIRMED =  "0"; //待确认
    public static final String ORDER_SCHEDULED_WORK =  "1";  //已预约
    public static final String ORDER_PAID =  "2";  //已支付
    public static final String ORDER_FINISHED =  "3"; //已完工
    public static final String ORDER_CANCELED =  "4"; //已取消
    public static final String ORDER_CLOSED =  "5"; //已关闭
    public static final String ORDER_REVIEWED =  "6"; //已追评
    public static final String ORDER_TO_PAID =  "7"; //待支付
    public static final String ORDER_REFUND_SUCCESS =  "8"; //退款成功
    public static final String ORDER_REFUNDING =  "9"; //申请退款中
    public static final String ORDER_REFUND_FAIL =  "10"; //退款失败
    public static final String ORDER_START_WORK =  "11"; //开始施工
    public static final String ORDER_END_WORK =  "12";  //完工确认
    /**
     * ORDER_CONFIRMED stands outside the 0–12 sequence, so code that walks the statuses as a
     * numeric range would skip it.
     */
    public static final String ORDER_CONFIRMED =  "20"; //已确认
    public static final String TOSHOP_TIME_KEY = "toshop_time_key";
    public static final String CAR_MODEL_KEY = "car_model_key";
    public static final String DEALER_INFO_KEY = "dealer_info_key";
    /**
     * The page size is stored as the string "10". It must be parsed before it can be used in any
     * arithmetic.
     */
    public static final String PAGE_COUNT = "10";
    /**
     * REQ_DEALER_LIST, REQ_TOSHOP_TIME and REQ_CARMODEL_LIST hold 101, 102 and 103, and
     * REQ_CARINFO_PLATE_NUM holds 104.
     */
    public static final int REQ_DEALER_LIST = 101;
    public static final int REQ_TOSHOP_TIME = 102;
    public static final int REQ_CARMODEL_LIST = 103;
    public static final String KEY_GET_CARD_INTO = "service_card";
    public static final String SERVICE_ENTIY = "service_entiy";
    public static final String SELECTED_DATE_TIME_KEY = "selected_date_time_key";

    //零部件配件 Tab的类型
    //0 非保险类型 示配件Type 1 保险类型 示部件Type
    public static final int TYPE_LABEL = 0;
    /**
     * TYPE_CHECKBOX is 1 and TYPE_LABEL is 0, matching the tab types described in the comment
     * above.
     */
    public static final int TYPE_CHECKBOX = 1;
    /**
     * Holds both the fine and the coarse location permission from Android's Manifest, so a single
     * runtime request can ask for both at once.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The text parses to one object whose manualData array has eleven entries. Mileage runs from
     * 3000 to 100000 km, and the mouth values go 3, 9, 15 and so on up to 63, six apart after the
     * first. Each entry's records list starts with the same item. As examples, the 30000 km entry
     * has six records and the 80000 km entry has nine. Some item names end in an asterisk, which
     * is kept as part of the string. The blank lines inside the last two records arrays are
     * whitespace only and do not affect parsing.
     */
    public static final String MAINTAIN_MANUAL_JSON = "{\n" +
            "  \"manualData\": [\n" +
            "    {\n" +
            "      \"mileage\": \"3000公里\",\n" +
            "      \"mouth\": \"3月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"10000公里\",\n" +
            "      \"mouth\": \"9月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前雨刮片（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后雨刮片\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"20000公里\",\n" +
            "      \"mouth\": \"15月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换空调滤芯\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"30000公里\",\n" +
            "      \"mouth\": \"21月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换蓄电池\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换制动液\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前雨刮片（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后雨刮片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"全景天窗润滑\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"40000公里\",\n" +
            "      \"mouth\": \"27月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前制动片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后制动片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换空调滤芯*\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"50000公里\",\n" +
            "      \"mouth\": \"33月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前雨刮片（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后雨刮片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换高压电池包防冻液\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换电驱动变速器/电子电力箱防冻液\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"60000公里\",\n" +
            "      \"mouth\": \"39月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换空调滤芯*\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"全景天窗润滑\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"70000公里\",\n" +
            "      \"mouth\": \"45月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换蓄电池\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换制动液\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前雨刮片（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后雨刮片\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"80000公里\",\n" +
            "      \"mouth\": \"51月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前制动片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后制动片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前制动盘（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后制动盘（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换轮胎及动平衡（一个）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换空调滤芯*\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前电驱动变速器油\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后电驱动变速器油\"\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"90000公里\",\n" +
            "      \"mouth\": \"57月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换前雨刮片（一对）\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换后雨刮片\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"全景天窗润滑\"\n" +
            "        }\n" +
            "        \n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"mileage\": \"100000公里\",\n" +
            "      \"mouth\": \"63月\",\n" +
            "      \"records\": [\n" +
            "        {\n" +
            "          \"recorditem\": \"新能源保养\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"recorditem\": \"更换空调滤芯*\"\n" +
            "        }\n" +
            "        \n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}";

}
