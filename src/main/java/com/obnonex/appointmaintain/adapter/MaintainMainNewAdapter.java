package com.obnonex.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obnonex.appointmaintain.adapter.provider.MaintainFirstNode;
import com.obnonex.appointmaintain.adapter.provider.MaintainFirstProvider;
import com.obnonex.appointmaintain.adapter.provider.MaintainSecondProvider;

import java.util.List;

/**
 * 维保服务项：分类（一级）与服务项（二级）两层
 */
public class MaintainMainNewAdapter extends BaseNodeAdapter {

    public MaintainMainNewAdapter() {
        super();
        addNodeProvider(new MaintainFirstProvider());
        addNodeProvider(new MaintainSecondProvider());
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        return data.get(position) instanceof MaintainFirstNode ? 0 : 1;
    }
}
