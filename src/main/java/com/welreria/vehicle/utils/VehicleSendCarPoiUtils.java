/*
 * Builds a signed query URL that sends a destination point for a vehicle. createSendPOIUrl fills a
 * key-sorted map with the vin, coordinates, address, destination name, fixed app key, method,
 * version and a timestamp. createSign hashes those pairs between two copies of the secret, and the
 * result is stored as sign. internalCreateURL then appends every pair, sign included, as encoded
 * key=value parameters. The sign is computed before it is added, so it never covers itself.
 */
package com.welreria.vehicle.utils;

import com.blankj.utilcode.util.EncryptUtils;
import com.security.inner.enhance.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * @Description: 车联服务发送POI -工具类
 */
public final class VehicleSendCarPoiUtils {

    /**
     * Sent as the appKey parameter, while ZEBRED_SECRET is never sent and only wraps the string
     * that is hashed.
     */
    private static final String ZEBRED_KEY = "YOUR_APP_KEY";
    private static final String ZEBRED_SECRET = "YOUR_APP_SECRET";

    private static final String VALUE_VERSION = "1.0";
    private static final String VALUE_METHOD = "zebra.carcloud.mobile.location.share";

    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_METHOD = "method";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_VERSION = "v";
    private static final String KEY_SING = "sign";

    private static final String KEY_VIN = "vin";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_LON = "longitude";
    private static final String KEY_LAT = "latitude";
    private static final String KEY_DEST = "destination";

    private static final String ENCODED_VALUE = "~VVRGLTg=~";

    /**
     * A single shared formatter for the timestamp parameter, using the device's default locale.
     */
    private final static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public VehicleSendCarPoiUtils() { }

    /**
     * 创建发送POI URL
     *
     * @param baseUrl       BaseURL
     * @param vin           车辆VIN码
     * @param latitude      纬度
     * @param longitude     经度
     * @param address       地址名称
     * @param utf8          目的地名称
     * @return 结果
     */
    public static String createSendPOIUrl(String baseUrl, String vin, double latitude, double longitude, String address, String utf8) {

        // A TreeMap keeps keys in natural String order (address, appKey, destination, latitude,
        // longitude, method, sign, timestamp, v, vin), so the signed string and the query string
        // follow one fixed order whatever the put order.
        Map<String, String> map = new TreeMap<>();
        map.put(KEY_ADDRESS, address);
        map.put(KEY_APP_KEY, ZEBRED_KEY);
        map.put(KEY_DEST, utf8);
        // String.valueOf on a double gives Java's shortest decimal form, so 31.2 stays "31.2" and
        // 0.0001 becomes "1.0E-4".
        map.put(KEY_LAT, String.valueOf(latitude));
        map.put(KEY_LON, String.valueOf(longitude));
        map.put(KEY_METHOD, VALUE_METHOD);
        map.put(KEY_TIMESTAMP, sdf.format(new Date()));
        map.put(KEY_VERSION, VALUE_VERSION);
        map.put(KEY_VIN, vin);
        // The sign is computed from the nine parameters already in the map and only then added.
        map.put(KEY_SING, createSign(ZEBRED_SECRET, map));
        return internalCreateURL(baseUrl, map);
    }

    /**
     * 创建签名
     *
     * @param APP_SECRET  密钥
     * @param params      参数
     * @return 结果
     */
    private static String createSign(String APP_SECRET, Map<String, String> params) {
        // Starts empty, so an exception while building or hashing yields an empty sign rather than
        // failing the URL build.
        String sign = "";
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(APP_SECRET);
            if (params != null) {
                Set<Map.Entry<String, String>> entries = params.entrySet();

                for (Map.Entry<String, String> entry : entries) {
                    if (entry == null) {
                        continue;
                    }

                    // Keys and raw values are joined with no separator, so secret S with {a=1,
                    // b=2} hashes "Sa1b2S"; a null value appends the text "null".
                    sb.append(entry.getKey());
                    sb.append(entry.getValue());
                }
            }
            sb.append(APP_SECRET);

            String needMD5Str = sb.toString();
            // The MD5 hex string is upper-cased before it becomes the sign.
            sign = EncryptUtils.encryptMD5ToString(needMD5Str).toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }


    /**
     * 创建URL
     *
     * @param baseUrl  基础地址
     * @param params   参数
     * @return 结果
     */
    private static String internalCreateURL(String baseUrl, Map<String, String> params) {

        if (params != null) {
            StringBuilder queryParams = new StringBuilder();
            Set<Map.Entry<String, String>> set = params.entrySet();
            for (Map.Entry<String, String> kv : set) {
                if (kv == null) {
                    continue;
                }
                // Keys and values are encoded through getUTF8 here, while the sign was computed
                // from the unencoded values.
                queryParams.append(getUTF8(kv.getKey()));
                queryParams.append("=");
                queryParams.append(getUTF8(kv.getValue()));
                queryParams.append("&");
            }
            // Drops the trailing & left by the loop, so "a=1&b=2&" becomes "a=1&b=2".
            queryParams.replace(queryParams.length() - 1, queryParams.length(), "");
            // The query is appended with no separator, so baseUrl has to end with the ? that
            // starts the query.
            baseUrl = baseUrl + queryParams.toString();
        }
        return baseUrl;
    }

    /**
     * 获取UTF8
     *
     * @param param 参数
     * @return 结果
     */
    private static String getUTF8(String param) {
        return (String) x.l(134217751, new Object[]{param});
    }
}
