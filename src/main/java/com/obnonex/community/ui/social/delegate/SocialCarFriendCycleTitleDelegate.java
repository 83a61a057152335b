package com.obnonex.community.ui.social.delegate;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendTitleViewData;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

/**
 * 广场标题栏：全部 / 精华，排序（最新发布 / 最新回复）
 */
public class SocialCarFriendCycleTitleDelegate extends ItemViewDelegate<SocialCarFriendTitleViewData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_car_friend_title;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCarFriendTitleViewData data) {
        boolean essence = TextUtils.equals(data.getIsEssencePost(), "1");
        TextView tvPost = holder.getView(R.id.tv_post);
        TextView tvEssence = holder.getView(R.id.tv_post_essence);
        tvPost.setTypeface(essence ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        tvEssence.setTypeface(essence ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.setText(R.id.tv_filter, TextUtils.equals(data.getIsHot(), "2") ? "最新回复" : "最新发布");
    }
}
