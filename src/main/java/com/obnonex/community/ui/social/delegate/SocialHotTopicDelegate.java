package com.obnonex.community.ui.social.delegate;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialTopicViewData;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

/**
 * 热门话题条目
 */
public class SocialHotTopicDelegate extends ItemViewDelegate<SocialTopicViewData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_hot_topic;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialTopicViewData data) {
        holder.setText(R.id.tv_topic_name, data.getTopicName());
    }
}
