package com.obnonex.serviceshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obnonex.serviceshop.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 搜索历史标签
 */
public class HistoryTagAdapter extends TagAdapter<String> {

    private final Context mContext;

    public HistoryTagAdapter(Context context, List<String> data) {
        super(data);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.serviceshop_item_history_tag, parent, false);
        textView.setText(s);
        return textView;
    }
}
