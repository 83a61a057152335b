package com.cyderen.sdk.lbs.search.bean;

/**
 * 搜索结果中的一个 POI。
 */
public class SearchBean {
    public String poiId;
    public String name;
    public String address;
}
