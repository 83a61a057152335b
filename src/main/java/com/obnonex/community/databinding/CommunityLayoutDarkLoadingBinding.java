package com.obnonex.community.databinding;

import android.view.View;
import android.widget.TextView;

import com.obnonex.community.R;

/**
 * Binding for layout community_layout_dark_loading (the loading / error / empty states included in
 * the community pages), written by hand in place of the generated data binding class.
 */
public class CommunityLayoutDarkLoadingBinding {

    private final View mRoot;
    public final View viewLoading;
    public final View defaultStateErrorContainer;
    public final View viewEmpty;
    public final TextView tvMessage;
    public final TextView tvRetry;
    public final TextView tvEmptyHint;
    public final TextView tvEmptyHintApply;
    private int mState = -1;

    private CommunityLayoutDarkLoadingBinding(View root) {
        mRoot = root;
        viewLoading = root.findViewById(R.id.view_loading);
        defaultStateErrorContainer = root.findViewById(R.id.default_state_error_container);
        viewEmpty = root.findViewById(R.id.view_empty);
        tvMessage = root.findViewById(R.id.tv_message);
        tvRetry = root.findViewById(R.id.tv_retry);
        tvEmptyHint = root.findViewById(R.id.tv_empty_hint);
        tvEmptyHintApply = root.findViewById(R.id.tv_empty_hint_apply);
    }

    public static CommunityLayoutDarkLoadingBinding bind(View root) {
        return new CommunityLayoutDarkLoadingBinding(root);
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * 0 加载中，1 内容（全部隐藏），2 失败（可重试），3 空
     */
    public void setState(int state) {
        mState = state;
        mRoot.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
        viewLoading.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        defaultStateErrorContainer.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        viewEmpty.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    public int getState() {
        return mState;
    }
}
