package com.obnonex.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.message.AttentionInfo;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.message.R;

/**
 * 赞过我的人：头像、昵称
 */
public class PrisesAdapter extends BaseQuickAdapter<AttentionInfo.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public PrisesAdapter() {
        super(R.layout.message_item_prise);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AttentionInfo.RowsBean item) {
        holder.setText(R.id.tv_user_name, item.getNickName());
        GlideManager.get(getContext()).isCircle().placeholder(R.drawable.message_default_headicon)
                .load(item.getHeadUrl()).into((ImageView) holder.getView(R.id.civ_avatar));
    }
}
