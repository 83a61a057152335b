package com.obnonex.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.obnonex.community.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binding for layout community_activity_my_comment (written by hand in place of the generated data binding class).
 */
public class CommunityActivityMyCommentBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final RecyclerView rvMyComment;
    public final PtrFrameLayout swipeRefresh;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivityMyCommentBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.iv_back);
        rvMyComment = root.findViewById(R.id.rv_my_comment);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivityMyCommentBinding bind(View root) {
        return new CommunityActivityMyCommentBinding(root);
    }

    public static CommunityActivityMyCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.community_activity_my_comment, parent, attachToParent));
    }

    public static CommunityActivityMyCommentBinding inflate(LayoutInflater inflater) {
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
