package com.obnonex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_activity_topic (written by hand in place of the generated data binding class).
 */
public class CommunityActivityTopicBinding {

    private final View mRoot;
    public final View activityToolbar;
    public final ImageView ivBack;
    public final ImageView ivBack1;
    public final TextView tvTitle;
    public final ImageView ivShare;
    public final ImageView ivShare1;
    public final View rlTab;
    public final TextView tvHot2;
    public final TextView tvNew2;
    public final RecyclerView rvTopicDetail;
    public final TextView tvPublish;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;
    private int mState;

    private CommunityActivityTopicBinding(View root) {
        mRoot = root;
        activityToolbar = root.findViewById(R.id.activity_toolbar);
        ivBack = root.findViewById(R.id.iv_back);
        ivBack1 = root.findViewById(R.id.iv_back1);
        tvTitle = root.findViewById(R.id.tv_title);
        ivShare = root.findViewById(R.id.iv_share);
        ivShare1 = root.findViewById(R.id.iv_share1);
        rlTab = root.findViewById(R.id.rl_tab);
        tvHot2 = root.findViewById(R.id.tv_hot2);
        tvNew2 = root.findViewById(R.id.tv_new2);
        rvTopicDetail = root.findViewById(R.id.rv_topic_detail);
        tvPublish = root.findViewById(R.id.tv_publish);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityActivityTopicBinding bind(View root) {
        return new CommunityActivityTopicBinding(root);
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
