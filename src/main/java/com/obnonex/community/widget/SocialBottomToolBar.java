package com.obnonex.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnonex.community.R;

/**
 * 帖子详情底栏：写评论、评论数、点赞
 */
public class SocialBottomToolBar extends LinearLayout {

    public interface OnSocialBottomToolBarEvent {
        void onEdit(View v);

        void onCommit(View v);

        void onLike(View v);
    }

    private final TextView mTvEdit;
    private final View mLlComment;
    private final TextView mTvCommentCount;
    private final View mLlLike;
    private final ImageView mIvLike;
    private final TextView mTvLikeCount;

    public SocialBottomToolBar(Context context) {
        this(context, null);
    }

    public SocialBottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.community_layout_social_bottom_tool_bar, this, true);
        mTvEdit = findViewById(R.id.tv_bottom_edit);
        mLlComment = findViewById(R.id.ll_bottom_comment);
        mTvCommentCount = findViewById(R.id.tv_bottom_comment_count);
        mLlLike = findViewById(R.id.ll_bottom_like);
        mIvLike = findViewById(R.id.iv_bottom_like);
        mTvLikeCount = findViewById(R.id.tv_bottom_like_count);
    }

    /**
     * 显示评论、点赞按钮
     */
    public void showButton() {
        mLlComment.setVisibility(VISIBLE);
        mLlLike.setVisibility(VISIBLE);
    }

    public void setOnSocialBottomToolBarEvent(OnSocialBottomToolBarEvent event) {
        mTvEdit.setOnClickListener(event::onEdit);
        mLlComment.setOnClickListener(event::onCommit);
        mLlLike.setOnClickListener(event::onLike);
    }

    public void setCommentCount(String count) {
        mTvCommentCount.setText(count);
    }

    public void setLikeCount(String count) {
        mTvLikeCount.setText(count);
    }

    public void setLikeView(boolean isLike) {
        mIvLike.setImageResource(isLike ? R.drawable.community_icon_comment_list_praise : R.drawable.community_icon_comment_list_unpraise);
        mIvLike.setSelected(isLike);
    }
}
