package com.obnonex.community.ui.social;

/**
 * 车友会列表的城市筛选：选城市页的入参（当前城市名）与结果（ServerCityInfoEntity）的键
 */
public final class SocialCarCycleListFilterFragment {

    public static final String ADDRESS_NAME = "address_name";
    public static final String SELECT_CITY = "select_city";

    private SocialCarCycleListFilterFragment() {
    }
}
