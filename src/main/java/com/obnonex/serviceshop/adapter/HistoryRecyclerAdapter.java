package com.obnonex.serviceshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.common.adapter.BaseRecyclerAdapter;
import com.obnonex.serviceshop.R;

import java.util.List;

/**
 * 城市历史
 */
public class HistoryRecyclerAdapter extends BaseRecyclerAdapter<String> {

    public HistoryRecyclerAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item);
    }
}
