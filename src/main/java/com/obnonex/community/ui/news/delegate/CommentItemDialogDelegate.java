/*
 * Binds one comment row in a comment dialog list: the avatar, the official and pinned markers,
 * car-series tags drawn as spans, @-mention spans in the comment text, the praise state and a
 * nested reply list. Each comment's reply adapter is cached in a map keyed by the comment id as a
 * string, so a rebound row reuses it, and callers can later swap its data with replaceReplyAdapter
 * or drop one reply with removeReplyItem. refreshPartial redraws only the praise widgets. Reply
 * taps go to the listener set through setOnReplyListClickListener.
 */
package com.obnonex.community.ui.news.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.util.StringUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.bo.CarTagData;
import com.obnonex.community.manager.data.deprecated.IAtFriendData;
import com.obnonex.community.manager.data.deprecated.ICommentItemData;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.widget.emojitextview.CommentEmojiTextView;
import com.obnonex.community.widget.praise.GoodView;
import com.obnonex.community.widget.span.AtSpan;
import com.obnonex.community.widget.span.CarTagSpan;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.obnonex.widget.tagtext.TopicTextView;
import com.trello.rxlifecycle4.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delegate for a RecyclerMultiItemTypeAdapter; fills the community_item_comment_dialog layout from
 * an ICommentItemData.
 */
public class CommentItemDialogDelegate extends ItemViewDelegate<ICommentItemData> {


    private OnReplyListClickListener onReplyListClickListener;
    /**
     * Maps String.valueOf(commentId) to that comment's reply adapter. Entries are added in
     * initReplyList and updateReplyAdapter, and nothing in this class removes them, so a comment's
     * reply adapter and its data outlive the row view that showed them.
     */
    private Map<String, RecyclerMultiItemTypeAdapter<ICommentItemData>> replyMapAdapter = new HashMap<>();
    public LifecycleTransformer bindUntilEvent;

    public CommentItemDialogDelegate() {

    }

    public void setOnReplyListClickListener(OnReplyListClickListener onReplyListClickListener) {
        this.onReplyListClickListener = onReplyListClickListener;
    }

    public void setBindUntilEvent(LifecycleTransformer bindUntilEvent) {
        this.bindUntilEvent = bindUntilEvent;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_comment_dialog;
    }

    /**
     * Accepts every item, so inside its adapter this delegate claims every position.
     */
    @Override
    public boolean isForViewType(ICommentItemData item, int position) {
        return true;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, ICommentItemData data) {
        // Partial refresh for praise changes; a praise view that is not VISIBLE is left as it is.
        GoodView ivPraise = holder.getViewOrNull(R.id.ivCommentPraise);
        if (ivPraise != null && ivPraise.getVisibility() == View.VISIBLE) {
            ivPraise.setState(data.isPraise(), false);
        }
        TextView tvPraiseCount = holder.getViewOrNull(R.id.tvPraiseCount);
        if (tvPraiseCount != null && tvPraiseCount.getVisibility() == View.VISIBLE) {
            tvPraiseCount.setText(data.getPraiseCount());
        }
    }

