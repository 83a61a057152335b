package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.bean.remoteresponse.service.MainToShopTimeBean;
import java.util.List;

/**
 * 到店时段
 */
public class MaintainTimeAdapter extends BaseQuickAdapter<MainToShopTimeBean, BaseViewHolder> {
    private final Context mContext;

    public MaintainTimeAdapter(Context context, List<MainToShopTimeBean> data) {
        super(R.layout.maintain_item_time, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainToShopTimeBean item) {
        // 已约满（isBook 为 N）的时段置灰
        helper.setText(R.id.tv_time, item.time);
        helper.getView(R.id.tv_time).setSelected(item.blS);
        helper.getView(R.id.tv_time).setEnabled(!"N".equals(item.isBook));
    }
}
