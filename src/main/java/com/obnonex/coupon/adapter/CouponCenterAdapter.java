package com.obnonex.coupon.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.coupon.CouponCenterListResponseBean;
import com.obnonex.coupon.R;

import java.util.List;

/**
 * 领券中心列表：价格为 0 时按钮为“免费领”，否则“立即购买”
 */
public class CouponCenterAdapter extends BaseQuickAdapter<CouponCenterListResponseBean.DataBean.ResultBean, BaseViewHolder> implements LoadMoreModule {

    public CouponCenterAdapter(int layoutResId, List<CouponCenterListResponseBean.DataBean.ResultBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CouponCenterListResponseBean.DataBean.ResultBean item) {
        holder.setText(R.id.tv_coupon_name, item.getCouponName());
        boolean free = item.getSellingPrice() == null || item.getSellingPrice().isEmpty() || Double.parseDouble(item.getSellingPrice()) <= 0;
        holder.setText(R.id.tv_coupon_price, free ? "" : ("POINT".equals(item.getSellingPriceUnit()) ? item.getSellingPrice() + "积分" : "¥" + item.getSellingPrice()));
        holder.setText(R.id.tv_coupon_buy_or_receive, free ? "免费领" : "立即购买");
    }
}
