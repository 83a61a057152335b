/*
 * Binds one comment row: the author's name, avatar, time, official badge, first car tag, medal
 * strip, comment text and praise state, then up to three inline replies and an all-comments link
 * when there are more than three. The row data is produced by convert, which passes through only
 * CommentItemEntity objects and gives null for anything else. recyclerConvert redraws the whole
 * row, while refreshPartial redraws only the praise icon and count. Both go through praiseStatus,
 * so the two paths show the same praise look. Most child views are fetched with getViewOrNull and
 * null-checked, so the binding also works with layouts that leave them out.
 */
package com.obnonex.community.ui.social.delegate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.manager.data.deprecated.transformer.CommentItemEntity;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.span.AtSpan;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.tagtext.TopicTextView;
import com.obnonex.widget.tagtext.spans.TextColorSpan;

import java.util.List;

public class SocialCarCycleCommentDelegate extends ItemViewDelegate<ICommentItemData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_car_cycle_comment;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, ICommentItemData data) {
        // The praise count arrives as a string and is parsed here; it must be a plain integer,
        // since Integer.parseInt throws NumberFormatException on null, empty or non-numeric text.
        praiseStatus(holder, Integer.parseInt(data.getPraiseCount()), data.isPraise());
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ICommentItemData data) {
        holder.setText(R.id.tv_user_name, data.getUserName());
        setUserPhoto(data.getUserPhoto(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_publsh_time, data.getPostDate());
        // Both branches set the badge because rows are recycled; without the else branch, a reused
        // view would keep the badge from an earlier official comment.
        if (data.isOfficial()) {
            holder.setVisible(R.id.iv_official, true);
        } else {
            holder.setVisible(R.id.iv_official, false);
        }

        TextView carOwnerView = (TextView) holder.getView(R.id.tv_car_owner);
        // Only the first car tag is shown: with tags [A, B], the label gets A's series name and
        // type. A null or empty list hides the label.
        if (data.getCarTags() != null && data.getCarTags().size() > 0) {
            carOwnerView.setVisibility(View.VISIBLE);
            String carName = data.getCarTags().get(0).getSeriesName();
            int carType = data.getCarTags().get(0).getSeriesType();
            StringUtils.setCarOwnerTag(carOwnerView.getContext(), carOwnerView, carName, carType);
        } else {
            carOwnerView.setVisibility(View.GONE);
        }

        SocialHorizontalImageView horizontalImageView = holder.getViewOrNull(R.id.view_horizontal_image_view);
        if (horizontalImageView != null) {
            if (data.getMedalList() != null && data.getMedalList().size() > 0) {
                horizontalImageView.setVisibility(View.VISIBLE);
                // The max count is set to the list size so every medal fits: 3 medals give a max
                // count of 3.
                horizontalImageView.setMaxCount(data.getMedalList().size());
                horizontalImageView.initDatas(data.getMedalList());
            } else {
                horizontalImageView.setVisibility(View.GONE);
            }
        }

        holder.setText(R.id.tv_comment_content, data.getComment());
        praiseStatus(holder, Integer.parseInt(data.getPraiseCount()), data.isPraise());

        LinearLayout llReply = holder.getViewOrNull(R.id.ll_reply);

        CommentEmojiTextView tvReply1 = holder.getViewOrNull(R.id.tvReply1);
        CommentEmojiTextView tvReply2 = holder.getViewOrNull(R.id.tvReply2);
        CommentEmojiTextView tvReply3 = holder.getViewOrNull(R.id.tvReply3);
        View ivTri = holder.getViewOrNull(R.id.ivTri);

        // The branches follow getReplyCount, not the reply list's size. Case 1 reads index 0, case
        // 2 reads indexes 0 and 1, and the default reads indexes 0 to 2, so the list must hold at
        // least min(replyCount, 3) entries. A negative count also falls into the default branch.
        int replyCount = data.getReplyCount();
        switch (replyCount) {
            // With no replies, only the container and the pointer view are hidden; the single
            // reply views are left as they are because their container is gone.
            case 0:
                if (null != llReply) {
                    llReply.setVisibility(View.GONE);
                }
                if (null != ivTri) {
                    ivTri.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (null != llReply) {
                    llReply.setVisibility(View.VISIBLE);
                }
                if (null != ivTri) {
                    ivTri.setVisibility(View.VISIBLE);
                }
                if (tvReply1 != null) {
                    tvReply1.setVisibility(View.VISIBLE);
                    initAtSpanComment(tvReply1, data.getReplyList().get(0).getAtUserInReplyList(), data.getReplyList().get(0).getReplyContent());
                }
                if (tvReply2 != null) {
                    tvReply2.setVisibility(View.GONE);
                }
                if (tvReply3 != null) {
                    tvReply3.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (null != llReply) {
                    llReply.setVisibility(View.VISIBLE);
                }
                if (null != ivTri) {
                    ivTri.setVisibility(View.VISIBLE);
                }
                if (tvReply1 != null) {
                    tvReply1.setVisibility(View.VISIBLE);
                    initAtSpanComment(tvReply1, data.getReplyList().get(0).getAtUserInReplyList(), data.getReplyList().get(0).getReplyContent());
                }
                if (tvReply2 != null) {
                    tvReply2.setVisibility(View.VISIBLE);
                    initAtSpanComment(tvReply2, data.getReplyList().get(1).getAtUserInReplyList(), data.getReplyList().get(1).getReplyContent());
                }
                if (tvReply3 != null) {
                    tvReply3.setVisibility(View.GONE);
                }
                break;
            // Three or more replies show the first three; anything beyond that is covered by the
            // all-comments link below.
            default:
                if (null != llReply) {
                    llReply.setVisibility(View.VISIBLE);
                }
                if (null != ivTri) {
                    ivTri.setVisibility(View.VISIBLE);
                }
                if (tvReply1 != null) {
                    tvReply1.setVisibility(View.VISIBLE);
                    initAtSpanComment(tvReply1, data.getReplyList().get(0).getAtUserInReplyList(), data.getReplyList().get(0).getReplyContent());
                }
                if (tvReply2 != null) {
                    tvReply2.setVisibility(View.VISIBLE);
                    initAtSpanComment(tvReply2, data.getReplyList().get(1).getAtUserInReplyList(), data.getReplyList().get(1).getReplyContent());
                }
                if (tvReply3 != null) {
                    tvReply3.setVisibility(View.VISIBLE);
                    initAtSpanComment(tvReply3, data.getReplyList().get(2).getAtUserInReplyList(), data.getReplyList().get(2).getReplyContent());
                }

                break;

        }

        TopicTextView tv_allcomment = holder.getViewOrNull(R.id.tv_allcomment);
        LinearLayout ll_allcomment = holder.getViewOrNull(R.id.ll_allcomment);

        if (null != ll_allcomment && null != tv_allcomment) {
            // The link appears only above three replies, which matches the most the switch above
            // can show. The span is placed at index 4, the length of the four-character prefix, so
            // it starts on the count's digits. With 12 replies, it starts on "12", and
            // onContentChanged is handed the same "12".
            if (data.getReplyCount() > 3) {
                ll_allcomment.setVisibility(View.VISIBLE);
                TextColorSpan topicSpan = new TextColorSpan(0xFFEB5040);
                topicSpan.onContentChanged(String.valueOf(data.getReplyCount()));
                tv_allcomment.newTextBuilder("查看所有" + data.getReplyCount() + "条评论")
                        .set(topicSpan, 4)
                        .build();
            } else {
                ll_allcomment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ICommentItemData convert(Object dataObj) {
        if (dataObj instanceof CommentItemEntity) {
            // The cast holds because CommentItemEntity is returned as an ICommentItemData.
            return (CommentItemEntity) dataObj;
        }
        return null;
    }

    /**
     * Sets reply text with one AtSpan for each mention position. Null users and users with no
     * positions are skipped. If no span is set at all, the text is set plainly, so mentions never
     * block the reply from showing.
     */
    private void initAtSpanComment(final CommentEmojiTextView textView, final List<IAtFriendData> atList, final String content) {
        if (textView == null) {
            return;
        }
        if (atList != null && atList.size() > 0) {
            CommentEmojiTextView.TextBuilder builder = null;

            for (IAtFriendData atUser : atList) {
                if (atUser == null || atUser.getPositions() == null || atUser.getPositions().size() <= 0) {
                    continue;
                }
                for (int range : atUser.getPositions()) {
                    // A fresh span is made for each position, so a user mentioned twice gets two
                    // separate spans.
                    AtSpan span = new AtSpan(atUser.getAtUserId(), atUser.getAtUserName());
                    // The builder is created only when the first real position is found, so a list
                    // of users with no positions still ends in plain setText.
                    if (builder == null) {
                        builder = textView.newTextBuilder(content);
                    }
                    builder.set(span, range);
                }
            }
            if (builder != null) {
                builder.build();
            } else {
                textView.setText(content);
            }
        } else {
            textView.setText(content);
        }
    }

    /**
     * Loads the avatar center-cropped with a 2dp corner radius, converted to pixels. The default
     * avatar is both the placeholder and the error image, so a null or failing URL still shows
     * something. A null view is ignored.
     */
    public void setUserPhoto(String iconUrl, ImageView imageView) {
        if (null != imageView) {
            GlideManager.get(imageView.getContext())
                    .error(R.drawable.base_default_avatar)
                    .placeholder(R.drawable.base_default_avatar)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .load(iconUrl)
                    .setRadius(UIUtils.dip2px(2.0f))
                    .into(imageView);
        }

    }

    /**
     * Shared by full and partial binds. It writes the formatted count and switches the icon and
     * the count colour between the praised and unpraised look.
     */
    public void praiseStatus(BaseViewHolder holder, int praiseNum, boolean praiseStatus) {
        holder.setText(R.id.tv_praise_num, StringUtils.formatPraiseNum(praiseNum));
        if (praiseStatus) {
            holder.setImageResource(R.id.iv_praise, R.drawable.community_icon_comment_list_praise);
            holder.setTextColor(R.id.tv_praise_num, Color.parseColor("#FF6D0E"));
        } else {
            holder.setImageResource(R.id.iv_praise, R.drawable.community_icon_comment_list_unpraise);
            holder.setTextColor(R.id.tv_praise_num, Color.parseColor("#999999"));
        }

    }

}
