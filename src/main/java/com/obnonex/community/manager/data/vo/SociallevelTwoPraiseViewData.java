package com.obnonex.community.manager.data.vo;

/**
 * 评论点赞广播的数据
 */
public class SociallevelTwoPraiseViewData {

    private long commentId;
    private boolean level;
    private boolean praise;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public boolean isLevel() {
        return level;
    }

    public void setLevel(boolean level) {
        this.level = level;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

}
