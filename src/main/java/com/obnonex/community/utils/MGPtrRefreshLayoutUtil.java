package com.obnonex.community.utils;

import java.lang.reflect.Field;

/**
 * 读取下拉刷新控件的内部字段（如 mStatus）
 */
public final class MGPtrRefreshLayoutUtil {

    private MGPtrRefreshLayoutUtil() {
    }

    /**
     * 沿父类查找字段，找不到时返回空串
     */
    public static Object getValueByKey(Object obj, String key) {
        Class<?> clazz = obj == null ? null : obj.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(key);
                field.setAccessible(true);
                Object value = field.get(obj);
                return value == null ? "" : value;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            } catch (IllegalAccessException e) {
                return "";
            }
        }
        return "";
    }
}
