package com.obnonex.bean.message;

/**
 * 推送/群发消息的扩展参数：pictureUrl 兼作页面标记，pageUrl 为 H5 页面地址
 */
public class CmnsMessageBean {

    private String pictureUrl;
    private String pageUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