    @Override
    public void recyclerConvert(BaseViewHolder helper, ICommentItemData data) {
        ImageView ivAvatar = helper.getViewOrNull(R.id.ivCommentAvatar);
        if (ivAvatar != null) {
            ivAvatar.setOnClickListener(v -> {
            });
            ImageLoader.loadAvatorImage(ivAvatar, data.getUserPhoto(), R.drawable.base_default_avatar, 2);
        }

        ImageView ivOfficialTag = helper.getViewOrNull(R.id.officialTag);
        if (ivOfficialTag != null) {
            ivOfficialTag.setVisibility(data.isOfficial() ? View.VISIBLE : View.GONE);
        }

        TextView tvTopPostTag = helper.getViewOrNull(R.id.tvIsTop);
        if (tvTopPostTag != null) {
            // The pinned marker is shown whenever StringUtils.isNull reports a top time; the time
            // itself is never displayed.
            if (StringUtils.isNull(data.getTopTime())) {
                tvTopPostTag.setVisibility(View.GONE);
            } else {
                tvTopPostTag.setVisibility(View.VISIBLE);
            }
        }

        TopicTextView carTagList = helper.getViewOrNull(R.id.carTagList);
        if (carTagList != null) {
            // With no tags, or an empty list, the else branch clears the text.
            if (data.getCarTags() != null && data.getCarTags().size() > 0) {
                int index = 0;
                StringBuilder text = new StringBuilder();
                List<CarTagSpan> topicSpanList = new ArrayList<>();
                for (CarTagData bean : data.getCarTags()) {
                    int backGround = R.drawable.community_span_car_tag;
                    int layoutId = R.layout.community_span_car_tag;
                    // series types 1 and 2 use the new-engine tag style
                    if (bean.getSeriesType() == 1 || bean
                            .getSeriesType() == 2) {
                        backGround = R.drawable.community_span_car_tag_new_engine;
                        layoutId = R.layout.community_span_car_tag_new_engine;
                    }
                    // A name longer than 7 characters keeps its first 7 and gains "...", so a
                    // 10-character name also shows as 10 characters (7 plus the dots); a null name
                    // is passed through unchanged.
                    String name = bean.getSeriesName();
                    if (bean.getSeriesName() != null && bean.getSeriesName().length() > 7) {
                        name = bean.getSeriesName().substring(0, 7) + "...";
                    }
                    CarTagSpan carTagSpan = new CarTagSpan(carTagList.getContext(), name, backGround, layoutId,
                            R.id.community_car_tags);
                    topicSpanList.add(carTagSpan);
                    // The shown text is all displayed names joined with no separator, so each
                    // span's start is the sum of the lengths before it.
                    text.append(name);
                }
                TopicTextView.TextBuilder builder = carTagList.newTextBuilder(text);
                if (topicSpanList.size() > 0) {
                    for (CarTagSpan topicSpan : topicSpanList) {
                        // index advances by each span's content length, so two spans whose
                        // contents have lengths 5 and 4 are set at offsets 0 and 5.
                        builder.set(topicSpan, index);
                        index += topicSpan.getContent().length();
                    }
                }
                builder.build();
            } else {
                // Clearing matters because rows are recycled; without it a row with no tags would
                // keep the tags of the comment it showed before.
                carTagList.setText("");
            }
        }
        TextView tvUserName = helper.getViewOrNull(R.id.tvName);
        if (tvUserName != null) {
            tvUserName.setText(data.getUserName());
        }
        TextView tvPostTime = helper.getViewOrNull(R.id.tvTime);
        if (tvPostTime != null) {
            tvPostTime.setText(data.getPostDate());
        }
        // The comment text view is passed even if missing; initAtSpanComment does nothing when it
        // is null.
        initAtSpanComment(helper.getViewOrNull(R.id.tvComment), data.getAtUserInComment(), data.getComment());
        TextView tvPraiseCount = helper.getViewOrNull(R.id.tvPraiseCount);
        GoodView ivPraise = helper.getViewOrNull(R.id.ivCommentPraise);
        if (ivPraise != null) {
            ivPraise.setState(data.isPraise(), false);
        }
        if (tvPraiseCount != null)
            tvPraiseCount.setText(data.getPraiseCount());

        LinearLayout ll_reply = helper.getViewOrNull(R.id.ll_reply);
        if (ll_reply != null) {

            // The reply area is shown only for a positive reply count; zero or a negative count
            // hides it.
            if (data.getReplyCount() > 0) {
                ll_reply.setVisibility(View.VISIBLE);
            } else {
                ll_reply.setVisibility(View.GONE);
            }
        }

        initReplyList(helper, data);
    }

    /**
     * Replaces any adapter cached for that id; the next bind of that comment attaches this adapter
     * instead of building one.
     */
    public void updateReplyAdapter(String commentID, RecyclerMultiItemTypeAdapter replyAdapter) {
        replyMapAdapter.put(commentID, replyAdapter);
    }

    /**
     * Shows list as the replies of that comment (the first page when the replies are collapsed).
     */
    public void replaceReplyAdapter(String commentID, List<ICommentItemData> list, int pageSize, int position, int pageIndex) {
        // Only commentID and list decide the result here; if no adapter is cached for the id,
        // nothing happens.
        RecyclerMultiItemTypeAdapter<ICommentItemData> replyAdapter = replyMapAdapter.get(commentID);
        if (replyAdapter != null) {
            replyAdapter.replaceData(list);
        }
    }

    /**
     * Removes a reply from the reply list of the comment it sits under.
     */
    public void removeReplyItem(int position, ICommentItemData replyData) {
        // Scans every cached adapter and removes the first reply whose comment id matches, then
        // stops, so a reply listed under two comments is removed from just one of them.
        for (RecyclerMultiItemTypeAdapter<ICommentItemData> replyAdapter : replyMapAdapter.values()) {
            for (int i = 0; i < replyAdapter.getData().size(); i++) {
                if (replyAdapter.getData().get(i).getCommentId() == replyData.getCommentId()) {
                    replyAdapter.removeAt(i);
                    return;
                }
            }
        }
    }

