package com.cyderen.sdk.lbs.search.bean;

/**
 * 周边搜索结果中的一个 POI（带扩展信息）。
 */
public class SearchBeanWithExt extends SearchBean {
}
