package com.obnonex.community.ui.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论输入框：data 为空时发一级评论，否则回复 data。
 * 发送时把内容交给 InputListener，结果由 onSendSuccess 回传
 */
public class TopicCommentInputEditDialog extends DialogFragment {

    public interface InputListener {
        void onInput(Map<String, Object> map);
    }

    private ICommentItemData mReplyData;
    private int mCallerTag;
    private String mHint;
    private InputListener mInputListener;
    private EditText mEtInput;

    public static TopicCommentInputEditDialog newInstance(ICommentItemData data, int callerTag) {
        return newInstance(data, callerTag, null);
    }

    public static TopicCommentInputEditDialog newInstance(ICommentItemData data, int callerTag, String hint) {
        TopicCommentInputEditDialog dialog = new TopicCommentInputEditDialog();
        dialog.mReplyData = data;
        dialog.mCallerTag = callerTag;
        dialog.mHint = hint;
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, "TopicCommentInputEditDialog");
    }

    public void setInputListener(InputListener listener) {
        mInputListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_dialog_topic_comment_input, container, false);
        mEtInput = view.findViewById(R.id.et_comment_input);
        if (mReplyData != null) {
            mEtInput.setHint("回复" + mReplyData.getUserName());
        } else if (!TextUtils.isEmpty(mHint)) {
            mEtInput.setHint(mHint);
        }
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        String content = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(content) || mInputListener == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("comment_msg_dialog_tag", hashCode());
        map.put("comment_msg_send_content", content);
        map.put("comment_msg_send_LEVEL1", mReplyData == null);
        map.put("comment_msg_send_call_ids", "");
        if (mReplyData != null) {
            boolean replyToLevel1 = mReplyData.getLevel() == 1;
            map.put("comment_msg_send_comment2Id", mReplyData.getCommentId());
            map.put("comment_msg_send_comment2userId", mReplyData.getUserId());
            map.put("comment_msg_send_commenttocommentId", replyToLevel1 ? mReplyData.getCommentId() : mReplyData.getCommentToCommentId());
            map.put("comment_msg_send_level1_userid", replyToLevel1 ? mReplyData.getUserId() : mReplyData.getReplyLevel1UserId());
        }
        mInputListener.onInput(map);
    }

    /**
     * 发送结果：成功时清空并关闭，失败时保留输入
     */
    public void onSendSuccess(Map<String, Object> map) {
        Object success = map.get("comment_msg_comment_result_is_success");
        if (Boolean.TRUE.equals(success)) {
            if (mEtInput != null) {
                mEtInput.setText("");
            }
            dismissAllowingStateLoss();
        }
    }

    public int getCallerTag() {
        return mCallerTag;
    }
}
