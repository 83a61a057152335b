package com.obnonex.appointmaintain.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obnonex.appointmaintain.R;
import com.obnonex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 城市历史
 */
public class MaintainHistoryAdapter extends BaseRecyclerAdapter<String> {

    public MaintainHistoryAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item);
    }
}
