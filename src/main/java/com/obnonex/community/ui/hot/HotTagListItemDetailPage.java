package com.obnonex.community.ui.hot;

import com.obnonex.common.mvp.BaseMVPFragment;
import com.obnonex.community.R;

/**
 * 热门标签列表页中的一个内容列表
 */
public class HotTagListItemDetailPage extends BaseMVPFragment {

    @Override
    protected void injectComponent() {
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.community_fragment_hot_tag_item_detail;
    }
}
