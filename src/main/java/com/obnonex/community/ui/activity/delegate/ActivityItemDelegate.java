/*
 * Binds an IActivityItem to a list row: a click handler that opens the activity detail, a count
 * line with a colored number, the title and the list image. Subclasses supply the layout and
 * view-type test; setCount is shared with them, and refreshPartial is an empty hook they override
 * to rebind only a few views. Whether the item has a hyperlink decides the count: participants
 * with the "interested" text when it has none, page views with the "attention" text when it has
 * one.
 */
package com.obnonex.community.ui.activity.delegate;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.obnonex.widget.tagtext.TopicTextView;
import com.obnonex.widget.tagtext.spans.TextColorSpan;
import com.welreria.mgbase.util.RxUtils;

public abstract class ActivityItemDelegate extends ItemViewDelegate<IActivityItem, BaseViewHolder> {
    /**
     * Null until setClickListener is called; while null, taps on a row do nothing at all, not even
     * navigation.
     */
    private OnItemClickListener clickListener;

    public ActivityItemDelegate() {
        super();
    }

    public interface OnItemClickListener {
        void onClick(int position, String id);
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the delegate.
     */
    public ActivityItemDelegate setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, IActivityItem item) {
        RxUtils.clicks(holder.itemView, 1000, aVoid -> {
            // Both a listener and an item are required before navigating, so a delegate without a
            // listener ignores taps entirely.
            if (clickListener != null && item != null) {
                Navigator.navToActivityDetail(
                        holder.getAdapterPosition(),
                        String.valueOf(item.getId()),
                        item.getHyperLink(),
                        item.getActivityTitle(),
                        item.isShowNavbar(),
                        false);
                // Only hyperlink items report the click and bump page views; the increment comes
                // before getPageViews so the count line rewritten below already shows the new
                // total without a full rebind.
                if (!TextUtils.isEmpty(item.getHyperLink())) {
                    clickListener.onClick(holder.getAdapterPosition(), String.valueOf(item.getId()));
                    item.addPageViews();

                    setCount(holder, item.getPageViews(),
                            Utils.getApp().getResources()
                                    .getString(R.string.community_activity_is_attention_people_count)
                    );
                }
            }
        });

        // 设置标签
        if (TextUtils.isEmpty(item.getHyperLink())) {
            // Items without a hyperlink count participants, for example "12" followed by the
            // interested-people text.
            setCount(holder, item.getActivityParticipantCountStr(),
                    Utils.getApp().getResources().getString(R.string.community_activity_is_interested_people_count)
            );
        } else {
            setCount(holder, item.getPageViews(),
                    Utils.getApp().getResources()
                            .getString(R.string.community_activity_is_attention_people_count)
            );
        }

        // getViewOrNull lets layouts that lack a view skip that part instead of failing.
        TextView tvTitle = holder.getViewOrNull(R.id.tvTitle);
        if (tvTitle != null) tvTitle.setText(item.getActivityTitle());

        ImageView ivAvatar = holder.getViewOrNull(R.id.ivImg);
        if (ivAvatar != null) {
            // The placeholder drawable is handed to the loader together with the list image URL.
            ImageLoader.loadImage(ivAvatar, item.getActivityListImg(), R.drawable.community_default_placeholder_img);
        }
    }

    /**
     * Builds the text first + end and gives the colored span the first part as its content at
     * position 0, where first begins, so the number stands out in 0xFFEB5040 red against the plain
     * suffix.
     */
    protected void setCount(BaseViewHolder holder, String first, String end) {
        TopicTextView tvCount = holder.getViewOrNull(R.id.tvCount);
        if (tvCount != null) {
            TextColorSpan tagColor = new TextColorSpan(0xFFEB5040);
            tagColor.onContentChanged(first);
            tvCount.newTextBuilder(first + end)
                    .set(tagColor, 0)
                    .build();
        }
    }

    /**
     * Empty here; subclasses override it to rebind only the parts that change.
     */
    public void refreshPartial(BaseViewHolder holder, IActivityItem item) {
    }
}
