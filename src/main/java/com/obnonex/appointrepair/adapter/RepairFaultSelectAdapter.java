package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import com.obnonex.appointrepair.entiy.BadPartBean;

import java.util.List;

/**
 * 故障部位 / 现象的选项（单选、多选两种布局）
 */
public class RepairFaultSelectAdapter extends BaseQuickAdapter<BadPartBean, BaseViewHolder> {

    public RepairFaultSelectAdapter(List<BadPartBean> data, int layoutId) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BadPartBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.getView(R.id.iv_select).setSelected(item.isBlSelected());
    }
}
