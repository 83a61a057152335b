package com.obnonex.community.ui.social.delegate;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.vo.SocialCarFriendCycleViewData;
import com.obnonex.community.utils.StringUtils;
import com.obnonex.widget.recycleradapter.ItemViewDelegate;

/**
 * 车友会列表条目：图标、名称、简介、人数、加入按钮（joinStatus "0" 未加入，"-1" 审核中，"1" 已加入）
 */
public class SocialCarFriendCycleListItemDelegate extends ItemViewDelegate<SocialCarFriendCycleViewData> {

    private final boolean mShowJoinBtn;
    private final boolean mIsSelf;

    public SocialCarFriendCycleListItemDelegate(boolean showJoinBtn, boolean isSelf) {
        mShowJoinBtn = showJoinBtn;
        mIsSelf = isSelf;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.community_item_car_cycle_list;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialCarFriendCycleViewData data) {
        holder.setText(R.id.tv_cycle_fans_num, StringUtils.isNull(data.getCycleFansNum()) + "位车友");
        TextView tvJoin = holder.getView(R.id.tv_join);
        holder.setGone(R.id.tv_join, !mShowJoinBtn || mIsSelf);
        if ("-1".equals(data.getJoinStatus())) {
            tvJoin.setText("审核中");
        } else if ("0".equals(data.getJoinStatus()) || data.getJoinStatus() == null) {
            tvJoin.setText("加入");
        } else {
            tvJoin.setText("已加入");
        }
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCarFriendCycleViewData data) {
        holder.setText(R.id.tv_cycle_name, StringUtils.isNull(data.getCycleName()));
        holder.setText(R.id.tv_cycle_description, StringUtils.isNull(data.getCycleDescription()));
        StringUtils.loadPic(holder.itemView.getContext(), holder.getView(R.id.iv_cycle_pic), data.getCycleIcon());
        refreshPartial(holder, data);
    }
}
