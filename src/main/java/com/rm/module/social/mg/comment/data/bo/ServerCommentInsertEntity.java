package com.rm.module.social.mg.comment.data.bo;

/**
 * 发表评论的返回
 */
public class ServerCommentInsertEntity {
    public String id;
    public String originCommentLevel;
}
