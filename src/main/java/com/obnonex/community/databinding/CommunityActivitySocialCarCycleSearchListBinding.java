package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.obnonex.community.R;

/**
 * Binding for layout community_activity_social_car_cycle_search_list (written by hand in place of the generated data binding class).
 */
public class CommunityActivitySocialCarCycleSearchListBinding {

    private final View mRoot;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivitySocialCarCycleSearchListBinding(View root) {
        mRoot = root;
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivitySocialCarCycleSearchListBinding bind(View root) {
        return new CommunityActivitySocialCarCycleSearchListBinding(root);
    }

    public static CommunityActivitySocialCarCycleSearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_social_car_cycle_search_list, parent, attachToParent));
    }

    public static CommunityActivitySocialCarCycleSearchListBinding inflate(LayoutInflater inflater) {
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
