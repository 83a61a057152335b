package com.obnonex.profile.entity.dto;

import java.io.Serializable;

/**
 * 我的发布与评论数
 */
public class PublishAndCommentNumResponse implements Serializable {
    private int articleCount;
    private int commentCount;

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

}
