package com.obnonex.appointmaintain.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.entiy.MaintainDateEntity;
import java.util.List;

/**
 * 到店日期
 */
public class MaintainDateAdapter extends BaseQuickAdapter<MaintainDateEntity, BaseViewHolder> {
    private final Context mContext;

    public MaintainDateAdapter(Context context, List<MaintainDateEntity> data) {
        super(R.layout.maintain_item_date, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainDateEntity item) {
        helper.setText(R.id.tv_date, item.getYmdDate())
                .setText(R.id.tv_week, item.getWeek());
        helper.itemView.setSelected(item.isBlS());
    }
}
