/*
 * Delegate for items whose activity type is 1, drawn with the big activity layout. A full bind
 * runs the base binding first, then fills the avatar pile, the address and date line, the status
 * text and the sign-in tag. refreshPartial rebinds only the count line, the avatar pile and the
 * sign-in tag, leaving the click handler, title and image alone. The pile and tag rules are
 * written out in both methods, so a partial refresh and a full bind always leave those views in
 * the same state.
 */
package com.obnonex.community.ui.activity.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActivityItem;
import com.obnonex.community.widget.PileImageLayout;
import com.obnonex.widget.EllipsisTextView;

public class BigActivityItemDelegate extends ActivityItemDelegate {

    public BigActivityItemDelegate() {
        super();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_activity_big;
    }

    @Override
    public boolean isForViewType(IActivityItem item, int position) {
        // Type 1 selects this delegate; any other type is left to other delegates in the adapter.
        return item.getActivityType() == 1;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, IActivityItem item) {
        //设置标签
        if (TextUtils.isEmpty(item.getHyperLink())) {
            // Same count rule as the base bind: participants when there is no hyperlink, page
            // views when there is one.
            setCount(holder, item.getActivityParticipantCountStr(),
                    Utils.getApp().getResources().getString(R.string.community_activity_is_interested_people_count)
            );

        } else {
            setCount(holder, item.getPageViews(),
                    Utils.getApp().getResources()
                            .getString(R.string.community_activity_is_attention_people_count)
            );
        }


        PileImageLayout imageLayout = holder.getViewOrNull(R.id.piles);
        if (imageLayout != null) {
            // Hyperlink items show no avatars, so the pile is cleared with null; other items show
            // their users' avatars.
            if (!TextUtils.isEmpty(item.getHyperLink())) {
                imageLayout.setData(null);
            } else {
                imageLayout.setData(item.getUserAvatars());
            }
        }

        ImageView ivTag = holder.getViewOrNull(R.id.ivTag);
        if (ivTag != null) {
            // 如果开启了活动签到功能，则根据当前用户的活动状态（未签到、已签到）展示对应的活动状态
            // 如果活动没有开启签到功能，则不设置活动状态

            if (item.getSignEnable()) {

                // The tag is visible only when sign-in is enabled and the status is nonzero;
                // INVISIBLE keeps its space in the layout so the row does not shift.
                if (item.getSignStatus() == 0) {
                    ivTag.setVisibility(View.INVISIBLE);
                } else {
                    ivTag.setVisibility(View.VISIBLE);
                }
            } else {
                ivTag.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, IActivityItem item) {
        // The base bind runs first so the click handler, count, title and image are in place
        // before the big-layout extras.
        super.recyclerConvert(holder, item);

        PileImageLayout imageLayout = holder.getViewOrNull(R.id.piles);
        if (imageLayout != null) {
            if (!TextUtils.isEmpty(item.getHyperLink())) {
                imageLayout.setData(null);
            } else {
                imageLayout.setData(item.getUserAvatars());
            }
        }

        EllipsisTextView tvDate = holder.getViewOrNull(R.id.tvDate);
        if (tvDate != null) {
            // 活动的地址、时间

            // 活动地点
            String actAddress = item.getActivityAddress();

            // 活动日期
            String activityOpenTime = StringUtils.getString(R.string.community_activity_tv_date,
                    item.getActivityShortStartTime(), item.getActivityEndTime());
            // The " | " separator is added only when an address exists, so an empty address leaves
            // just the date text, while an address of "Park" gives "Park | " followed by the date
            // built from the short start and end times.
            tvDate.setText(
                    item.getActivityAddress(),
                    "...",
                    (TextUtils.isEmpty(actAddress) ? "" : " | ") + activityOpenTime);
        }

        TextView tvActivityStatus = holder.getViewOrNull(R.id.tvActivityStatus);
        if (tvActivityStatus != null) {
            // Every "已" is removed from the status name, so "已结束" is shown as "结束".
            String content = item.getActivityStatusName().replace("已", "");
            tvActivityStatus.setText(content);
        }

        ImageView ivTag = holder.getViewOrNull(R.id.ivTag);
        // Same visibility rule as in refreshPartial, so a full bind and a partial refresh agree.
        if (ivTag != null) {
            // 如果开启了活动签到功能，则根据当前用户的活动状态（未签到、已签到）展示对应的活动状态
            // 如果活动没有开启签到功能，则不设置活动状态
            if (item.getSignEnable()) {
                if (item.getSignStatus() == 0) {
                    ivTag.setVisibility(View.INVISIBLE);
                } else {
                    ivTag.setVisibility(View.VISIBLE);
                }
            } else {
                ivTag.setVisibility(View.INVISIBLE);
            }
        }
    }

}
