package com.obnonex.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointrepair.R;
import android.content.Context;

import java.util.List;

/**
 * 城市历史
 */
public class RepairHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RepairHistoryAdapter(Context context, int layoutId, List<String> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
