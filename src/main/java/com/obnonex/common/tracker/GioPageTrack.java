package com.obnonex.common.tracker;

/**
 * 页面浏览埋点：由页面填写页面 id
 */
public abstract class GioPageTrack {

    public abstract void setPageId(FragmentTrackConstant fragmentTrackConstant);
}
