/*
 * Binds one live-list banner entry to its row view. It loads the cover image, then picks the play
 * button and the live-status badge from the business type and live status. It also sets a row
 * click that logs a tracking event and then routes to a page chosen by business type. Every branch
 * sets each view's visibility explicitly, because a recycled holder would otherwise keep the
 * previous item's state.
 */
package com.obnonex.community.ui.live.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.tracker.GIOTrackUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.dto.response.ServerLiveBannerResponseBean;
import com.obnonex.community.utils.ImageLoader;
import com.obnonex.community.utils.Navigator;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.welreria.mgbase.util.RouterManager;

import java.util.HashMap;

/**
 * 直播 - 轮播图
 *
 */
public class LiveBannerItemDelegate extends ItemViewDelegate<ServerLiveBannerResponseBean> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_live_banner;
    }

    /**
     * Returns true for any item and position, so this delegate claims every banner bean it is
     * offered.
     */
    @Override
    public boolean isForViewType(ServerLiveBannerResponseBean item, int position) {
        return true;
    }


    @Override
    public void recyclerConvert(BaseViewHolder holder, ServerLiveBannerResponseBean bean) {

        //背景、icon
        ImageView ivCover = holder.getView(R.id.ivCover);
        // The placeholder drawable is passed as the fallback image for the cover.
        ImageLoader.loadImage(ivCover, bean.getImgUrl(), R.drawable.community_default_placeholder_img);

        //播放按钮(video有一个中间显示播放的icon)
        ImageView ivPlay = holder.getView(R.id.ivPlay);
        // Live items (1015) show the play button when status is 2, 3 or 4, and news items (1004)
        // show it only when contentType is 4. Every other type hides it. Example: businessType
        // 1015 with liveStatus 1 gives GONE.
        if (bean.getBusinessType() == 1015) {
            //liveStatus 4 为已结束，3 为直播中，2 为未开始
            if (bean.getLiveStatus() == 4 || bean.getLiveStatus() == 3 || bean.getLiveStatus() == 2) {
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
            }
        } else {
            if (bean.getBusinessType() == 1004) {
                if (bean.getContentType() == 4) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
            } else {
                ivPlay.setVisibility(View.GONE);
            }
        }

        //本地直播gif图标
        ImageView ivIcon = holder.getView(R.id.ivIcon);
        ImageView ivLivingGif = holder.getView(R.id.ivLivingGif);
        // Only live items get a badge. Status 3 shows the animated gif, 2 the notice icon and 4
        // the end icon. Any other status, or any non-live type, hides both views, so at most one
        // of them is ever visible.
        if (bean.getBusinessType() == 1015) {
            if (bean.getLiveStatus() == 3) {
                //isplaying
                ivIcon.setVisibility(View.GONE);
                ivLivingGif.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(ivLivingGif, R.drawable.community_live_gif);
            } else if (bean.getLiveStatus() == 2) {
                //noplay
                ivIcon.setVisibility(View.VISIBLE);
                ivLivingGif.setVisibility(View.GONE);
                ImageLoader.loadImage(ivIcon, R.drawable.community_live_notice_icon);
            } else if (bean.getLiveStatus() == 4) {
                //already play
                ivIcon.setVisibility(View.VISIBLE);
                ivLivingGif.setVisibility(View.GONE);
                ImageLoader.loadImage(ivIcon, R.drawable.community_live_end_icon);
            } else {
                ivIcon.setVisibility(View.GONE);
                ivLivingGif.setVisibility(View.GONE);
            }
        } else {
            ivIcon.setVisibility(View.GONE);
            ivLivingGif.setVisibility(View.GONE);
        }

        // The lambda captures this bind's bean, so rebinding the holder replaces the listener with
        // one for the new item.
        holder.itemView.setOnClickListener(v -> {
            GIOTrackUtils.onEvent("livelistpitclick", new HashMap<String, Object>() {{
                // The tracked liveId is businessId when isHtmlActivity is 1, otherwise id,
                // whatever the business type. Example: isHtmlActivity 1, businessId 88, id 5 gives
                // 88.
                put("liveId", bean.getIsHtmlActivity() == 1 ? bean.getBusinessId() : bean.getId());
                put("liveStatus", bean.getLiveStatus());
                put("liveName", bean.getLiveTitle());
                put("targetTitle", bean.getTypeName());
            }});
            // Routing by type: 1003 splits on isHtmlActivity, 1004 opens news detail, 999 opens
            // the bridge web page, and 1015 opens the live page by channelId. Any other type only
            // logs the event and navigates nowhere.
            Bundle bundle = new Bundle();
            //活动
            if (bean.getBusinessType() == 1003) {
                //htmlType
                if (bean.getIsHtmlActivity() == 1) {
                    bundle.putString("key_ds_url", bean.getHtmlLinkUrl());
                    bundle.putBoolean("key_ds_navigation_bar", bean.isShowNavBar());
                    RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
                } else {
                    //normal activity detail
                    bundle.putString("businessId", bean.getBusinessId() + "");
                    // The activity detail page receives businessId as a string and typeName as its
                    // title.
                    bundle.putString("title", bean.getTypeName());
                    RouterManager.navigation("/community/ActivityDetailPage", bundle);
                }
            } else if (bean.getBusinessType() == 1004) {
                //新闻
                bundle.putString("businessId", String.valueOf(bean.getBusinessId()));
                RouterManager.navigation("/community/NewsDetailPage", bundle);
            } else if (bean.getBusinessType() == 999) {
                //h5
                bundle.putString("key_ds_url", bean.getLinkUrl());
                // Type 999 uses linkUrl, while the HTML activity branch uses htmlLinkUrl. Both
                // pass the same two bridge-page keys.
                bundle.putBoolean("key_ds_navigation_bar", bean.isShowNavBar());
                RouterManager.navigation("/mgBase/baseDsBridgePage", bundle);
            } else if (bean.getBusinessType() == 1015) {
                //直播
                Navigator.navToMuDuLiveActivity(bean.getChannelId() + "");
            }
        });
    }


    @Override
    public void refreshPartial(BaseViewHolder holder, ServerLiveBannerResponseBean bean) {

    }
}
