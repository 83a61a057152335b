package com.obnonex.common.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面埋点信息：页面名、页面标题与页面变量
 */
public class GrowingIOPageInfo {
    private final String pageName;
    private final String pageTitle;
    private final Map<String, Object> variables = new HashMap<>();

    public GrowingIOPageInfo(String pageName, String pageTitle) {
        this.pageName = pageName;
        this.pageTitle = pageTitle;
    }

    public GrowingIOPageInfo putVariable(String key, Object value) {
        variables.put(key, value);
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public Map<String, Object> getVariables() {
        return variables;
    }
}
