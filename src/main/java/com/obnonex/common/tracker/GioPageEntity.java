package com.obnonex.common.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面埋点：页面名与页面变量
 */
public class GioPageEntity {

    public static final String ActivityDetailPageName = "活动详情页";

    public String pageName;

    public Map<String, Object> pageMap = new HashMap<>();
}
