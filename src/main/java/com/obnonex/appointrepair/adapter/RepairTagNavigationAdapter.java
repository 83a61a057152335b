package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;

import java.util.List;

/**
 * 城市首字母导航
 */
public class RepairTagNavigationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RepairTagNavigationAdapter(List<String> data) {
        super(R.layout.repair_item_tag_navigation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
