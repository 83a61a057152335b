package com.welreria.mgbase.util;

import com.obnonex.common.util.UIUtils;
import com.welreria.mgbase.R;

/**
 * 字符串相关
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * 售前售后服务热线
     */
    public static String getCallPresalesAftersalesPhone() {
        return UIUtils.getString(R.string.base_presales_aftersales_phone);
    }
}
