package com.obnonex.community.ui.social.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendTrendsViewData;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

import java.util.List;

/**
 * 广场帖子条目：头像、昵称、时间、正文、车友会标签、图片、点赞、评论、分享。
 * 子类按 itemType（1 单图，2 双图，3 多图，6 置顶）区分
 */
public abstract class SocialCarFriendTrendsBaseDelegate extends ItemViewDelegate<SocialCarFriendTrendsViewData> {

    private static final int[] IMAGE_IDS = {R.id.iv_trends_img_one, R.id.iv_trends_img_two, R.id.iv_trends_img_three};

    protected abstract int getTrendsItemType();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_car_friend_trends;
    }

    @Override
    public boolean isForViewType(SocialCarFriendTrendsViewData item, int position) {
        return item.getItemType() == getTrendsItemType();
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialCarFriendTrendsViewData data) {
        holder.setText(R.id.tv_praise_num, StringUtils.formatPraiseNum(data.getPraiseNum()));
        holder.setImageResource(R.id.iv_praise, data.isPraise() ? R.drawable.community_icon_comment_list_praise
                : R.drawable.community_icon_comment_list_unpraise);
        holder.setText(R.id.tv_comment_num, StringUtils.formatCommentNum(data.getCommentNum()));
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCarFriendTrendsViewData data) {
        holder.setText(R.id.tv_user_name, StringUtils.isNull(data.getUserName()));
        holder.setText(R.id.tv_publsh_time, StringUtils.isNull(data.getPublishTime()));
        StringUtils.loadPic(holder.itemView.getContext(), holder.getView(R.id.iv_avatar), data.getAvatar());
        holder.setGone(R.id.iv_official, !data.isOfficial());
        holder.setGone(R.id.iv_essence, !TextUtils.equals(data.getEssenceStatus(), "1"));
        holder.setText(R.id.tv_trends_title, StringUtils.isNull(data.getContentTitle()));
        holder.setGone(R.id.tv_trends_title, TextUtils.isEmpty(data.getContentTitle()));
        CommentEmojiTextView tvContent = holder.getView(R.id.tv_trends_content);
        StringUtils.setTopic(tvContent, data, true, data.isTop());
        holder.setText(R.id.tv_car_friend_tag, StringUtils.isNull(data.getCircleName()));
        holder.setGone(R.id.tv_car_friend_tag, TextUtils.isEmpty(data.getCircleName()));
        List<String> photos = data.getTrendsPhotoList();
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView iv = holder.getView(IMAGE_IDS[i]);
            boolean show = photos != null && i < photos.size() && i < getTrendsItemType();
            iv.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                StringUtils.loadPic(iv.getContext(), iv, photos.get(i));
            }
        }
        refreshPartial(holder, data);
    }
}
