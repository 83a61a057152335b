package com.obnonex.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class NumFormat {

    private NumFormat() {
    }

    /**
     * 保留两位小数（四舍五入），如 12.5 → "12.50"
     */
    public static String format2(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format2(String value) {
        try {
            return format2(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }
}
