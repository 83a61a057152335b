package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import java.util.List;

/**
 * 确认订单：服务项简表
 */
public class MaintainPartAdapter extends BaseQuickAdapter<MaintainSecondNode, BaseViewHolder> {

    public MaintainPartAdapter(List<MaintainSecondNode> data) {
        super(R.layout.maintain_item_part, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainSecondNode item) {
        helper.setText(R.id.tv_part_name, item.serviceBean.getService())
                .setText(R.id.tv_part_count, "x" + item.partsBeanList.get(0).getDosage());
    }
}
