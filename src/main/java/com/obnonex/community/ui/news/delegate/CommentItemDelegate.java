/*
 * Fills one comment row of a list from an ICommentItemData: avatar, official badge, pinned label,
 * car series tags, medals, name, date, comment body, praise state, up to three reply previews and
 * a "view all" link. recyclerConvert does the full bind, and refreshPartial redraws only the
 * praise icon and count. Each view is fetched with getViewOrNull and skipped when absent, so
 * layouts that omit some views still bind. initAtSpanComment turns @-mentions into spans and is
 * shared by the comment body and every reply preview. Each visibility change made through
 * setVisibility in recyclerConvert is followed by the matching VdsAgent.onSetViewVisibility call.
 */
package com.obnonex.community.ui.news.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.common.util.StringUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.community.widget.span.AtSpan;
import com.obnonex.community.widget.span.CarTagSpan;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.tagtext.TopicTextView;
import com.obnonex.widget.tagtext.spans.TextColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 *  Description: 评论Item
 */
public class CommentItemDelegate extends ItemViewDelegate<ICommentItemData> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_comment;
    }

    @Override
    public boolean isForViewType(ICommentItemData item, int position) {
        // Returns true for any item and position, so this delegate accepts every ICommentItemData
        // whatever its content.
        return true;
    }

    /**
     * Lighter update than recyclerConvert that touches only the praise widget and its count, for
     * when just the praise state has changed.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, ICommentItemData item) {
        GoodView ivCommentPraise = holder.getViewOrNull(R.id.ivCommentPraise);
        // Only visible views are updated; a hidden praise widget or count keeps whatever it showed
        // before.
        if (ivCommentPraise!=null && ivCommentPraise.getVisibility()==View.VISIBLE) {
            ivCommentPraise.setState(item.isPraise(),false);
        }
        TextView tvPraiseCount = holder.getViewOrNull(R.id.tvPraiseCount);
        if (tvPraiseCount!=null && tvPraiseCount.getVisibility()==View.VISIBLE) {
            tvPraiseCount.setText(item.getPraiseCount());
        }
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ICommentItemData item) {
        ImageView ivCommentAvatar = holder.getViewOrNull(R.id.ivCommentAvatar);
        if (ivCommentAvatar!=null) {
            // setOnClickListener replaces any listener left on this recycled view from an earlier
            // bind.
            ivCommentAvatar.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
            });
            // The default avatar drawable is passed as the fallback image for the user photo.
            ImageLoader.loadAvatorImage(ivCommentAvatar, item.getUserPhoto(), R.drawable.base_default_avatar);
        }

        ImageView officialHead = holder.getViewOrNull(R.id.officialTag);
        if (officialHead != null) {
            officialHead.setVisibility(item.isOfficial() ? View.VISIBLE : View.GONE);
        }

        TextView tvTagTop = holder.getViewOrNull(R.id.tvIsTop);
        if (tvTagTop != null){
            // The pinned label depends only on whether StringUtils.isNull reports the top time as
            // absent; the time itself is never shown here.
            if (StringUtils.isNull(item.getTopTime())){
                tvTagTop.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvTagTop, View.GONE);
            }else{
                tvTagTop.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTagTop, View.VISIBLE);
            }

        }

        TopicTextView carTag = holder.getViewOrNull(R.id.carTagList);
        if(carTag != null){
            // Series names are joined into one string and one CarTagSpan is built per tag, then
            // each span is placed at its running offset in that string.
            if (item.getCarTags() != null && item.getCarTags().size() > 0) {

                StringBuilder builder = new StringBuilder();
                List<CarTagSpan> carTagSpanList = new ArrayList<CarTagSpan>();
                for(CarTagData carTagData : item.getCarTags()){
                    int bg_res = R.drawable.community_span_car_tag;
                    int layout_res = R.layout.community_span_car_tag;
                    // Series types 1 and 2 get the alternate background and span layout; any other
                    // value keeps the default pair.
                    if(carTagData.getSeriesType() == 1 || carTagData.getSeriesType() == 2){
                        bg_res = R.drawable.community_span_car_tag_new_engine;
                        layout_res = R.layout.community_span_car_tag_new_engine;
                    }
                    String seriesName;
                    // Names longer than 7 characters keep their first 7 and gain "...", so a
                    // 10-character name "ABCDEFGHIJ" becomes "ABCDEFG..."; the null check only
                    // guards the length call.
                    if (carTagData.getSeriesName()!=null && carTagData.getSeriesName().length() > 7) {
                        seriesName = carTagData.getSeriesName().substring(0, 7) + "...";
                    } else {
                        seriesName = carTagData.getSeriesName();
                    }
                    CarTagSpan tagSpan =
                            new CarTagSpan(carTag.getContext(),
                                    seriesName,
                                    bg_res,
                                    layout_res,
                                    R.id.community_car_tags);
                    carTagSpanList.add(tagSpan);
                    // The appended text is the same string handed to the span, so span content and
                    // builder text line up.
                    builder.append(seriesName);
                }

                TopicTextView.TextBuilder textBuilder = carTag.newTextBuilder(builder);
                // Each span starts where the previous one ended, e.g. names "A4L" and "ABCDEFG..."
                // get spans at 0 and 3; this stays aligned only while getContent() has the same
                // length as the name appended above.
                int startIndex = 0;
                if(carTagSpanList.size() > 0){
                    for(CarTagSpan carTagSpan : carTagSpanList){
                        textBuilder.set(carTagSpan, startIndex);
                        startIndex += carTagSpan.getContent().length();
                    }
                }

                textBuilder.build();
            }else{
                // Clears tags that a recycled row may still show from a previous item.
                carTag.setText("");
            }
        }

        SocialHorizontalImageView medalImageView = holder.getViewOrNull(R.id.view_horizontal_image_view);
        if (medalImageView != null){
            if(item.getMedalList() != null && item.getMedalList().size() > 0){
                medalImageView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(medalImageView, View.VISIBLE);
                // The maximum is set to the list size so every medal in the list is allowed to
                // show.
                medalImageView.setMaxCount(item.getMedalList().size());
                medalImageView.initDatas(item.getMedalList());
            }else{
                medalImageView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(medalImageView, View.GONE);
            }
        }

        TextView tvName = holder.getViewOrNull(R.id.tvName);
        if (tvName!=null) {
            tvName.setText(item.getUserName());
        }

        TextView tvTime = holder.getViewOrNull(R.id.tvTime);
        if(tvTime!=null){
            tvTime.setText(item.getPostDate());
        }

        CommentEmojiTextView tvComment = holder.getViewOrNull(R.id.tvComment);
        // The comment body goes through the same mention handling as the reply previews below.
        initAtSpanComment(tvComment,item.getAtUserInComment(),item.getComment());
        TextView tvPraiseCount = holder.getViewOrNull(R.id.tvPraiseCount);
        GoodView ivCommentPraise = holder.getViewOrNull(R.id.ivCommentPraise);
        // Unlike refreshPartial, the full bind sets praise state and count whether or not the
        // views are visible.
        if (ivCommentPraise!=null) {
            ivCommentPraise.setState(item.isPraise(),false);
        }
        if (tvPraiseCount !=null) {
            tvPraiseCount.setText(item.getPraiseCount());
        }

        LinearLayout ll_reply = holder.getViewOrNull(R.id.ll_reply);
        CommentEmojiTextView tvReply1 = holder.getViewOrNull(R.id.tvReply1);
        CommentEmojiTextView tvReply2 = holder.getViewOrNull(R.id.tvReply2);
        CommentEmojiTextView tvReply3 = holder.getViewOrNull(R.id.tvReply3);
        View ivTri = holder.getViewOrNull(R.id.ivTri);

        // Branches on getReplyCount, not on the reply list's size: getReplyList must hold at least
        // min(count, 3) entries or get() throws. A negative count falls to the default branch and
        // so needs three entries.
        switch (item.getReplyCount()){
            case 0:
                if(ll_reply!=null){
                    ll_reply.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ll_reply, View.GONE);
                }
                if(ivTri!=null){
                    ivTri.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ivTri, View.GONE);
                }
                break;
            case 1:
                if(ll_reply!=null){
                    ll_reply.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ll_reply, View.VISIBLE);
                }
                if(ivTri!=null){
                    ivTri.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ivTri, View.VISIBLE);
                }
                if(tvReply1!=null){
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);
                    initAtSpanComment(tvReply1,item.getReplyList().get(0).getAtUserInReplyList(),item.getReplyList().get(0).getReplyContent());
                }
                // Unused reply slots are hidden so a recycled row does not keep showing replies
                // from another comment.
                if(tvReply2!=null){
                    tvReply2.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvReply2, View.GONE);
                }
                if(tvReply3!=null){
                    tvReply3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvReply3, View.GONE);
                }

                break;
            case 2:
                if(ll_reply!=null){
                    ll_reply.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ll_reply, View.VISIBLE);
                }
                if(ivTri!=null){
                    ivTri.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ivTri, View.VISIBLE);
                }
                if(tvReply1!=null){
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);
                    initAtSpanComment(tvReply1,item.getReplyList().get(0).getAtUserInReplyList(),item.getReplyList().get(0).getReplyContent());
                }
                if(tvReply2!=null){
                    tvReply2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply2, View.VISIBLE);
                    initAtSpanComment(tvReply2,item.getReplyList().get(1).getAtUserInReplyList(),item.getReplyList().get(1).getReplyContent());
                }
                if(tvReply3!=null){
                    tvReply3.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvReply3, View.GONE);
                }
                break;
            // Any count that is not 0, 1 or 2, including negative values, shows the first three
            // replies.
            default://大于等于3
                if(ll_reply!=null){
                    ll_reply.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ll_reply, View.VISIBLE);
                }
                if(ivTri!=null){
                    ivTri.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ivTri, View.VISIBLE);
                }
                if(tvReply1!=null){
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);
                    initAtSpanComment(tvReply1,item.getReplyList().get(0).getAtUserInReplyList(),item.getReplyList().get(0).getReplyContent());
                }
                if(tvReply2!=null){
                    tvReply2.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply2, View.VISIBLE);
                    initAtSpanComment(tvReply2,item.getReplyList().get(1).getAtUserInReplyList(),item.getReplyList().get(1).getReplyContent());
                }
                if(tvReply3!=null){
                    tvReply3.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply3, View.VISIBLE);
                    initAtSpanComment(tvReply3,item.getReplyList().get(2).getAtUserInReplyList(),item.getReplyList().get(2).getReplyContent());
                }
                break;
        }

        TopicTextView tv_allcomment = holder.getViewOrNull(R.id.tv_allcomment);
        LinearLayout ll_allcomment = holder.getViewOrNull(R.id.ll_allcomment);
        if (ll_allcomment != null && tv_allcomment != null){
            // The link shows only above 3 replies; with exactly 3, all three previews appear and
            // no link is shown.
            if (item.getReplyCount() > 3){
                ll_allcomment.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ll_allcomment, View.VISIBLE);

                // Colors the reply count inside the link text; the literal is a fully opaque ARGB
                // value.
                TextColorSpan textColorSpan = new TextColorSpan(0xFFEB5040);
                // The span's content is set to the count's digits so its length matches the number
                // embedded in the text below.
                textColorSpan.onContentChanged(String.valueOf(item.getReplyCount()));
                TopicTextView.TextBuilder builder =
                        tv_allcomment.newTextBuilder("查看所有" + item.getReplyCount() + "条评论");
                // Offset 4 is the length of the "查看所有" prefix, so for 12 replies the text is
                // "查看所有12条评论" and the span covers "12" at indexes 4 to 5.
                builder.set(textColorSpan, 4);

                builder.build();

            }else{
                ll_allcomment.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_allcomment, View.GONE);
            }
        }
    }

    /**
     * Applies @-mention spans to a comment or reply: each position of each mentioned user gets its
     * own AtSpan at that index. The text builder is created only when the first span is ready, and
     * text with no usable mentions is set as plain text. A null view is left untouched.
     */
    private void initAtSpanComment(CommentEmojiTextView commentTextView,
                                   List<IAtFriendData> atUserInComment,
                                   String comment) {
        if (commentTextView != null) {
            if (atUserInComment != null && atUserInComment.size() > 0) {
                CommentEmojiTextView.TextBuilder tvBuilder = null;
                for (IAtFriendData data : atUserInComment) {
                    if (data != null && data.getPositions() != null && data.getPositions().size() > 0) {
                        // A user mentioned twice, e.g. at positions 0 and 15, gets two separate
                        // spans.
                        for (int index : data.getPositions()) {
                            AtSpan span = new AtSpan(data.getAtUserId(), data.getAtUserName());
                            if (tvBuilder == null) {
                                tvBuilder = commentTextView.newTextBuilder(comment);
                            }
                            tvBuilder.set(span, index);
                        }
                    }
                }
                // The builder is still null when every mention entry is null or has no positions,
                // so the plain comment is set instead.
                if (tvBuilder != null) {
                    tvBuilder.build();
                } else {
                    commentTextView.setText(comment);
                }
            } else {
                commentTextView.setText(comment);
            }
        }
    }
}
