/*
 * Binds a live-session card showing cover, first label, watch count, title, host avatar and host
 * name. Width and margins depend on a flag set through setShowType and read in recyclerConvert, so
 * it must be set before rows bind. A row click logs a tracking event and opens the live page by
 * channelId.
 */
package com.obnonex.community.ui.live.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.common.util.NumberUtils;
import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.dto.response.ServerLiveResponseBean;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 直播中
 *
 */
public class LivingItemDelegate extends ItemViewDelegate<ServerLiveResponseBean> {
    /**
     * True gives full-width cards with 14dp side margins. False gives 260dp-wide cards.
     */
    private boolean bShowOneItem;

    /**
     * Takes effect only when a row is next bound. Rows already on screen keep their layout until
     * rebound.
     */
    public void setShowType(boolean bShowOneItem) {
        this.bShowOneItem = bShowOneItem;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_living;
    }

    @Override
    public boolean isForViewType(ServerLiveResponseBean item, int position) {
        return true;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, ServerLiveResponseBean bean) {
        CardView cvLayout = (CardView) holder.getViewOrNull(R.id.cvLayout);
        // The cast assumes the card's params are RecyclerView.LayoutParams. Any other type throws
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cvLayout.getLayoutParams();
        // Both branches set width and both margins, so recycled holders never mix modes. Example:
        // single mode gives 14dp left, 14dp right and MATCH_PARENT. Otherwise position 0 gives
        // 14dp left, while position 3, or -1 when no position is known, gives 10dp left, with 0
        // right and 260dp width.
        if (bShowOneItem){
            layoutParams.leftMargin = UIUtils.dip2px(14);
            layoutParams.rightMargin = UIUtils.dip2px(14);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            layoutParams.rightMargin = UIUtils.dip2px(0);
            if (holder.getAdapterPosition() == 0){
                layoutParams.leftMargin = UIUtils.dip2px(14);
            }else{
                layoutParams.leftMargin = UIUtils.dip2px(10);
            }
            layoutParams.width = UIUtils.dip2px(260);
        }
        // The params are reassigned so the margin and width changes are applied to the view.
        cvLayout.setLayoutParams(layoutParams);

        //主图
        ImageView ivCover = holder.getViewOrNull(R.id.ivCover);
        ImageLoader.loadImage(ivCover, bean.getMainPic(), R.drawable.community_default_placeholder_img);

        //Tag
        TextView tvTag = holder.getViewOrNull(R.id.tvTag);
        if (bean.getLabels() == null || bean.getLabels().isEmpty()) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(bean.getLabels().get(0).getLabelName());
            tvTag.setVisibility(View.VISIBLE);
        }

        //观看次数
        TextView tvWatchNum = holder.getViewOrNull(R.id.tvWatchNum);
        // The watch count is formatted by NumberUtils with "W" as the unit suffix.
        tvWatchNum.setText(NumberUtils.formatNum(bean.getWatchNum(), "W"));

        //标题
        TextView tvTitle = holder.getViewOrNull(R.id.tvTitle);
        tvTitle.setText(bean.getLiveTitle());

        //车主头像
        CircleImageView ivIcon = holder.getViewOrNull(R.id.ivIcon);
        ImageLoader.loadImage(ivIcon, bean.getPhotoUrl(), R.drawable.base_default_avatar);

        //车主名称
        TextView tvName = holder.getViewOrNull(R.id.tvName);
        tvName.setText(bean.getAnchorName());

        // Logs the live title as targetTitle, then navigates without checking status.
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
}
