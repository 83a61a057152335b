package com.obnonex.coupon.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.coupon.R;
import com.obnonex.coupon.localbean.CauseBean;

import java.util.List;

/**
 * 退款原因单选列表
 */
public class OrderCauseAdapter extends BaseQuickAdapter<CauseBean, BaseViewHolder> {

    public OrderCauseAdapter(int layoutResId, List<CauseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CauseBean item) {
        holder.setText(R.id.tv_cause, item.getCause());
        ((CheckBox) holder.getView(R.id.cb_check)).setChecked(item.isChecked());
    }
}
