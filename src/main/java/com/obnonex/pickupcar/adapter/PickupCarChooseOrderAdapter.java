package com.obnonex.pickupcar.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.service.MaintainDetailResponBean;
import com.obnonex.pickupcar.R;
import com.welreria.mgbase.util.RouterManager;

/**
 * 选择维保预约单：点选后去申请上门取车（与预约详情页相同的参数）
 */
public class PickupCarChooseOrderAdapter extends BaseQuickAdapter<MaintainDetailResponBean.DataBean, BaseViewHolder> {

    public PickupCarChooseOrderAdapter() {
        super(R.layout.pickupcar_item_choose_order);
        setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pickupcarorderbean", getItem(position));
            RouterManager.navigation("/mgPickupCar/pickupCarApplyPage", bundle);
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MaintainDetailResponBean.DataBean item) {
        holder.setText(R.id.tv_order_id, item.getBookingOrderId());
        holder.setText(R.id.tv_dealer_name, item.getDealerInfoDto() == null ? "" : item.getDealerInfoDto().getAscFullname());
        holder.setText(R.id.tv_time, item.getReservationDate() + " " + item.getReservationPeriod());
    }
}
