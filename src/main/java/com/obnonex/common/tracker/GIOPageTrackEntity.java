package com.obnonex.common.tracker;

/**
 * 页面浏览埋点：页面名
 */
public abstract class GIOPageTrackEntity {

    public abstract String getPageName();
}
