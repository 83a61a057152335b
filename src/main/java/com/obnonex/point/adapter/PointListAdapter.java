/*
 * Binds point record entries to rows, as the expired list does. It also signs and colors the
 * amount from the entry's action, and picks which divider each row shows from a per-item flag.
 */
package com.obnonex.point.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.mine.PointRecordResponseBean;
import com.obnonex.point.R;
import com.obnonex.point.utils.PointUtils;

import java.util.List;

public class PointListAdapter extends BaseQuickAdapter<PointRecordResponseBean.DataBean.ContentBean.ListBean, BaseViewHolder> {

    public PointListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointRecordResponseBean.DataBean.ContentBean.ListBean item) {
        helper.setText(R.id.tv_point_type_text, item.getDescription());
        helper.setText(R.id.tv_date, PointUtils.getRightDate(item.getChangeDate()));

        // Only the exact string "INCREASE" gets a plus and red; any other action, null included,
        // falls to minus and gray. Putting the constant first keeps a null action from throwing.
        if("INCREASE".equals(item.getAction())){
            helper.setText(R.id.tv_point_count, "+ " + item.getPoints());
            helper.setTextColor(R.id.tv_point_count, getContext().getResources().getColor(R.color.point_red_color));
        } else {
            helper.setText(R.id.tv_point_count, "- " + item.getPoints());
            helper.setTextColor(R.id.tv_point_count, getContext().getResources().getColor(R.color.point_gray_color));
        }

        // In this library setGone(id, true) hides a view, so a flagged row shows the long divider
        // and hides the short one. Both branches set both views because a recycled row keeps its
        // last visibility.
        if (item.isLongShowLine) {
            helper.setGone(R.id.view_long_line,false);
            helper.setGone(R.id.view_line,true);
        } else {
            helper.setGone(R.id.view_long_line,true);
            helper.setGone(R.id.view_line,false);
        }
    }
}
