package com.obnonex.community.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_activity_comment_topic (written by hand in place of the generated data binding class).
 */
public class CommunityActivityCommentTopicBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final RecyclerView rvComment;
    public final View flBottombar;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;
    private int mState;

    private CommunityActivityCommentTopicBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.iv_back);
        ivShare = root.findViewById(R.id.iv_share);
        rvComment = root.findViewById(R.id.rv_comment);
        flBottombar = root.findViewById(R.id.fl_bottombar);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityActivityCommentTopicBinding bind(View root) {
        return new CommunityActivityCommentTopicBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * 页面状态：0 加载中，1 内容，2 失败，3 空
     */
    public void setState(int state) {
        mState = state;
        defaultLoadingLayout.setState(state);
    }

    public int getState() {
        return mState;
    }
}
