package com.obnonex.serviceshop.utils;

import android.content.Context;

import com.obnonex.serviceshop.R;

/**
 * 服务网点工具
 */
public class Utils {

    /**
     * 直辖市加上后缀，例如 "上海" -> "上海市"
     */
    public static String filterCityName(Context context, String city) {
        if (city != null && !city.isEmpty() && context.getString(R.string.serviceshop_municipality).contains(city)) {
            return String.format(context.getString(R.string.serviceshop_municipality_suffix), city);
        }
        return city;
    }
}
