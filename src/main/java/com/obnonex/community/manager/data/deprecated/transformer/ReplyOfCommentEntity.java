package com.obnonex.community.manager.data.deprecated.transformer;

import com.obnonex.community.manager.data.deprecated.ICommentItemData;

import java.util.List;

/**
 * 一条一级评论下取到的一页回复：bindData 为 true 时替换已显示的回复（并带回页码），否则追加在后面
 */
public class ReplyOfCommentEntity {

    private final String commentId;
    private final boolean bindData;
    private final int pageIndex;
    private final List<ICommentItemData> itemDataList;

    public ReplyOfCommentEntity(String commentId, boolean bindData, int pageIndex, List<ICommentItemData> itemDataList) {
        this.commentId = commentId;
        this.bindData = bindData;
        this.pageIndex = pageIndex;
        this.itemDataList = itemDataList;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isBindData() {
        return bindData;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ICommentItemData> getItemDataList() {
        return itemDataList;
    }
}
