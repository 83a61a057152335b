package com.obnonex.common.tracker;

/**
 * 页面浏览埋点的页面信息
 */
public class FragmentTrackConstant {

    private String pageId;
    private String trackNo;

    public String getPageId() {
        return pageId;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
