package com.obnonex.profile.entity.vo;

import java.io.Serializable;

public class PublishAndCommentNumViewData implements Serializable {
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

    public PublishAndCommentNumViewData(int articleCount, int commentCount) {
        this.articleCount = articleCount;
        this.commentCount = commentCount;
    }

}
