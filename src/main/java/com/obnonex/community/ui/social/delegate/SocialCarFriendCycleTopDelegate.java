package com.obnonex.community.ui.social.delegate;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;

/**
 * 广场置顶帖：只显示“置顶”和标题（或正文），最后一条置顶下不画分隔线
 */
public class SocialCarFriendCycleTopDelegate extends SocialCarFriendTrendsBaseDelegate {

    @Override
    protected int getTrendsItemType() {
        return 6;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_car_friend_top;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialCarFriendTrendsViewData data) {
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCarFriendTrendsViewData data) {
        CommentEmojiTextView tvContent = holder.getView(R.id.tv_trends_content);
        StringUtils.setTopic(tvContent, data, false, true);
        holder.setGone(R.id.view_line, data.isTopLast());
    }
}
