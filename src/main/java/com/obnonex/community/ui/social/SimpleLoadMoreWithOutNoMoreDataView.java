package com.obnonex.community.ui.social;

import com.obnonex.community.R;

/**
 * 加载更多底栏：没有更多时不显示“没有更多了”
 */
public class SimpleLoadMoreWithOutNoMoreDataView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_default_loading_footer;
    }

    @Override
    protected boolean isLoadEndGone() {
        return true;
    }
}