    private void initReplyList(BaseViewHolder helper,
                               ICommentItemData itemData) {
        RecyclerMultiItemTypeAdapter replyAdapter = null;
        // This view and tv_allcomment are used without a null check, so the layout must contain
        // both.
        RecyclerView recyclerView = helper.getViewOrNull(R.id.mReplyRecyclerView);
        // A new LinearLayoutManager is attached on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        String commentID = String.valueOf(itemData.getCommentId());
        // First bind for a comment builds its adapter with a ReplyItemDialogDelegate registered as
        // item type 1 and given the comment author's user id, seeded from getReplyList only when
        // that list is non-empty. Later binds reuse the cached adapter, so replies that were
        // replaced or removed stay that way when the row is recycled and shown again.
        if (!replyMapAdapter.containsKey(commentID)) {
            replyAdapter = new RecyclerMultiItemTypeAdapter<>();
            replyAdapter.addItemType(1, new ReplyItemDialogDelegate(itemData.getUserId()));
            recyclerView.setAdapter(replyAdapter);
            if (itemData.getReplyList() != null && itemData.getReplyList().size() > 0) {
                replyAdapter.replaceData(itemData.getReplyList());
            }
            replyMapAdapter.put(commentID, replyAdapter);
        } else {
            replyAdapter = replyMapAdapter.get(commentID);
            if (replyAdapter != null)
                recyclerView.setAdapter(replyAdapter);
        }

        final TextView tvViewAllReply = helper.getViewOrNull(R.id.tv_allcomment);
        // The comment id is stored as the tag so code handling a tap on this text can tell which
        // comment it belongs to.
        tvViewAllReply.setTag(commentID);
        if (itemData.isShowMoreReply()) {
            tvViewAllReply.setVisibility(View.VISIBLE);
            // When more replies can be expanded, the text is community_total_reply_count and the
            // view is unselected; otherwise it is community_text_collect and selected, so the
            // selected state tracks the expanded case.
            if (itemData.isShowExpandMoreReply()) {
                tvViewAllReply.setText(R.string.community_total_reply_count);
                tvViewAllReply.setSelected(false);
            } else {
                tvViewAllReply.setText(R.string.community_text_collect);
                tvViewAllReply.setSelected(true);
            }
        } else {
            tvViewAllReply.setVisibility(View.GONE);
        }

        if (replyAdapter != null) {
            // The click listener is set again on every bind, even for a cached adapter; the
            // position is checked against the data size before the reply is passed on.
            replyAdapter.setOnItemClickListener((fromAdapter, view, position) -> {
                if (onReplyListClickListener != null && fromAdapter != null) {
                    List<?> data = fromAdapter.getData();
                    if (data != null && data.size() > 0) {
                        if (data.size() > position) {
                            onReplyListClickListener.onReplyClick((ICommentItemData) data.get(position), position,
                                    view);
                        }
                    }
                }
            });
        }
    }


    private void initAtSpanComment(CommentEmojiTextView tvComment, List<IAtFriendData> atUserInComment,
                                   String showComment) {
        if (tvComment != null) {
            // Each mention adds one AtSpan per recorded position, so a mention with positions 0
            // and 12 adds two spans. The builder is made only when the first span is set, so if no
            // mention has positions the plain text is set instead.
            if (atUserInComment != null && atUserInComment.size() > 0) {
                AtSpan span;
                CommentEmojiTextView.TextBuilder builder = null;
                for (IAtFriendData bean : atUserInComment) {
                    if (bean != null && bean.getPositions() != null && bean.getPositions().size() > 0) {
                        for (int pos : bean.getPositions()) {
                            span = new AtSpan(bean.getAtUserId(), bean.getAtUserName());
                            if (builder == null) {
                                builder = tvComment.newTextBuilder(showComment);
                            }
                            builder.set(span, pos);
                        }
                    }
                }
                if (builder != null) {
                    builder.build();
                } else {
                    tvComment.setText(showComment);
                }
            } else {
                tvComment.setText(showComment);
            }
        }
    }

    /**
     * Callback for a tap on a reply row, given the reply, its position in the reply list and the
     * tapped view.
     */
    public interface OnReplyListClickListener {

        void onReplyClick(ICommentItemData replyItem, int position, View clickView);

    }
}
