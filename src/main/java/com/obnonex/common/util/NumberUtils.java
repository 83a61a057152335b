package com.obnonex.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数量显示：达到一万后显示为 x.x + 单位（默认 "w"），如 12345 → "1.2w"
 */
public class NumberUtils {

    private static final long TEN_THOUSAND = 10000;

    private NumberUtils() {
    }

    public static String formatNum(long num) {
        return formatNum(num, TEN_THOUSAND, "w");
    }

    public static String formatNum(long num, String unit) {
        return formatNum(num, TEN_THOUSAND, unit);
    }

    /**
     * 不小于 threshold 时按 threshold 为单位保留一位小数（舍去），去掉末尾的 ".0"
     */
    public static String formatNum(long num, long threshold, String unit) {
        if (num < threshold) {
            return String.valueOf(num);
        }
        String value = new BigDecimal(num).divide(new BigDecimal(threshold), 1, RoundingMode.DOWN).toPlainString();
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + unit;
    }
}
