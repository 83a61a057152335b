package com.obnonex.message.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.message.QueryMessageByUserResponseBean;
import com.obnonex.message.R;

import java.util.List;

/**
 * 系统（1）、订单（2）、热点活动（3）消息列表：标题、内容、时间
 */
public class MessageOrderMessageAdapter extends BaseQuickAdapter<QueryMessageByUserResponseBean.DataBean, BaseViewHolder> {

    private final int mMsgCat;

    public MessageOrderMessageAdapter(int msgCat, List<QueryMessageByUserResponseBean.DataBean> data) {
        super(R.layout.message_item_order_message, data);
        mMsgCat = msgCat;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QueryMessageByUserResponseBean.DataBean item) {
        holder.setText(R.id.message_tv_title, item.getMsgTitle())
                .setText(R.id.message_tv_content, item.getMsgContent())
                .setText(R.id.message_tv_time, item.getSendTime());
    }
}
