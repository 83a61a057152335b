package com.obnonex.common.tracker;

import java.util.Map;

/**
 * 页面浏览埋点：页面标识与页面变量
 */
public abstract class GIOPageTrack {

    public abstract String setPageKey();

    public Map<String, Object> getPageVariable() {
        return null;
    }
}
