package com.obnonex.community.manager.data.vo;

/**
 * 评论数变化广播的数据
 */
public class SocialUpdateCommentNumViewData {

    private long trendsId;
    private boolean insertComment;

    public long getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(long trendsId) {
        this.trendsId = trendsId;
    }

    public boolean isInsertComment() {
        return insertComment;
    }

    public void setInsertComment(boolean insertComment) {
        this.insertComment = insertComment;
    }

}
