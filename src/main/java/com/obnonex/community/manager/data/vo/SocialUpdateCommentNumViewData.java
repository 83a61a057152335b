package com.obnonex.community.manager.data.vo;

/**
 * 评论数变化广播的数据
 */
public class SocialUpdateCommentNumViewData {

    private long id;
    private boolean insertComment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isInsertComment() {
        return insertComment;
    }

    public void setInsertComment(boolean insertComment) {
        this.insertComment = insertComment;
    }

}
