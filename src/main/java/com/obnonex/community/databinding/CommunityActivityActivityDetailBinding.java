package com.obnonex.community.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.community.widget.nested.activity.NestedScrollWebView;
import com.obnonex.community.widget.nested.activity.NestedWebViewRecyclerViewGroup;
import com.obnonex.community.widget.praise.GoodView;

/**
 * Binding for layout community_activity_activity_detail (written by hand in place of the generated data binding class).
 */
public class CommunityActivityActivityDetailBinding {

    private final View mRoot;
    public final View activityToolbar;
    public final ImageView ivBack;
    public final ImageView ivBack1;
    public final TextView tvTitle;
    public final ImageView ivShare;
    public final NestedWebViewRecyclerViewGroup scrollGroup;
    public final RecyclerView rvHeader;
    public final NestedScrollWebView webview;
    public final View bottomBar;
    public final GoodView ivLike;
    public final TextView tvSign;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;
    private int mState;

    private CommunityActivityActivityDetailBinding(View root) {
        mRoot = root;
        activityToolbar = root.findViewById(R.id.activity_toolbar);
        ivBack = root.findViewById(R.id.iv_back);
        ivBack1 = root.findViewById(R.id.iv_back1);
        tvTitle = root.findViewById(R.id.tv_title);
        ivShare = root.findViewById(R.id.iv_share);
        scrollGroup = root.findViewById(R.id.scroll_group);
        rvHeader = root.findViewById(R.id.rv_header);
        webview = root.findViewById(R.id.webview);
        bottomBar = root.findViewById(R.id.bottom_bar);
        ivLike = root.findViewById(R.id.iv_like);
        tvSign = root.findViewById(R.id.tv_sign);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityActivityActivityDetailBinding bind(View root) {
        return new CommunityActivityActivityDetailBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * 页面状态：0 加载中，1 内容，2 失败
     */
    public void setState(int state) {
        mState = state;
        defaultLoadingLayout.setState(state);
    }

    public int getState() {
        return mState;
    }

    /**
     * 标题与报名按钮：已结束的活动不能报名；未报名显示“立即报名”，已报名显示“取消报名”
     */
    public void setActivityData(IActivityItem data) {
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getActivityTitle());
        if (data.isActivityFinish()) {
            tvSign.setText("活动已结束");
            tvSign.setEnabled(false);
        } else {
            tvSign.setText(data.getSignStatus() == 0 ? "立即报名" : "取消报名");
            tvSign.setEnabled(true);
        }
    }
}
