package com.obnonex.serviceshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.common.adapter.BaseRecyclerAdapter;
import com.obnonex.serviceshop.R;

import java.util.List;

/**
 * 筛选服务
 */
public class FilterServiceRecyclerAdapter extends BaseRecyclerAdapter<String> {

    public FilterServiceRecyclerAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item);
    }
}
