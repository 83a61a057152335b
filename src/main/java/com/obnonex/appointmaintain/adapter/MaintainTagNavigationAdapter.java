package com.obnonex.appointmaintain.adapter;

import android.widget.TextView;

import com.obnonex.appointmaintain.R;
import com.obnonex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 城市首字母导航
 */
public class MaintainTagNavigationAdapter extends BaseRecyclerAdapter<String> {

    public MaintainTagNavigationAdapter(List<String> data) {
        super(null, R.layout.maintain_item_tag_navigation, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item);
    }
}
