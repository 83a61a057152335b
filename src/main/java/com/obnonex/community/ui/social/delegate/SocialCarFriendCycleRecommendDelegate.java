package com.obnonex.community.ui.social.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendIntentCycleViewData;
import com.obnonex.community.manager.data.vo.SocialCarFriendRecommendViewData;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;
import com.welreria.mgbase.util.RouterManager;

/**
 * 广场顶部推荐车友会，点击打开车友会
 */
public class SocialCarFriendCycleRecommendDelegate extends ItemViewDelegate<SocialCarFriendRecommendViewData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_car_friend_recommend;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCarFriendRecommendViewData data) {
        LinearLayout container = holder.getView(R.id.ll_recommend_cycles);
        container.removeAllViews();
        if (data.getCycleListData() == null) {
            return;
        }
        for (SocialCarFriendIntentCycleViewData cycle : data.getCycleListData()) {
            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.community_item_car_friend_recommend_cycle, container, false);
            ((TextView) item.findViewById(R.id.tv_cycle_name)).setText(cycle.getCircleName());
            item.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("businessId", cycle.getCircleId());
                RouterManager.navigation("/mgCommunityCarCircle/friendCircleDetailPage", bundle);
            });
            container.addView(item);
        }
    }
}
