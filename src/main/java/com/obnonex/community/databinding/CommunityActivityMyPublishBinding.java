package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.community.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for layout community_activity_my_publish (written by hand in place of the generated data binding class).
 */
public class CommunityActivityMyPublishBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final RecyclerView rvTrendsList;
    public final PtrFrameLayout swipeRefresh;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivityMyPublishBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.iv_back);
        rvTrendsList = root.findViewById(R.id.rv_trends_list);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivityMyPublishBinding bind(View root) {
        return new CommunityActivityMyPublishBinding(root);
    }

    public static CommunityActivityMyPublishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_my_publish, parent, attachToParent));
    }

    public static CommunityActivityMyPublishBinding inflate(LayoutInflater inflater) {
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
