package com.welreria.mgbase.util;

/**
 * 路由路径
 */
public interface RouterConstants {

    interface Routers {
        /** 城市选择 */
        String PROFILE_CITY_PICKER = "/mgProfile/cityPickerPage";
    }
}
