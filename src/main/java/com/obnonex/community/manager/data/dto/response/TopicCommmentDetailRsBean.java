package com.obnonex.community.manager.data.dto.response;

import java.util.List;

/**
 * 话题评论分页结果
 */
public class TopicCommmentDetailRsBean {
    private int total;
    private List<ServerTopicCommentDetailResponseBean> list;

    public int getTotal() {
        return total;
    }

    public List<ServerTopicCommentDetailResponseBean> getList() {
        return list;
    }
}
