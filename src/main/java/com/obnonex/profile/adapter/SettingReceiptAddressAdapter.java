package com.obnonex.profile.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.account.ReceiptAddressResp;
import com.obnonex.profile.R;

import java.util.List;

/**
 * 收货地址列表
 */
public class SettingReceiptAddressAdapter extends BaseQuickAdapter<ReceiptAddressResp.DataBean, BaseViewHolder> {

    public SettingReceiptAddressAdapter(int layoutResId, List<ReceiptAddressResp.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ReceiptAddressResp.DataBean item) {
        holder.setText(R.id.tv_address_name, item.getName());
        holder.setText(R.id.tv_address_phone, item.getCellphone());
        holder.setText(R.id.tv_address_detail, item.getProvince() + " " + item.getCity() + " " + item.getArea() + " " + item.getStreet());
        holder.setGone(R.id.tv_address_default, !item.isIsDefault());
    }
}
