package com.obnonex.appointmaintain.adapter.provider;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;

/**
 * 一级节点：分类名称
 */
public class MaintainFirstProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.maintain_item_expandable_lv0;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        MaintainFirstNode node = (MaintainFirstNode) data;
        helper.setText(R.id.tv_category_name, node.title);
    }
}
