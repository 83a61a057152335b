package com.obnonex.community.ui.news;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯详情的评论输入框：发送时以 65537 发出内容（带本输入框的标记），收到同一标记的 65538 结果后，
 * 成功则关闭，失败则保留输入
 */
public class CommentInputWindow extends Dialog {

    private final ICommentItemData mReplyData;
    private final int mCallerTag;
    private EditText mEtInput;

    public CommentInputWindow(Context context, ICommentItemData replyData, int callerTag) {
        super(context);
        mReplyData = replyData;
        mCallerTag = callerTag;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.community_dialog_topic_comment_input);
        mEtInput = findViewById(R.id.et_comment_input);
        if (mReplyData != null) {
            mEtInput.setHint("回复" + mReplyData.getUserName());
        }
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public int getCallerTag() {
        return mCallerTag;
    }

    public void show(View anchor) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        show();
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    private void send() {
        String content = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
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
        EventBus.getDefault().post(new MessageEvent<>(65537, map));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentResult(MessageEvent<?> event) {
        if (event.getCode() != 65538 || !(event.getData() instanceof Map)) {
            return;
        }
        Map<?, ?> map = (Map<?, ?>) event.getData();
        if (!Integer.valueOf(hashCode()).equals(map.get("comment_msg_dialog_tag"))) {
            return;
        }
        if (Boolean.TRUE.equals(map.get("comment_msg_comment_result_is_success"))) {
            mEtInput.setText("");
            dismiss();
        }
    }
}
