/*
 * Binds one coupon row per item in a list adapter. convert first sets the shortened name, the
 * minimum-spend line and the validity dates. It then runs a switch on coupon type that picks red
 * or gray backgrounds and the headline text, followed by a switch on status that sets the status
 * label, the "go to use" button and the text colours. A final THIRD check overrides the visibility
 * that the earlier steps gave the status, amount and middle-title views, so the order of these
 * steps matters. The local statusShown carries "status label hidden" from the status step into
 * that last step, and dateToStrLong turns the two timestamps into dates.
 */
package com.obnonex.coupon.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obnonex.bean.remoteresponse.coupon.CouponListItemResponseBean;
import com.obnonex.common.util.UIUtils;
import com.obnonex.coupon.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Each row is a CouponListItemResponseBean.DataBean.ResultBean bound into the given layout. Rows
 * are recycled by the base adapter, so any view property a branch leaves unset keeps the value
 * bound for an earlier item.
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListItemResponseBean.DataBean.ResultBean, BaseViewHolder> {

    /**
     * The layout id must contain every view id used in convert. The list may be null, and the base
     * adapter then starts with no rows.
     */
    public CouponListAdapter(int layoutResId, @Nullable List<CouponListItemResponseBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by the base adapter for each visible row. The coupon name must be non-null, and
     * coupon type must be non-null because a String switch on null throws. For the two money types
     * the face value must be a numeric string.
     */
    @Override
    protected void convert(BaseViewHolder helper, CouponListItemResponseBean.DataBean.ResultBean item) {
        // Names of 12 or more characters keep their first 12 characters plus the coupon_point
        // string. A 15-character name shows 12 characters plus that suffix, and a name of exactly
        // 12 characters also gets the suffix because the test is >=.
        if (item.getCouponName().length() >= 12) {
            ((TextView) helper.getView(R.id.tv_coupon_title)).setText(item.getCouponName().substring(0, 12) + UIUtils.getString(R.string.coupon_point));
        } else {
            ((TextView) helper.getView(R.id.tv_coupon_title)).setText(item.getCouponName());
        }
        //最小使用金额不为空且不为0时显示；否则隐藏
        if (!TextUtils.isEmpty(item.getMinUseAmount()) && !"0".equals(item.getMinUseAmount())) {
            View minUseAmountView = helper.getView(R.id.textView6);
            minUseAmountView.setVisibility(View.VISIBLE);
            // Visibility is set directly on the view and then reported to VdsAgent with the same
            // value, so the two calls should stay paired.
            VdsAgent.onSetViewVisibility(minUseAmountView, View.VISIBLE);
            // The minimum amount string is inserted unchanged into the coupon_min_use_amount
            // format string.
            helper.setText(R.id.textView6, String.format(UIUtils.getString(R.string.coupon_min_use_amount), String.valueOf(item.getMinUseAmount())));
        } else {
            View minUseAmountView = helper.getView(R.id.textView6);
            // INVISIBLE rather than GONE keeps the view's space, so the row layout does not shift
            // when there is no minimum amount.
            minUseAmountView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(minUseAmountView, View.INVISIBLE);
        }
        // Both bounds are millisecond timestamps, each formatted by dateToStrLong as yyyy.MM.dd
        // and then inserted into the coupon_period_of_validity format.
        helper.setText(R.id.tv_date_time, String.format(UIUtils.getString(R.string.coupon_period_of_validity), dateToStrLong(item.getValidFrom()), dateToStrLong(item.getValidTo())));//时间
        // A coupon type not listed here sets no background and no headline text, so the row keeps
        // whatever the view held before.
        switch (item.getCouponType()) {
            case "DECREASE"://满减券
                // Only status "1" is red for this type, so status "0" (pending) is gray here,
                // while DISCOUNT and THIRD show it red.
                if ("1".equals(item.getStatus())) {
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_red_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_red_bg);
                } else {
                    //2是已使用，3是已退款（已失效），灰色
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_gray_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_gray_bg);
                }

                /*
                 0.000
                 1.000
                 非0结尾非整数返回原值
                 40.010
                */
                BigDecimal b1 = new BigDecimal(item.getFaceValue());
                // A zero value maps straight to "0". stripTrailingZeros drops the trailing zeros,
                // so "40.010" becomes "40.01" and "1.000" becomes "1". toPlainString stops a value
                // such as "100", which strips to 1E+2, from printing in exponent form. A null or
                // non-numeric face value makes the BigDecimal constructor throw.
                String value = b1.compareTo(new BigDecimal(0)) == 0 ? "0" : b1.stripTrailingZeros().toPlainString();
                // The currency sign is prepended at index 0, so the sign's span covers [0,1) and
                // the amount's span covers the rest.
                SpannableString spannableString = new SpannableString("\u00A5" + value);
                // The true argument makes both sizes dip rather than pixels, giving a 14dp sign
                // beside a 22dp amount.
                AbsoluteSizeSpan firstSizeSpan = new AbsoluteSizeSpan(14, true);
                AbsoluteSizeSpan lastSizeSpan = new AbsoluteSizeSpan(22, true);
                spannableString.setSpan(firstSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For "¥40.01" the length is 6, so the larger size spans indices 1 to 6, which is
                // the digits only.
                spannableString.setSpan(lastSizeSpan, 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_price_or_discount, spannableString);//优惠金额
                break;
            case "DISCOUNT": //折扣券
                // Status "0" (not yet active) and "1" are both red for discount coupons, and all
                // other statuses are gray.
                if ("1".equals(item.getStatus()) || "0".equals(item.getStatus())) {//可用状态和未生效状态为红色背景
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_red_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_red_bg);
                } else {
                    //2是已使用，3是已退款（已失效），灰色
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_gray_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_gray_bg);
                }
                // The discount rate is shown as it comes, with the 折 character appended and no
                // number formatting.
                helper.setText(R.id.tv_price_or_discount, item.getDiscountRate() + "折");//折扣
                break;
            case "CASH": //现金券
                if ("1".equals(item.getStatus())) {
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_red_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_red_bg);
                } else {
                    //2是已使用，3是已退款（已失效），灰色
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_gray_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_gray_bg);
                }

                /*
                 0.000
                 1.000
                 非0结尾非整数返回原值
                 40.010
                */
                BigDecimal bigDecimal = new BigDecimal(item.getFaceValue());
                // This is the same zero and trailing-zero handling as the DECREASE branch, so
                // "0.000" shows "0" and "40.010" shows "40.01".
                String s = bigDecimal.compareTo(new BigDecimal(0)) == 0 ? "0" : bigDecimal.stripTrailingZeros().toPlainString();
                SpannableString spannableString2 = new SpannableString("\u00A5" + s);
                AbsoluteSizeSpan firstSizeSpan2 = new AbsoluteSizeSpan(14, true);
                AbsoluteSizeSpan lastSizeSpan2 = new AbsoluteSizeSpan(22, true);
                spannableString2.setSpan(firstSizeSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(lastSizeSpan2, 1, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Both money types share the same spanned layout, so a change to one branch likely
                // belongs in both.
                helper.setText(R.id.tv_price_or_discount, spannableString2);//优惠金额
                break;
            case "EXCHANGE": //兑换券
                if ("1".equals(item.getStatus())) {
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_red_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_red_bg);
                } else {
                    //2是已使用，3是已退款（已失效），灰色
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_gray_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_gray_bg);
                }
                // Exchange coupons show fixed text in place of an amount.
                helper.setText(R.id.tv_price_or_discount, "兑换券");//兑换券
                break;
            case "THIRD": //合作商券
                // Like DISCOUNT, both status "0" and "1" are red here.
                if ("0".equals(item.getStatus()) || "1".equals(item.getStatus())) {//可用状态和未生效状态为红色背景
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_red_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_red_bg);
                } else {
                    //2是已使用，3是已退款（已失效），灰色
                    helper.setBackgroundResource(R.id.rl_coupon_color, R.drawable.coupon_item_right_gray_bg);
                    helper.setBackgroundResource(R.id.ll_coupon_left, R.drawable.coupon_item_left_gray_bg);
                }
                // THIRD writes the middle title instead of the price view, because the price view
                // is hidden for this type at the end of convert.
                helper.setText(R.id.tv_right_center_title, "欢享券");//中标题
                break;
        }

        // This stays false only when the status label was made INVISIBLE below, so the final block
        // does not show it again.
        boolean statusShown = true;
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "0": //待生效
                    // setGone(id, true) sets GONE, while setGone(id, false) makes the view
                    // visible.
                    helper.setGone(R.id.tv_goto_use, true);
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_pending_effect);//优惠券状态
                    // The tag is enabled here and disabled for the used, refunded and expired
                    // statuses, so its state follows the coupon's usability.
                    helper.getView(R.id.tv_coupon_type).setEnabled(true);
                    helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FF6868"));//标签文字颜色
                    helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#353535"));//标题颜色
                    helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#353535"));//优惠金额颜色
                    helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#FF6868"));//状态颜色
                    helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#353535"));//中标题颜色
                    helper.setTextColor(R.id.tv_date_time, Color.parseColor("#888888"));//时间颜色
                    break;
                case "1": //可用
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_be_usable);//优惠券状态
                    // For platform "1" the button appears only when online is "1". All other
                    // platform values go through the business-type checks below.
                    if ("1".equals(item.getPlatForm())) {//车机平台
                        if ("1".equals(item.getOnline())) {
                            helper.setGone(R.id.tv_goto_use, false);
                        } else {//有车机服务才显示去使用
                            helper.setGone(R.id.tv_goto_use, true);
                        }
                    } else {//手机平台
                        // Only business types 301900, 301700 and 302400 show the button; any other
                        // or null type hides it.
                        if ("301900".equals(item.getBusinessType())) {//合作商赠送
                            helper.setGone(R.id.tv_goto_use, false);
                        } else if (TextUtils.equals("301700", item.getBusinessType())) {//第三方抽奖活动
                            helper.setGone(R.id.tv_goto_use, false);
                        } else if (TextUtils.equals("302400", item.getBusinessType())) {//摇一摇活动
                            helper.setGone(R.id.tv_goto_use, false);
                        } else {
                            helper.setGone(R.id.tv_goto_use, true);
                        }
                    }
                    helper.getView(R.id.tv_coupon_type).setEnabled(true);
                    helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FF6868"));//标签文字颜色
                    helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#353535"));//优惠金额颜色
                    helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#FF6868"));//状态颜色
                    helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#353535"));//标题颜色
                    helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#353535"));//中标题颜色
                    helper.setTextColor(R.id.tv_date_time, Color.parseColor("#888888"));//时间颜色
                    break;
                case "2": //已使用
                    helper.setGone(R.id.tv_goto_use, true);
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_used);//优惠券状态
                    // A used THIRD coupon keeps the red tag and status colours and the dark amount
                    // colour. Status and amount are hidden for THIRD at the end anyway, and the
                    // date colour is not reset in this branch.
                    if ("THIRD".equals(item.getCouponType())) {
                        helper.getView(R.id.tv_coupon_type).setEnabled(false);
                        helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#FF6868"));//标签文字颜色
                        helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                        helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#353535"));//优惠金额颜色
                        helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#FF6868"));//状态颜色
                        helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#A0A0A0"));//中标题颜色
                    } else {
                        helper.getView(R.id.tv_coupon_type).setEnabled(false);
                        helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#A0A0A0"));//标签文字颜色
                        helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                        helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#A0A0A0"));//优惠金额颜色
                        helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#A0A0A0"));//状态颜色
                        helper.setTextColor(R.id.tv_date_time, Color.parseColor("#A0A0A0"));//时间颜色
                    }
                    break;
                case "3": //已退款
                    helper.setGone(R.id.tv_goto_use, true);
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_refunded);//优惠券状态
                    helper.getView(R.id.tv_coupon_type).setEnabled(false);
                    helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#A0A0A0"));//标签文字颜色
                    helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                    helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#A0A0A0"));//优惠金额颜色
                    helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#A0A0A0"));//状态颜色
                    helper.setTextColor(R.id.tv_date_time, Color.parseColor("#A0A0A0"));//时间颜色
                    helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#A0A0A0"));//中标题颜色
                    break;
                case "4": //已过期
                    // The colours are set first, then the button is hidden and the expired label
                    // is written after the branch split, which serves both the THIRD and other
                    // types.
                    if ("THIRD".equals(item.getCouponType())) {
                        helper.getView(R.id.tv_coupon_type).setEnabled(false);
                        helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#A0A0A0"));//标签文字颜色
                        helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                        helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#353535"));//优惠金额颜色
                        helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#FF6868"));//状态颜色
                        helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#A0A0A0"));//中标题颜色
                    } else {
                        helper.getView(R.id.tv_coupon_type).setEnabled(false);
                        helper.setTextColor(R.id.tv_coupon_type, Color.parseColor("#A0A0A0"));//标签文字颜色
                        helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                        helper.setTextColor(R.id.tv_price_or_discount, Color.parseColor("#A0A0A0"));//优惠金额颜色
                        helper.setTextColor(R.id.tv_coupon_status, Color.parseColor("#A0A0A0"));//状态颜色
                        helper.setTextColor(R.id.tv_date_time, Color.parseColor("#A0A0A0"));//时间颜色
                    }
                    helper.setGone(R.id.tv_goto_use, true);
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_expired);//优惠券状态
                    break;
                case "5": //已过期
                    // Statuses "5" and "7" change only the title and middle-title colours. The
                    // tag's enabled state and the other colours keep their previous values.
                    helper.setGone(R.id.tv_goto_use, true);
                    helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_out_of_date);//优惠券状态
                    helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#A0A0A0"));//中标题颜色
                    break;
                case "7": //锁定
                    helper.setGone(R.id.tv_goto_use, true);
                    helper.setTextColor(R.id.tv_coupon_title, Color.parseColor("#A0A0A0"));//标题颜色
                    helper.setText(R.id.tv_coupon_status, R.string.coupon_list_item_locked);//优惠券状态
                    helper.setTextColor(R.id.tv_right_center_title, Color.parseColor("#A0A0A0"));//中标题颜色
                    break;
                // An unrecognised status hides the button and makes the status label INVISIBLE. It
                // also clears statusShown, so the label is not re-shown for a non-THIRD coupon.
                default://隐藏
                    helper.setGone(R.id.tv_goto_use, true);
                    statusShown = false;
                    View statusView = helper.getView(R.id.tv_coupon_status);
                    statusView.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(statusView, View.INVISIBLE);
                    break;
            }
        } else {
            //没状态的隐藏
            statusShown = false;
            View statusView = helper.getView(R.id.tv_coupon_status);
            statusView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(statusView, View.INVISIBLE);
        }
        //如果是合作商券，隐藏状态和金额，显示中标题
        if ("THIRD".equals(item.getCouponType())) {
            helper.setGone(R.id.tv_coupon_status, true);//隐藏状态
            helper.setGone(R.id.tv_right_center_title, false);//中标题显示“欢享券”
            helper.setGone(R.id.tv_price_or_discount, true);//金额标题隐藏
        } else {
            // This is skipped when the label was hidden above, because setGone(false) would make
            // an INVISIBLE label visible again.
            if (statusShown) {
                helper.setGone(R.id.tv_coupon_status, false);//显示状态
            }
            helper.setGone(R.id.tv_right_center_title, true);//中标题隐藏
            helper.setGone(R.id.tv_price_or_discount, false);//金额显示
        }
        // The type tag shows businessSort read directly from the field, which can differ from the
        // coupon type used above.
        helper.setText(R.id.tv_coupon_type, item.businessSort);//优惠券类型
    }

    /**
     * 将毫秒时间戳格式化为 yyyy.MM.dd 格式的日期字符串
     *
     * @param time 毫秒时间戳
     * @return 格式化后的日期，出错时返回格式串本身
     */
    private String dateToStrLong(long time) {
        // If formatting fails, the caller gets the pattern text itself in place of a date.
        String defaultDate = "yyyy.MM.dd";
        try {
            Date date = new Date(time);
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared. It
            // uses the device's default time zone, so the same timestamp can print as a different
            // day in another zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
            return formatter.format(date);
        } catch (Exception e) {
            return defaultDate;
        }
    }
}
