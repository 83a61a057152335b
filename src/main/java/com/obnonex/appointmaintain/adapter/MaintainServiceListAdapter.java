package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.entiy.MaintainPartEntity;
import java.util.List;

/**
 * 订单详情：服务项
 */
public class MaintainServiceListAdapter extends BaseQuickAdapter<MaintainPartEntity, BaseViewHolder> {

    public MaintainServiceListAdapter(List<MaintainPartEntity> data) {
        super(R.layout.maintain_item_service_no_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainPartEntity item) {
        helper.setText(R.id.tv_acceories_name, item.getServiceItemName())
                .setText(R.id.tv_acceories_desc, item.getItemPartName())
                .setText(R.id.tv_acceories_price, "\uffe5" + item.getPartPrice());
    }
}
