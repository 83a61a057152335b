/*
 * Static string helpers: one shortens the fractional part of a latitude or longitude string, and
 * the other splits a comma-separated string into a list of strings.
 */
package com.obnonex.pickupcar.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtils {

    /**
     * 经纬度最多保留6位小数
     */
    public static String toNormalLatLng(String latOrlong) {
        try {
            // A null input throws inside the try block, which is caught, so null is returned
            // unchanged.
            if (latOrlong.contains(".")) {
                String temp = latOrlong.substring(latOrlong.indexOf("."));
                // temp includes the dot, so a length over 7 means more than six digits; for
                // example "121.12345678" yields ".12345678", which is cut to ".123456", giving
                // "121.123456".
                if (!TextUtils.isEmpty(temp) && temp.length() > 7) {
                    temp = temp.substring(0, 7);
                    latOrlong = latOrlong.substring(0, latOrlong.indexOf(".")) + temp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latOrlong;
    }

    public static List<String> strToList(String string) {
        List<String> textList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return textList;
        }
        // The empty case returns a growable ArrayList, but Arrays.asList returns a fixed-size
        // list, so callers cannot add to or remove from a parsed result.
        return Arrays.asList(string.split(","));
    }
}
