package com.obnonex.serviceshop.adapter;

import android.widget.TextView;

import com.obnonex.common.adapter.BaseRecyclerAdapter;
import com.obnonex.serviceshop.R;

import java.util.List;

/**
 * 城市首字母导航
 */
public class TagNavigationRecyclerAdapter extends BaseRecyclerAdapter<String> {

    public TagNavigationRecyclerAdapter(List<String> data) {
        super(null, R.layout.serviceshop_item_tag_navigation, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item);
    }
}
