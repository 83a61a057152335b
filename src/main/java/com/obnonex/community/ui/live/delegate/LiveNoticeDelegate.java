/*
 * Binds a live-session card for any status. A status of 4 (ended) greys the title, car tags, host
 * name and time. The title is built as up to two car-name tag spans followed by the live title. A
 * remind or booked button appears only for status 2. Share and remind clicks log a tracking event
 * and then call the optional listener set through setOnClickedListener, while a row click logs and
 * opens the live page by channelId.
 */
package com.obnonex.community.ui.live.delegate;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.DateUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.dto.response.ServerLiveResponseBean;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.community.widget.span.RecommendTagSpan;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 未开播
 *
 */
public class LiveNoticeDelegate extends ItemViewDelegate<ServerLiveResponseBean> {

    /**
     * Read when a click happens, not at bind time, so a listener set after binding still gets
     * clicks. When it is null, clicks only log.
     */
    private OnClickedListener mListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_live_notice;
    }

    @Override
    public boolean isForViewType(ServerLiveResponseBean item, int position) {
        return true;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ServerLiveResponseBean bean) {

        // This one flag drives all the grey styling below: title color, tag colors and shapes,
        // host name color and time color.
        boolean isLiveEnded = bean.getStatus() == 4;//已结束（status 4 为已结束，3 为直播中，2 为未开始）

        //背景、icon
        ImageView ivCover = holder.getView(R.id.ivCover);
        ImageLoader.loadImage(ivCover, bean.getMainPic(), R.drawable.community_default_placeholder_img);

        //本地直播gif图标
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        ImageView ivLivingGif = holder.getView(R.id.ivLivingGif);
        // Status 3 shows the animated gif, 4 the end icon and 2 the notice icon. Any other value
        // hides both.
        if (bean.getStatus() == 3) {
            //isplaying
            ivIcon.setVisibility(View.GONE);
            ivLivingGif.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(ivLivingGif, R.drawable.community_live_gif);
        } else if (bean.getStatus() == 4) {
            //already play
            ivIcon.setVisibility(View.VISIBLE);
            ivLivingGif.setVisibility(View.GONE);
            ImageLoader.loadImage(ivIcon, R.drawable.community_live_end_icon);
        } else if (bean.getStatus() == 2) {
            //noplay
            ivIcon.setVisibility(View.VISIBLE);
            ivLivingGif.setVisibility(View.GONE);
            ImageLoader.loadImage(ivIcon, R.drawable.community_live_notice_icon);
        } else {
            ivIcon.setVisibility(View.GONE);
            ivLivingGif.setVisibility(View.GONE);
        }

        //tag
        TextView tvTag = holder.getView(R.id.tvTag);
        // Only the first label is shown. A null or empty list hides the tag so a recycled row
        // doesn't keep old text.
        if (bean.getLabels() == null || bean.getLabels().isEmpty()) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(bean.getLabels().get(0).getLabelName());
            tvTag.setVisibility(View.VISIBLE);
        }

        //tilte
        TextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setTextColor(tvTitle.getContext().getResources().getColor(isLiveEnded ? R.color.community_999999 : R.color.black));
        if (bean.getCarLabels() == null || bean.getCarLabels().isEmpty()) {
            tvTitle.setText(bean.getLiveTitle());
        } else {
            // The text is laid out as "first second  title", with one space between tags and two
            // before the title. Example: tag contents "AB" and "CDE" with title "Live" give "AB
            // CDE  Live". The first span covers [0,2), the second [3,6), and the title starting at
            // 8 stays unstyled.
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // Ended sessions get white tag text on the finished-tag shape. Others get #FB4132 on
            // the normal tag shape.
            RecommendTagSpan spanCarLabelFirst = new RecommendTagSpan(tvTitle.getContext(), bean.getCarLabels().get(0).getCarName(), 7, Color.parseColor(isLiveEnded ? "#FFFFFF" : "#FB4132"), isLiveEnded ? R.drawable.community_shape_live_notice_tag_finished : R.drawable.community_shape_live_notice_tag);
            RecommendTagSpan spanCarLabelSecond = null;
            // Car labels beyond the second are ignored.
            if (bean.getCarLabels().size() >= 2) {
                spanCarLabelSecond = new RecommendTagSpan(tvTitle.getContext(), bean.getCarLabels().get(1).getCarName(), 7, Color.parseColor(isLiveEnded ? "#FFFFFF" : "#FB4132"), isLiveEnded ? R.drawable.community_shape_live_notice_tag_finished : R.drawable.community_shape_live_notice_tag);
            }

            ssb.append(spanCarLabelFirst.getContent());
            if (spanCarLabelSecond != null) {
                ssb.append(" ").append(spanCarLabelSecond.getContent());
            }
            ssb.append("  ").append(bean.getLiveTitle());

            // EXCLUSIVE_EXCLUSIVE keeps text next to a span's edges from being absorbed into that
            // tag.
            ssb.setSpan(spanCarLabelFirst, 0, spanCarLabelFirst.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spanCarLabelSecond != null) {
                ssb.setSpan(spanCarLabelSecond, spanCarLabelFirst.getContent().length() + 1, spanCarLabelFirst.getContent().length() + 1 + spanCarLabelSecond.getContent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTitle.setText(ssb);
        }

        //主播头像、姓名
        CircleImageView civCarOwner = holder.getView(R.id.civCarOwner);
        ImageLoader.loadImage(civCarOwner, bean.getPhotoUrl(), R.drawable.base_default_avatar);
        TextView tvCarOwnerName = holder.getView(R.id.tvCarOwnerName);
        tvCarOwnerName.setText(bean.getAnchorName());
        tvCarOwnerName.setTextColor(tvCarOwnerName.getContext().getResources().getColor(isLiveEnded ? R.color.community_999999 : R.color.c4a4a4a));

        //开始时间
        TextView tvTime = holder.getView(R.id.tvTime);
        // liveDate is parsed, reduced to hour and minute, and prefixed with "时间: ".
        tvTime.setText("时间: "+DateUtils.formatHourMinutes(DateUtils.parseDateTime(bean.getLiveDate())));
        tvTime.setTextColor(tvTime.getContext().getResources().getColor(isLiveEnded ? R.color.community_999999 : R.color.c4a4a4a));

        //分享
        TextView tvShare = holder.getView(R.id.tvShare);
        // Logs with target title "分享", then forwards the bound bean to the listener if one is set.
        tvShare.setOnClickListener(v -> {
            GIOTrackUtils.onEvent("livelistpitclick", new HashMap<String, Object>() {{
                put("liveId", bean.getId());
                put("liveStatus", bean.getStatus());
                put("liveName", bean.getLiveTitle());
                put("targetTitle", "分享");
            }});
            if (mListener != null) {
                mListener.onShareClicked(bean);
            }
        });

        //预约/提醒
        TextView tvRemind = holder.getView(R.id.tvRemind);
        // The button appears only for status 2. A forwardStatus of 0 counts as booked and clears
        // both the click handler and the icon, so a recycled view keeps no stale handler. Any
        // other value shows "提醒" with an icon and forwards clicks to onReimndClicked. The text
        // changes only when the row is bound again with a new forwardStatus.
        if (bean.getStatus() == 2) {
            //未开始
            tvRemind.setVisibility(View.VISIBLE);
            if (bean.getForwardStatus() == 0) {
                //已预约
                tvRemind.setOnClickListener(null);
                tvRemind.setText("已预约");
                tvRemind.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                //未预约
                tvRemind.setOnClickListener(v -> {
                    GIOTrackUtils.onEvent("livelistpitclick", new HashMap<String, Object>() {{
                        put("liveId", bean.getId());
                        put("liveStatus", bean.getStatus());
                        put("liveName", bean.getLiveTitle());
                        put("targetTitle", "提醒");
                    }});
                    if (mListener != null) {
                        mListener.onReimndClicked(bean);
                    }
                });
                tvRemind.setText("提醒");
                tvRemind.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.community_live_remind, 0, 0, 0);
            }
        } else {
            tvRemind.setVisibility(View.GONE);
        }

        // Opens the live page whatever the status, logging the live title as targetTitle.
        holder.itemView.setOnClickListener(v -> {
            GIOTrackUtils.onEvent("livelistpitclick", new HashMap<String, Object>() {{
                put("liveId", bean.getId());
                put("liveStatus", bean.getStatus());
                put("liveName", bean.getLiveTitle());
                put("targetTitle", bean.getLiveTitle());
            }});
            //直播
            Navigator.navToMuDuLiveActivity(bean.getChannelId() + "");
        });
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, ServerLiveResponseBean bean) {

    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off.
     */
    public void setOnClickedListener(OnClickedListener listener) {
        this.mListener = listener;
    }

    public interface OnClickedListener {
        void onShareClicked(ServerLiveResponseBean bean);

        void onReimndClicked(ServerLiveResponseBean bean);
    }

}
