package com.obnonex.community.manager.data.deprecated.transformer;

import java.util.List;

/**
 * 一页评论，hasNext 为是否还有下一页
 */
public class CommentItemListDto {
    private final List<CommentItemEntity> commentItemList;
    private final boolean hasNext;

    public CommentItemListDto(List<CommentItemEntity> commentItemList, boolean hasNext) {
        this.commentItemList = commentItemList;
        this.hasNext = hasNext;
    }

    public List<CommentItemEntity> getCommentItemList() {
        return commentItemList;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
