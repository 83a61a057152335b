package com.obnonex.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.message.MsgListData;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.message.R;

/**
 * 收到的评论：评论人头像、昵称、评论内容、时间
 */
public class MessageCommentsAdapter extends BaseQuickAdapter<MsgListData.MsgBean, BaseViewHolder> implements LoadMoreModule {

    public MessageCommentsAdapter() {
        super(R.layout.message_item_comment);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MsgListData.MsgBean item) {
        holder.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_desc, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        GlideManager.get(getContext()).isCircle().placeholder(R.drawable.message_default_headicon)
                .load(item.getHeadUrl()).into((ImageView) holder.getView(R.id.civ_avatar));
    }
}
