/*
 * Binds one coupon per list row, showing its name, an optional minimum-spend line, the validity
 * range and a face area that depends on the coupon type. For the three known types it picks a
 * background and an action label from the item's usable and clicked flags. It then fills the face
 * with an exchange label, a cash amount or a discount rate. The switch has no default branch, so a
 * row with any other type keeps the background, label and face its recycled view last showed.
 */
package com.obnonex.appointmaintain.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.appointmaintain.R;
import com.obnonex.appointmaintain.utils.Utils;
import com.obnonex.bean.remoteresponse.service.MaintainCouponListResponseBean;
import com.obnonex.common.util.UIUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券adapter
 */

public class MaintainCouponAdapter extends BaseQuickAdapter<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean, BaseViewHolder> {


    /**
     * The caller supplies the layout, so that layout must contain every view id that convert looks
     * up.
     */
    public MaintainCouponAdapter(int layoutResId, List<MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MaintainCouponListResponseBean.DataBean.FindCouponItemCanUseBean data) {
        //优惠券名称
        helper.setText(R.id.tv_coupon_name, data.getCouponName());
        //最低使用金额
        if (data.getMinUseAmount() <= 0) {
            // INVISIBLE hides the minimum-spend text but keeps its space in the layout, unlike
            // GONE. For example, a minimum amount of 0 or less hides the line without collapsing
            // it.
            helper.getView(R.id.textView6).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.textView6).setVisibility(View.VISIBLE);
            helper.setText(R.id.textView6, String.format(UIUtils.getString(R.string.maintain_min_use_amount), String.valueOf(data.getMinUseAmount())));
        }

        //有效期
        helper.setText(R.id.textView8, String.format(UIUtils.getString(R.string.maintain_period_of_validity)
                , Utils.dateToStrLong(data.getValidFrom())
                , Utils.dateToStrLong(data.getValidTo())));


        // Each case sets the background, the label and the face. This matters because rows are
        // recycled and may still hold the state of a coupon of another type.
        switch (data.getCouponType()) {
            case "EXCHANGE": {
                if (data.canUseFlag) {
                    helper.setBackgroundResource(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_1);
                    if (data.getClickedFlag()) {
                        helper.setText(R.id.textView11, "已选");
                    } else {
                        helper.setText(R.id.textView11, "使用");
                    }
                } else {
                    helper.setBackgroundResource(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_2);
                    helper.setText(R.id.textView11, "不可使用");
                    // An unusable coupon has any click listener removed from its action label, so
                    // tapping "不可使用" does nothing.
                    helper.getView(R.id.textView11).setOnClickListener(null);
                }
                // Passing false makes the face visible again, because a recycled row may have been
                // hidden by the DISCOUNT branch.
                helper.setGone(R.id.textView9, false);
                helper.setText(R.id.textView9, "兑换券");
                break;
            }
            case "CASH": {
                String price = "0";
                if (data.canUseFlag) {
                    helper.setBackgroundResource(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_1);
                    if (data.getClickedFlag()) {
                        helper.setText(R.id.textView11, "已选");
                    } else {
                        helper.setText(R.id.textView11, "使用");
                    }
                } else {
                    helper.setBackgroundResource(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_2);
                    helper.setText(R.id.textView11, "不可使用");
                    helper.getView(R.id.textView11).setOnClickListener(null);
                }
                // The face value is parsed exactly and compared with compareTo, so 0 and 0.00 both
                // count as zero and keep the default "0". A value of 50.00 is stripped to 5E+1,
                // and toPlainString then prints "50", giving "¥50".
                BigDecimal priceBig = new BigDecimal(data.getFaceValue());
                if (priceBig.compareTo(new BigDecimal(0)) != 0) {
                    price = priceBig.stripTrailingZeros().toPlainString();
                }
                helper.setGone(R.id.textView9, false);
                helper.setText(R.id.textView9, "\u00a5" + price);
                break;
            }
            case "DISCOUNT": {
                if (data.canUseFlag) {
                    helper.setBackgroundResource(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_1);
                    helper.setText(R.id.textView11, "使用");
                    if (data.getClickedFlag()) {
                        helper.setText(R.id.textView11, "已选");
                    } else {
                        helper.setText(R.id.textView11, "使用");
                    }
                } else {
                    helper.setBackgroundResource(R.id.coupon_item_layout, R.drawable.maintain_bg_item_coupon_2);
                    helper.setText(R.id.textView11, "不可使用");
                    helper.getView(R.id.textView11).setOnClickListener(null);
                }
                //折扣
                String discount = data.getDiscountRate();
                //折扣为0时 不显示折扣
                if ("0".equals(discount)) {
                    // Only the exact string "0" hides the face. A rate written as "0.0" would
                    // still show "0.0折".
                    helper.setGone(R.id.textView9, true);
                } else {
                    helper.setGone(R.id.textView9, false);
                    // A rate of "8.5" is shown as "8.5折".
                    helper.setText(R.id.textView9, discount + "折");
                }

                break;
            }
        }

    }
}
