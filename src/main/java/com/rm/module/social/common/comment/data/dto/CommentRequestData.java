package com.rm.module.social.common.comment.data.dto;

/**
 * 发表评论的请求参数
 */
public class CommentRequestData {
    public String businessId;
    public String businessType;
    public String content;
    public String commentId;
    public String commentUserId;
}
