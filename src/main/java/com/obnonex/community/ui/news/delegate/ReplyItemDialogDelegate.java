package com.obnonex.community.ui.news.delegate;

/**
 * 弹出评论列表里一级评论下的回复行：同资讯评论的回复行（ReplyItemDelegate），userId 为该一级评论的作者
 */
public class ReplyItemDialogDelegate extends ReplyItemDelegate {

    public ReplyItemDialogDelegate(long userId) {
        super(userId, false, false);
    }
}
