package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondNode;
import java.util.List;

/**
 * 确认订单：已选的服务项与配件
 */
public class MaintainAccessoriesAdapter extends BaseQuickAdapter<MaintainSecondNode, BaseViewHolder> {

    public MaintainAccessoriesAdapter(List<MaintainSecondNode> data) {
        super(R.layout.maintain_item_accessories, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainSecondNode item) {
        // 服务项名称、配件名称与单价、数量
        helper.setText(R.id.tv_acceories_name, item.serviceBean.getService())
                .setText(R.id.tv_acceories_desc, item.partsBeanList.get(0).getPartName())
                .setText(R.id.tv_acceories_price, "\uffe5" + item.partsBeanList.get(0).getSaleMaxPrice())
                .setText(R.id.tv_acceories_count, "x" + item.partsBeanList.get(0).getDosage());
    }
}
