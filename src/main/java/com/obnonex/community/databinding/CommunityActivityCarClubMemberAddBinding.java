package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.obnonex.community.R;

/**
 * Binding for layout community_activity_car_club_member_add (written by hand in place of the generated data binding class).
 */
public class CommunityActivityCarClubMemberAddBinding {

    private final View mRoot;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivityCarClubMemberAddBinding(View root) {
        mRoot = root;
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivityCarClubMemberAddBinding bind(View root) {
        return new CommunityActivityCarClubMemberAddBinding(root);
    }

    public static CommunityActivityCarClubMemberAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_car_club_member_add, parent, attachToParent));
    }

    public static CommunityActivityCarClubMemberAddBinding inflate(LayoutInflater inflater) {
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
