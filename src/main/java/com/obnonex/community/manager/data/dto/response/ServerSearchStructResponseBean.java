package com.obnonex.community.manager.data.dto.response;

/**
 * 搜索缺省页的结构数据
 */
public class ServerSearchStructResponseBean {

    /**
     * 缺省页内容
     */
    public static class Content {

        /**
         * 广告、banner、固定行、横滑的一项
         */
        public static class DetailContent {
        }
    }
}
