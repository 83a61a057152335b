package com.obnonex.community.databinding;

import android.view.View;
import android.widget.ProgressBar;

import com.obnonex.community.R;
import com.obnonex.community.widget.news.NestedWebView;
import com.obnonex.community.widget.news.NewsTouchScrollingLayout;

/**
 * Binding for layout community_fragment_news_detail_item (written by hand in place of the generated data binding class).
 */
public class CommunityFragmentNewsDetailItemBinding {

    private final View mRoot;
    public final NewsTouchScrollingLayout scrollingLayout;
    public final NestedWebView webView;
    public final ProgressBar progressBar;
    public final CommunityLayoutDarkLoadingBinding defaultLoadingLayout;
    private int mState;

    private CommunityFragmentNewsDetailItemBinding(View root) {
        mRoot = root;
        scrollingLayout = root.findViewById(R.id.scrolling_layout);
        webView = root.findViewById(R.id.web_view);
        progressBar = root.findViewById(R.id.progress_bar);
        defaultLoadingLayout = CommunityLayoutDarkLoadingBinding.bind(root.findViewById(R.id.default_loading_layout));
    }

    public static CommunityFragmentNewsDetailItemBinding bind(View root) {
        return new CommunityFragmentNewsDetailItemBinding(root);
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
}
