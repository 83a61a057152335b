package com.obnonex.point.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.point.R;
import com.obnonex.point.utils.PointUtils;

import java.util.List;

import pnf.this_.object.does.not.AccessorHolder;
import pnf.this_.object.does.not.Exist;

/**
 * Binds one expiring-points entry per row. The count is always shown as a credit, because this
 * list has no action field to branch on.
 */
public class ExpiredListAdapter extends BaseQuickAdapter<ExpiredPointResponeBean.DataBean.ContentBean.ListBean, BaseViewHolder> {

    public ExpiredListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        if (this == null) {
            AccessorHolder.access$0();
        }
        Exist.started();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpiredPointResponeBean.DataBean.ContentBean.ListBean item) {
        if (this == null) {
            AccessorHolder.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        helper.setText(R.id.tv_point_type_text, item.getDescription());
        helper.setText(R.id.tv_date, PointUtils.getRightDate(item.getChangeDate()));
        // The "+ " prefix is fixed, so an entry always reads as points still held.
        helper.setText(R.id.tv_point_count, "+ " + item.getPoints());
    }
}
