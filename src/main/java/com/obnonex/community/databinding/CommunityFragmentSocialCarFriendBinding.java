package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.community.R;
import com.obnonex.widget.swiperefreshlayout.MGPtrRefreshLayout;

/**
 * Binding for layout community_fragment_social_car_friend (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentSocialCarFriendBinding {

    private final View mRoot;
    public final ImageView ivPostBtn;
    public final MGPtrRefreshLayout socialCarCycleListPtr;
    public final RecyclerView rvList;
    public final LinearLayout llRefreshTip;
    public final TextView tvTipContent;
    public final View llTopView;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityFragmentSocialCarFriendBinding(View root) {
        mRoot = root;
        ivPostBtn = root.findViewById(R.id.iv_post_btn);
        socialCarCycleListPtr = root.findViewById(R.id.social_car_cycle_list_ptr);
        rvList = root.findViewById(R.id.rv_list);
        llRefreshTip = root.findViewById(R.id.ll_refresh_tip);
        tvTipContent = root.findViewById(R.id.tv_tip_content);
        llTopView = root.findViewById(R.id.ll_top_view);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityFragmentSocialCarFriendBinding bind(View root) {
        return new CommunityFragmentSocialCarFriendBinding(root);
    }

    public static CommunityFragmentSocialCarFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_fragment_social_car_friend, parent, attachToParent));
    }

    public static CommunityFragmentSocialCarFriendBinding inflate(LayoutInflater inflater) {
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
