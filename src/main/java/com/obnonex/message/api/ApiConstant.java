package com.obnonex.message.api;

/**
 * Paths have no leading slash, so they append to a base URL that ends in '/'.
 */
public interface ApiConstant {
    /**
     * 消息中心
     */
    String HOST_URL = "https://gateway.example/app-mp/";
    /**
     * 社区服务（点赞、评论消息）
     */
    String SOCIAL_URL = "https://community.example/api/";
}
