package com.obnonex.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.message.R;

import java.util.List;

/**
 * 点赞人的小头像，最后一项可为省略号
 */
public class HeadIconAdapter extends BaseQuickAdapter<HeadMultiString, BaseViewHolder> {

    public HeadIconAdapter(List<HeadMultiString> data) {
        super(R.layout.message_item_head_icon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HeadMultiString item) {
        holder.setGone(R.id.iv_head, item.isEllipsis()).setGone(R.id.tv_ellipsis, !item.isEllipsis());
        if (!item.isEllipsis()) {
            GlideManager.get(getContext()).isCircle().placeholder(R.drawable.message_default_headicon)
                    .load(item.getUrl()).into((ImageView) holder.getView(R.id.iv_head));
        }
    }
}
