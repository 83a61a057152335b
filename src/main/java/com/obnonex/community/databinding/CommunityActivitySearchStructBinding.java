package com.obnonex.community.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.community.R;

/**
 * Binding for layout community_activity_search_struct (written by hand in place of the generated data binding class).
 */
public class CommunityActivitySearchStructBinding {

    private final View mRoot;
    public final ImageView ivBack;
    public final EditText etInputs;
    public final RecyclerView rvSearchResult;
    public final CommunityLayoutDarkLoadingBinding darkLoadingLayout;
    private int mState;

    private CommunityActivitySearchStructBinding(View root) {
        mRoot = root;
        ivBack = root.findViewById(R.id.ivBack);
        etInputs = root.findViewById(R.id.et_inputs);
        rvSearchResult = root.findViewById(R.id.rvSearchResult);
        darkLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.dark_loading_layout));
    }

    public static CommunityActivitySearchStructBinding bind(View root) {
        return new CommunityActivitySearchStructBinding(root);
    }

    public View getRoot() {
        return mRoot;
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
