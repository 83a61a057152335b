package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.community.R;
import com.obnonex.community.widget.SocialBottomToolBar;

/**
 * Binding for layout community_activity_car_cycle_trends_detail (written by hand in place of the generated data binding class).
 */
public class CommunityActivityCarCycleTrendsDetailBinding {

    private final View mRoot;
    public final SocialBottomToolBar bottomToolBar;
    public final RecyclerView rvList;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlShare;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivityCarCycleTrendsDetailBinding(View root) {
        mRoot = root;
        bottomToolBar = root.findViewById(R.id.bottom_tool_bar);
        rvList = root.findViewById(R.id.rv_list);
        rlBack = root.findViewById(R.id.rl_back);
        rlShare = root.findViewById(R.id.rl_share);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivityCarCycleTrendsDetailBinding bind(View root) {
        return new CommunityActivityCarCycleTrendsDetailBinding(root);
    }

    public static CommunityActivityCarCycleTrendsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_car_cycle_trends_detail, parent, attachToParent));
    }

    public static CommunityActivityCarCycleTrendsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
    }

    /**
     * 页面状态：0 加载中，1 内容，2 失败，3 空
     */
    public void setState(int state) {
        mState = state;
        darkLoadingLayout.setState(state);
    }

    public int getState() {
        return mState;
    }

}
