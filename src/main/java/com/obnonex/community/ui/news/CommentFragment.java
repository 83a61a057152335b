package com.obnonex.community.ui.news;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;


import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.ui.social.SimpleLoadMoreWithOutNoMoreDataView;
import com.obnonex.community.ui.topic.TopicCommentInputEditDialog;
import com.welreria.mgbase.util.LoginUserUtil;

import java.util.Map;

/**
 * 评论列表碎片基类：回复输入框（一级评论 / 回复某条评论）与自己评论的“回复 / 删除”选择框，
 * 具体的请求由子类完成
 */
public abstract class CommentFragment<VB, VM extends ViewModel> extends BaseAnimationFragment<VB, VM> {

    /**
     * 当前打开的输入框的标记，输入回调只认这一个输入框
     */
    protected int dialogTagCode;

    protected abstract void onConfirmReply(int position);

    protected abstract void onConfirmDelete(int position);

    protected abstract void onConfirmReplyWithData(int position, ICommentItemData replyItemData);

    protected abstract void onConfirmDeleteWithData(int position, ICommentItemData deleteData);

    protected abstract void replyLevelTwo(long businessId, long userId, String replyContent, long rComment2Id,
                                          long rComment2UserId, long rCommentToCommentId, String callIds, long level1UserId);

    protected abstract void replyLevelOne(long businessId, long userId, String finalReplyContent, String callIds);

    protected abstract long getBusinessId();

    /**
     * data 为空时发一级评论，否则回复 data
     */
    protected void showInputDialog(ICommentItemData data) {
        TopicCommentInputEditDialog dialog = TopicCommentInputEditDialog.newInstance(data, hashCode());
        dialogTagCode = dialog.hashCode();
        dialog.setInputListener(map -> onInput(map));
        dialog.show(getParentFragmentManager());
    }

    private void onInput(Map<String, Object> map) {
        if ((int) map.get("comment_msg_dialog_tag") != dialogTagCode) {
            return;
        }
        String userId = LoginUserUtil.getUserId();
        long uid = !TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId) ? Long.parseLong(userId) : 0;
        String content = (String) map.get("comment_msg_send_content");
        String callIds = (String) map.get("comment_msg_send_call_ids");
        if ((boolean) map.get("comment_msg_send_LEVEL1")) {
            replyLevelOne(getBusinessId(), uid, content, callIds);
        } else {
            replyLevelTwo(getBusinessId(), uid, content, (long) map.get("comment_msg_send_comment2Id"),
                    (long) map.get("comment_msg_send_comment2userId"), (long) map.get("comment_msg_send_commenttocommentId"),
                    callIds, (long) map.get("comment_msg_send_level1_userid"));
        }
    }

    /**
     * 自己的评论：回复或删除
     */
    protected void showSelectDialog(final int position) {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"回复", "删除"}, (dialog, which) -> {
                    if (which == 0) {
                        onConfirmReply(position);
                    } else {
                        onConfirmDelete(position);
                    }
                }).show();
    }

    /**
     * 自己的评论（带上这条评论）：回复或删除
     */
    protected void showSelectDialogWithData(final int position, final ICommentItemData data) {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"回复", "删除"}, (dialog, which) -> {
                    if (which == 0) {
                        onConfirmReplyWithData(position, data);
                    } else {
                        onConfirmDeleteWithData(position, data);
                    }
                }).show();
    }

    /**
     * 评论列表的加载更多视图
     */
    public static class LoadMoreAdapter extends SimpleLoadMoreWithOutNoMoreDataView {
    }
}
