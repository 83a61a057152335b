/*
 * Fills one reply row from an ICommentItemData. It shows the avatar, name, time, comment text with
 * @-mention spans, the praise icon and count, an official badge, car tag chips and a medal strip.
 * isForViewType always returns true, so this delegate accepts every item. The businessType field
 * and the message-center flag choose between two praise styles: 1019 or a message-center origin
 * gives 20dp icons, 14sp text and a formatted, colored count; anything else gives 14dp icons, 12sp
 * text and the raw count string. recyclerConvert binds the whole row, while refreshPartial redoes
 * only the praise parts of a row already bound.
 */
package com.obnonex.community.ui.news.delegate;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.community.widget.SocialHorizontalImageView;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.community.widget.span.AtSpan;
import com.obnonex.community.widget.span.CarTagSpan;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.tagtext.TopicTextView;

import java.util.ArrayList;
import java.util.List;

public class ReplyItemDelegate extends ItemViewDelegate<ICommentItemData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_reply;
    }

    /**
     * Starts at -1, which never matches 1019, so rows use the compact praise style until
     * setBusinessType(1019) is called.
     */
    private int businessType = -1;
    /**
     * Used only in recyclerConvert, where it lets the praise style decide whether the praise icon
     * and count are shown at all.
     */
    private boolean mFromTopic;
    private boolean mFromMessageCenter;
    private long currentUserId;

    public ReplyItemDelegate(long currentUserId, boolean fromTopic, boolean fromMessageCenter) {
        this.currentUserId = currentUserId;
        mFromTopic = fromTopic;
        this.mFromMessageCenter = fromMessageCenter;
    }

    @Override
    public boolean isForViewType(ICommentItemData item, int position) {
        return true;
    }

    /**
     * Re-applies the praise style, count text, count color and icon state for a row after its
     * praise changes, leaving avatar, text, tags and medals as they are. Text and state change
     * only on views that are currently VISIBLE. So in topic mode with the compact style, where
     * recyclerConvert set them GONE, the count is not rewritten.
     */
    public void refreshPartial(BaseViewHolder holder, ICommentItemData commentItem) {
        TextView tvPraiseCount = holder.getViewOrNull(R.id.tvPraiseCount);
        GoodView ivCommentPraise = holder.getViewOrNull(R.id.ivCommentPraise);
        if (businessType == 1019 || mFromMessageCenter) {
            ivCommentPraise.setCommunityGoodViewLikeSrc(R.drawable.community_icon_comment_list_praise);
            ivCommentPraise.setCommunityGoodViewUnLikeSrc(R.drawable.community_new_comment_dislike);
            ivCommentPraise.setCommunityGoodViewWidth(SizeUtils.dp2px(20));
            ivCommentPraise.setCommunityGoodViewHeight(SizeUtils.dp2px(20));
            tvPraiseCount.setTextSize(14);
        } else {
            ivCommentPraise.setCommunityGoodViewLikeSrc(R.drawable.community_comment_like);
            ivCommentPraise.setCommunityGoodViewUnLikeSrc(R.drawable.community_comment_dislike);
            ivCommentPraise.setCommunityGoodViewWidth(SizeUtils.dp2px(14));
            ivCommentPraise.setCommunityGoodViewHeight(SizeUtils.dp2px(14));
            tvPraiseCount.setTextSize(12);
        }
        if (null != tvPraiseCount && tvPraiseCount.getVisibility() == View.VISIBLE) {
            if (businessType == 1019 || mFromMessageCenter) {
                // A count that is null or not numeric is caught as NumberFormatException and falls
                // back to 0. For example, "abc" shows formatPraiseNum(0), while "1200" is parsed
                // to 1200 before formatting.
                int praiseCount = 0;
                try {
                    praiseCount = Integer.valueOf(commentItem.getPraiseCount());
                } catch (NumberFormatException e) {
                }
                tvPraiseCount.setText(StringUtils.formatPraiseNum(praiseCount));
                if (commentItem.isPraise()) {
                    // Orange marks a reply the viewer has praised and grey one they have not, so
                    // the color must be set on both branches, or a recycled row keeps the old
                    // color.
                    tvPraiseCount.setTextColor(Color.parseColor("#FF6D0E"));
                } else {
                    tvPraiseCount.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                // The compact style shows the count string exactly as it arrives, with no parsing
                // or formatting.
                tvPraiseCount.setText(commentItem.getPraiseCount());
            }
        }
        if (ivCommentPraise != null && ivCommentPraise.getVisibility() == View.VISIBLE) {
            ivCommentPraise.setState(commentItem.isPraise(), false);
        }
    }

    /**
     * A full bind for a row that may be recycled. Every optional view is either set or cleared, so
     * nothing from an earlier item is left showing.
     */
    @Override
    public void recyclerConvert(BaseViewHolder holder, ICommentItemData commentItem) {
        final ImageView ivCommentAvatar = holder.getViewOrNull(R.id.ivCommentAvatar);
        if (null != ivCommentAvatar) {
            // avatar clicks are consumed without action
            ivCommentAvatar.setOnClickListener(v -> {
            });
            ImageLoader.loadAvatorImage(ivCommentAvatar, commentItem.getUserPhoto(), R.drawable.base_default_avatar);
        }
        final TextView tvName = holder.getViewOrNull(R.id.tvName);
        if (null != tvName) {
            tvName.setText(commentItem.getUserName());
        }
        final TextView tvTime = holder.getViewOrNull(R.id.tvTime);
        if (null != tvTime) {
            tvTime.setText(commentItem.getPostDate());
        }
        CommentEmojiTextView tvComment = holder.getViewOrNull(R.id.tvComment);
        // Null-safe: nothing happens if the layout has no tvComment view.
        initAtSpanComment(tvComment, commentItem.getAtUserInComment(), commentItem.getComment());
        final TextView tvPraiseCount = holder.getViewOrNull(R.id.tvPraiseCount);
        GoodView ivCommentPraise = holder.getViewOrNull(R.id.ivCommentPraise);
        if (businessType == 1019 || mFromMessageCenter) {
            ivCommentPraise.setCommunityGoodViewLikeSrc(R.drawable.community_icon_comment_list_praise);
            ivCommentPraise.setCommunityGoodViewUnLikeSrc(R.drawable.community_new_comment_dislike);
            ivCommentPraise.setCommunityGoodViewWidth(SizeUtils.dp2px(20));
            ivCommentPraise.setCommunityGoodViewHeight(SizeUtils.dp2px(20));
            tvPraiseCount.setTextSize(14);
        } else {
            ivCommentPraise.setCommunityGoodViewLikeSrc(R.drawable.community_comment_like);
            ivCommentPraise.setCommunityGoodViewUnLikeSrc(R.drawable.community_comment_dislike);
            ivCommentPraise.setCommunityGoodViewWidth(SizeUtils.dp2px(14));
            ivCommentPraise.setCommunityGoodViewHeight(SizeUtils.dp2px(14));
            tvPraiseCount.setTextSize(12);
        }
        if (null != ivCommentPraise && ivCommentPraise.getVisibility() == View.VISIBLE) {
            ivCommentPraise.setState(commentItem.isPraise(), false);
        }
        // Outside topic mode, praise visibility is left as the layout or the earlier bind set it.
        // In topic mode it follows the praise style.
        if (mFromTopic) {
            if (businessType == 1019 || mFromMessageCenter) {
                tvPraiseCount.setVisibility(View.VISIBLE);
                ivCommentPraise.setVisibility(View.VISIBLE);
            } else {
                tvPraiseCount.setVisibility(View.GONE);
                ivCommentPraise.setVisibility(View.GONE);
            }
        }
        ImageView officialTag = holder.getViewOrNull(R.id.officialTag);
        if (null != officialTag) {
            officialTag.setVisibility(commentItem.isOfficial() ? View.VISIBLE : View.GONE);
        }

        TopicTextView carTagList = holder.getViewOrNull(R.id.carTagList);
        if (null != carTagList) {
            // A null or empty tag list clears the text so a recycled row does not show the tags of
            // an earlier item.
            if (null == commentItem.getCarTags() || commentItem.getCarTags().size() <= 0) {
                carTagList.setText("");
            } else {
                StringBuilder itemContent = new StringBuilder();
                List<CarTagSpan> carTagSpans = new ArrayList<>();
                int backdropResource;
                int tagLayout;
                for (CarTagData item : commentItem.getCarTags()) {
                    // Series types 1 and 2 get the new-engine chip drawable and layout. Every
                    // other value, including unknown ones, gets the default chip.
                    switch (item.getSeriesType()) {
                        case 1:
                        case 2:
                            backdropResource = R.drawable.community_span_car_tag_new_engine;
                            tagLayout = R.layout.community_span_car_tag_new_engine;
                            break;
                        default:
                            backdropResource = R.drawable.community_span_car_tag;
                            tagLayout = R.layout.community_span_car_tag;
                            break;
                    }
                    carTagSpans.add(new CarTagSpan(carTagList.getContext(), item.getSeriesName(), backdropResource, tagLayout, R.id.community_car_tags));
                    itemContent.append(item.getSeriesName());
                }
                // The builder's text is all series names joined with no separator. The spans below
                // are laid over it, one after another.
                TopicTextView.TextBuilder textBuilder = carTagList.newTextBuilder(itemContent);

                if (carTagSpans.size() > 0) {
                    // The offset starts at 0 and grows by each span's content length. For example,
                    // contents of lengths 2 and 3 put the spans at 0 and 2, in a text 5 characters
                    // long.
                    int span_position = 0;
                    for (CarTagSpan item : carTagSpans) {
                        textBuilder.set(item, span_position);
                        span_position += item.getContent().length();
                    }
                }
                textBuilder.build();
            }
        }

        SocialHorizontalImageView view_horizontal_image = holder.getViewOrNull(R.id.view_horizontal_image_view);
        if (null != view_horizontal_image) {
            // The strip is hidden when there are no medals. Otherwise the max count is set to the
            // list size before the data is passed in.
            if (null == commentItem.getMedalList() || commentItem.getMedalList().size() <= 0) {
                view_horizontal_image.setVisibility(View.GONE);
            } else {
                view_horizontal_image.setVisibility(View.VISIBLE);
                view_horizontal_image.setMaxCount(commentItem.getMedalList().size());
                view_horizontal_image.initDatas(commentItem.getMedalList());
            }
        }
        // Called again, now without the visibility check, because visibility may have changed in
        // the topic-mode block above. This keeps the icon's state in step with isPraise either
        // way.
        if (ivCommentPraise != null) {
            ivCommentPraise.setState(commentItem.isPraise(), false);
        }
        // Runs after the topic-mode visibility step, so the count is written only when it ended up
        // visible.
        if (tvPraiseCount != null && tvPraiseCount.getVisibility() == View.VISIBLE) {
            if (businessType == 1019 || mFromMessageCenter) {
                int praiseCount = 0;
                try {
                    praiseCount = Integer.valueOf(commentItem.getPraiseCount());
                } catch (NumberFormatException e) {
                }
                tvPraiseCount.setText(StringUtils.formatPraiseNum(praiseCount));
                if (commentItem.isPraise()) {
                    tvPraiseCount.setTextColor(Color.parseColor("#FF6D0E"));
                } else {
                    tvPraiseCount.setTextColor(Color.parseColor("#666666"));
                }
            } else {
                tvPraiseCount.setText(commentItem.getPraiseCount());
            }
        }
    }

    /**
     * Builds the comment text with an AtSpan at each recorded position of each mentioned user.
     * Null mentions and mentions with no positions are skipped. The builder is made only when the
     * first usable position turns up. A user with positions [0, 12] gets two separate spans. If no
     * usable position exists, the text is set as plain text, the same as when the mention list is
     * null or empty.
     */
    private void initAtSpanComment(CommentEmojiTextView tvComment, List<IAtFriendData> atUserInComment, String content) {
        if (tvComment != null) {
            if (null != atUserInComment && atUserInComment.size() > 0) {
                CommentEmojiTextView.TextBuilder textBuilder = null;
                for (IAtFriendData item : atUserInComment) {
                    if (item == null || null == item.getPositions() || item.getPositions().size() <= 0) {
                        continue;
                    }
                    for (Integer position : item.getPositions()) {
                        AtSpan atSpan = new AtSpan(item.getAtUserId(), item.getAtUserName());
                        if (textBuilder == null) {
                            textBuilder = tvComment.newTextBuilder(content);
                        }
                        textBuilder.set(atSpan, position);
                    }
                }
                if (textBuilder != null) {
                    textBuilder.build();
                } else {
                    tvComment.setText(content);
                }
            } else {
                tvComment.setText(content);
            }
        }
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * Affects only later binds or refreshPartial calls. Rows already on screen keep their old
     * praise style until they are bound again.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
