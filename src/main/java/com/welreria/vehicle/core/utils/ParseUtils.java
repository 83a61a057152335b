package com.welreria.vehicle.core.utils;

import java.util.function.Function;

/**
 * 数字解析，失败时用默认值
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static int parseInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** 解析后交给 then 换算（解析失败时 then 收到 null）；then 出错时用默认值 */
    public static int parseIntThen(String value, int def, Function<Integer, Integer> then) {
        Integer parsed;
        try {
            parsed = Integer.parseInt(value.trim());
        } catch (Exception e) {
            parsed = null;
        }
        try {
            Integer result = then.apply(parsed);
            return result == null ? def : result;
        } catch (Exception e) {
            return def;
        }
    }
}
