/*
 * Binds each soon-to-expire points entry to one row of the given layout. The library calls convert
 * for each bound row, and it fills the description, a date reformatted by PointUtils, and the
 * point amount.
 */
package com.obnonex.point.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.mine.ExpiredPointResponeBean;
import com.obnonex.point.R;
import com.obnonex.point.utils.PointUtils;

import java.util.List;

public class ExpiredListAdapter extends BaseQuickAdapter<ExpiredPointResponeBean.DataBean.ContentBean.ListBean, BaseViewHolder> {

    public ExpiredListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpiredPointResponeBean.DataBean.ContentBean.ListBean item) {
        helper.setText(R.id.tv_point_type_text, item.getDescription());
        helper.setText(R.id.tv_date, PointUtils.getRightDate(item.getChangeDate()));
        // The amount always gets a plus sign; unlike the record list, no action check or color
        // change is made.
        helper.setText(R.id.tv_point_count, "+ " + item.getPoints());
    }
}
