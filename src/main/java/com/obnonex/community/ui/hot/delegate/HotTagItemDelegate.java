package com.obnonex.community.ui.hot.delegate;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.ITagItemData;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

/**
 * 热门标签下的一条内容：图片和标题，点开资讯详情
 */
public class HotTagItemDelegate extends ItemViewDelegate<ITagItemData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_hot_tag_detail;
    }

    @Override
    public void recyclerConvert(BaseViewHolder helper, ITagItemData item) {
        ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_tag_item_img), item.getTagItemImg(), R.drawable.community_default_placeholder_img);
        ((TextView) helper.getView(R.id.tv_tag_item_title)).setText(item.getTagItemTitle());
        RxUtils.clicks(helper.itemView, 1000, view -> {
            Bundle bundle = new Bundle();
            // 资讯详情页以字符串读 businessId
            bundle.putString("businessId", String.valueOf(item.getId()));
            RouterManager.navigation("/community/NewsDetailPage", bundle);
        });
    }
}
