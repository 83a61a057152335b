/*
 * Binds one topic comment row: avatar, official badge, pinned label, car tags, medals, name, time,
 * comment text with @-mentions, praise state, up to three reply previews and a "view all" link.
 * Each view is fetched with getViewOrNull and skipped when the layout lacks it, so the same code
 * serves layouts that omit some parts. recyclerConvert does the full bind, while refreshPartial
 * later touches only the praise icon and count. initAtSpanComment is shared by the comment body
 * and by each reply preview, so mentions are built the same way in both. Visibility changes are
 * mirrored to VdsAgent.
 */
package com.obnonex.community.ui.topic.delegate;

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

public class TopicCommentItemDelegate extends ItemViewDelegate<ICommentItemData> {
    public TopicCommentItemDelegate() {
        super();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_topic_comment;
    }


    /**
     * Claims every item at every position, whatever its data.
     */
    @Override
    public boolean isForViewType(ICommentItemData item, int position) {
        return true;
    }

    /**
     * Updates only the praise views, and only while they are visible; everything else keeps what
     * recyclerConvert last bound.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, ICommentItemData iCommentItemData) {
        GoodView praiseCommentIV = holder.getViewOrNull(R.id.ivCommentPraise);
        if (praiseCommentIV != null && praiseCommentIV.getVisibility() == View.VISIBLE) {
            praiseCommentIV.setState(iCommentItemData.isPraise(), false);
        }
        TextView praiseCountView = holder.getViewOrNull(R.id.tvPraiseCount);
        if (praiseCountView != null && praiseCountView.getVisibility() == View.VISIBLE) {
            praiseCountView.setText(iCommentItemData.getPraiseCount());
        }
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder,  ICommentItemData commentItemData) {
        ImageView avatarIV = holder.getViewOrNull(R.id.ivCommentAvatar);
        if (avatarIV != null) {
            // The listener only forwards the click to VdsAgent.
            avatarIV.setOnClickListener((v)-> {
                VdsAgent.lambdaOnClick(v);
            });
            ImageLoader.loadAvatorImage(avatarIV, commentItemData.getUserPhoto(), R.drawable.base_default_avatar);
        }
        ImageView officialTagIV = holder.getViewOrNull(R.id.officialTag);
        if (officialTagIV != null) {
            officialTagIV.setVisibility(commentItemData.isOfficial() ? View.VISIBLE : View.GONE);
        }

        TextView isTopView = holder.getViewOrNull(R.id.tvIsTop);
        if (isTopView != null) {
            // The pinned label shows only when StringUtils.isNull rejects the top time.
            if (StringUtils.isNull(commentItemData.getTopTime())) {
                isTopView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(isTopView, View.GONE);
            } else {
                isTopView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(isTopView, View.VISIBLE);
            }
        }
        TopicTextView carTagList = holder.getViewOrNull(R.id.carTagList);
        if (carTagList != null) {
            // Builds the car-tag spans the same way TopicCarTagsUtil does, but with the plain
            // car-tag layouts instead of the medal ones. A null or empty tag list clears the
            // view's text.
            if(commentItemData.getCarTags()!=null&&commentItemData.getCarTags().size()>0) {
                StringBuilder carNameBuilder = new StringBuilder();
                List<CarTagSpan> carTagSpanList = new ArrayList<>();
                for (CarTagData carTagData : commentItemData.getCarTags()) {
                    int layout = R.layout.community_span_car_tag;
                    int background = R.drawable.community_span_car_tag;
                    if (carTagData.getSeriesType() == 1 || carTagData.getSeriesType() == 2) {
                        layout = R.layout.community_span_car_tag_new_engine;
                        background = R.drawable.community_span_car_tag_new_engine;
                    }
                    String carNameStr = "";
                    // Names longer than 7 characters are cut to 7 plus "...".
                    if (carTagData.getSeriesName() != null && carTagData.getSeriesName().length() > 7) {
                        carNameStr = carTagData.getSeriesName().substring(0, 7) + "...";
                    } else {
                        carNameStr = carTagData.getSeriesName();
                    }
                    CarTagSpan carTagSpan = new CarTagSpan(carTagList.getContext(), carNameStr, background, layout, R.id.community_car_tags);
                    carTagSpanList.add(carTagSpan);
                    //长度累加
                    carNameBuilder.append(carNameStr);
                }
                TopicTextView.TextBuilder textBuilder = carTagList.newTextBuilder(carNameBuilder);

                // Offsets accumulate from each span's content length, so tags "Alpha" and "Beta"
                // are set at 0 and 5.
                int start=0;
                if(carTagSpanList.size()>0){
                    for (CarTagSpan carTagSpan : carTagSpanList) {
                        textBuilder.set(carTagSpan, start);
                        start += carTagSpan.getContent().length();
                    }
                }
                textBuilder.build();
            }else{
                carTagList.setText("");
            }
        }
        SocialHorizontalImageView medalImageView = holder.getViewOrNull(R.id.view_horizontal_image_view);
        if (medalImageView != null) {
            // The max count is set to the list size before the data is passed in.
            if (commentItemData.getMedalList() != null && commentItemData.getMedalList().size() > 0) {
                medalImageView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(medalImageView, View.VISIBLE);
                medalImageView.setMaxCount(commentItemData.getMedalList().size());
                medalImageView.initDatas(commentItemData.getMedalList());
            } else {
                medalImageView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(medalImageView, View.GONE);
            }
        }
        TextView nameTV = holder.getViewOrNull(R.id.tvName);
        if (nameTV != null) {
            nameTV.setText(commentItemData.getUserName());
        }
        TextView timeTV = holder.getViewOrNull(R.id.tvTime);
        if (timeTV != null) {
            timeTV.setText(commentItemData.getPostDate());
        }

        // The comment view may be null here; initAtSpanComment then does nothing.
        initAtSpanComment(holder.getViewOrNull(R.id.tvComment), commentItemData.getAtUserInComment(), commentItemData.getComment());

        TextView praiseCountTV = holder.getViewOrNull(R.id.tvPraiseCount);
        GoodView praiseCommentIV = holder.getViewOrNull(R.id.ivCommentPraise);
        if (praiseCommentIV != null) {
            praiseCommentIV.setState(commentItemData.isPraise(), false);
        }
        if (praiseCountTV != null) {
            praiseCountTV.setText(commentItemData.getPraiseCount());
        }

        LinearLayout allReplyListLL = holder.getViewOrNull(R.id.ll_reply);
        CommentEmojiTextView reply1TV = holder.getViewOrNull(R.id.tvReply1);
        CommentEmojiTextView reply2TV = holder.getViewOrNull(R.id.tvReply2);
        CommentEmojiTextView reply3TV = holder.getViewOrNull(R.id.tvReply3);
        View triIV = holder.getViewOrNull(R.id.ivTri);

        // The reply count decides how many preview rows show: 0 hides the container and triangle,
        // 1 and 2 show that many rows, and any other value, including counts above 3, shows three.
        // The reply list is indexed directly, so it must hold at least as many entries as the rows
        // shown. Each case sets every row's visibility because holders are reused.
        switch (commentItemData.getReplyCount()) {
            case 0:
                if (allReplyListLL != null) {
                    allReplyListLL.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(allReplyListLL, View.GONE);
                }
                if (triIV != null) {
                    triIV.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(triIV, View.GONE);
                }

                break;
            case 1:
                if (allReplyListLL != null) {
                    allReplyListLL.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(allReplyListLL, View.VISIBLE);
                }
                if (triIV != null) {
                    triIV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(triIV, View.VISIBLE);
                }

                if (reply1TV != null) {
                    reply1TV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reply1TV, View.VISIBLE);
                    // Each reply row goes through the same mention handling as the main comment,
                    // using that reply's at-user list and content.
                    initAtSpanComment(reply1TV, commentItemData.getReplyList().get(0).getAtUserInReplyList(), commentItemData.getReplyList().get(0).getReplyContent());
                }
                if (reply2TV != null) {
                    reply2TV.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(reply2TV, View.GONE);
                }

                if (reply3TV != null) {
                    reply3TV.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(reply3TV, View.GONE);
                }
                break;
            case 2:
                if (allReplyListLL != null) {
                    allReplyListLL.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(allReplyListLL, View.VISIBLE);
                }
                if (triIV != null) {
                    triIV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(triIV, View.VISIBLE);
                }
                if (reply1TV != null) {
                    reply1TV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reply1TV, View.VISIBLE);
                    initAtSpanComment(reply1TV, commentItemData.getReplyList().get(0).getAtUserInReplyList(), commentItemData.getReplyList().get(0).getReplyContent());
                }
                if (reply2TV != null) {
                    reply2TV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reply2TV, View.VISIBLE);
                    initAtSpanComment(reply2TV, commentItemData.getReplyList().get(1).getAtUserInReplyList(), commentItemData.getReplyList().get(1).getReplyContent());
                }
                if (reply3TV != null) {
                    reply3TV.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(reply3TV, View.GONE);
                }
                break;
            // Reached for counts of 3 or more and for any negative count; it reads entries 0
            // through 2.
            default:
                if (allReplyListLL != null) {
                    allReplyListLL.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(allReplyListLL, View.VISIBLE);
                }
                if (triIV != null) {
                    triIV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(triIV, View.VISIBLE);
                }
                if (reply1TV != null) {
                    reply1TV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reply1TV, View.VISIBLE);
                    initAtSpanComment(reply1TV, commentItemData.getReplyList().get(0).getAtUserInReplyList(), commentItemData.getReplyList().get(0).getReplyContent());
                }
                if (reply2TV != null) {
                    reply2TV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reply2TV, View.VISIBLE);
                    initAtSpanComment(reply2TV, commentItemData.getReplyList().get(1).getAtUserInReplyList(), commentItemData.getReplyList().get(1).getReplyContent());
                }

                if (reply3TV != null) {
                    reply3TV.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(reply3TV, View.VISIBLE);
                    initAtSpanComment(reply3TV, commentItemData.getReplyList().get(2).getAtUserInReplyList(), commentItemData.getReplyList().get(2).getReplyContent());
                }
                break;
        }

        TopicTextView allCommentTV = holder.getViewOrNull(R.id.tv_allcomment);
        LinearLayout allComment = holder.getViewOrNull(R.id.ll_allcomment);
        if (allComment != null && allCommentTV != null) {
            // The link appears only above three replies, since at most three previews are shown.
            if (commentItemData.getReplyCount() > 3) {
                allComment.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(allComment, View.VISIBLE);
                // The span is told its content is the count string, so it covers exactly the
                // digits.
                TextColorSpan textColorSpan = new TextColorSpan(0xFFEB5040);
                int count = commentItemData.getReplyCount();
                textColorSpan.onContentChanged(String.valueOf(count));
                // Offset 4 is just past the four-character prefix: with 12 replies the text is
                // "查看所有12条评论" and the span colours "12" at offsets 4 and 5.
                allCommentTV.newTextBuilder("查看所有" + commentItemData.getReplyCount() + "条评论").set(textColorSpan, 4).build();
            } else {
                allComment.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(allComment, View.GONE);
            }
        }
    }

    /**
     * Sets comment text with @-mention spans. Each entry in an friend's positions is an offset
     * into content, and each offset gets its own AtSpan.
     */
    private void initAtSpanComment(CommentEmojiTextView textView, List<IAtFriendData> atFriendList, String content) {
        if (textView != null) {
            if (atFriendList != null && atFriendList.size() > 0) {
                CommentEmojiTextView.TextBuilder textBuilder = null;
                for (IAtFriendData atFriend : atFriendList) {
                    if (atFriend != null && atFriend.getPositions() != null && atFriend.getPositions().size() > 0) {
                        for (Integer position : atFriend.getPositions()) {
                            int start = position;
                            AtSpan atSpan = new AtSpan(atFriend.getAtUserId(), atFriend.getAtUserName());
                            // The builder is made once, on the first position, so all spans are
                            // applied to one build of the content rather than each replacing the
                            // text.
                            if (textBuilder == null) {
                                 textBuilder= textView.newTextBuilder(content);
                            }
                            textBuilder.set(atSpan, start);
                        }
                    }
                }
                // The builder stays null when every friend is null or has no positions, so the
                // plain content is set instead.
                if(textBuilder!=null){
                    textBuilder.build();
                }else{
                    textView.setText(content);
                }
            } else {
                textView.setText(content);
            }

        }
    }
}
