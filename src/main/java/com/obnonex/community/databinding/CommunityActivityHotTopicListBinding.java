package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.community.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for layout community_activity_hot_topic_list (written by hand in place of the generated data binding class).
 */
public class CommunityActivityHotTopicListBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final RecyclerView rvTopicList;
    public final PtrFrameLayout swipeRefresh;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivityHotTopicListBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.iv_back);
        rvTopicList = root.findViewById(R.id.rv_topic_list);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivityHotTopicListBinding bind(View root) {
        return new CommunityActivityHotTopicListBinding(root);
    }

    public static CommunityActivityHotTopicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_hot_topic_list, parent, attachToParent));
    }

    public static CommunityActivityHotTopicListBinding inflate(LayoutInflater inflater) {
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
