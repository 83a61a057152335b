/*
 * Renders refund and after-sale rows. convert hides the alternate product layout and fills the
 * default product block with name, price, quantity, image, order id and amount. handleBusiness
 * then rewrites the price, currency marks and icons according to orderCatId, so its settings win
 * over those made earlier in convert. Point-goods rows show whole-number values in place of
 * currency amounts.
 */
package com.obnonex.order.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnonex.bean.remoteresponse.order.RefundResponseBean;
import com.obnonex.common.manager.GlideManager;
import com.obnonex.order.R;

import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<RefundResponseBean.DataBean, BaseViewHolder> {

    public RefundAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundResponseBean.DataBean item) {
        // Both views come from getViewOrNull and are used without a null check, so the item layout
        // must contain ll_product_layout and ll_def_product.
        View accesoriesAdapterView = helper.getViewOrNull(R.id.ll_product_layout);
        accesoriesAdapterView.setVisibility(View.GONE);
        View currentView = helper.getViewOrNull(R.id.ll_def_product);
        currentView.setVisibility(View.VISIBLE);


        TextView tv_business_titile = currentView.findViewById(R.id.tv_business_titile);
        tv_business_titile.setText(item.getGoodsName());

        TextView tv_price = currentView.findViewById(R.id.tv_price);
        // For the matched orderCatId values, handleBusiness later replaces this prefixed text with
        // the bare price.
        tv_price.setText("¥" + item.getPrice());

        LinearLayout ll_specification_layout = currentView.findViewById(R.id.ll_specification_layout);
        // The specification row is cleared and rebuilt on every bind, and here it always gets an
        // empty label.
        addSpecificationView(ll_specification_layout, "");

        TextView tv_product_count = currentView.findViewById(R.id.tv_product_count);
        tv_product_count.setText("X" + item.getQuantity());

        helper.setText(R.id.tv_order_id, "订单号 " + item.getAsOrderId());

        ImageView imageView = currentView.findViewById(R.id.iv_img);
        GlideManager.get(getContext()).placeholder(R.drawable.order_default_product_img)
                .error(R.drawable.order_default_product_img)
                .load(item.getGoodsUrl())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .into(imageView);

        LinearLayout ll_create_time_layout = currentView.findViewById(R.id.ll_create_time_layout);
        ll_create_time_layout.setVisibility(View.GONE);


        // tv_total_count is made invisible, which in this library keeps its space, while the
        // bottom layout is removed from layout with setGone.
        helper.setText(R.id.tv_total, "实付");
        helper.setVisible(R.id.tv_total_count, false);
        helper.setGone(R.id.rl_bottom_layout, true);
        helper.setText(R.id.tv_title, item.getDealType());
        helper.setText(R.id.tv_total_price, "¥" + item.getAmount());

        // This call must stay last because it overwrites tv_price and tv_total_price set above.
        handleBusiness(currentView, helper, item);
    }


    /**
     * Old children are removed first so that a recycled row does not stack one extra label per
     * bind. The new label is 12sp, grey, single-line and ellipsized at the end.
     */
    private void addSpecificationView(LinearLayout ll_specification_layout, String name) {
        ll_specification_layout.removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#FFA6A6A6"));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(1);
        textView.setText(name);
        ll_specification_layout.addView(textView);
    }

    private void handleBusiness(View currentView, BaseViewHolder helper, RefundResponseBean.DataBean item) {

        // A null or empty status name becomes an empty string.
        helper.setText(R.id.tv_text_state, TextUtils.isEmpty(item.asStatusName) ? "" : item.asStatusName);

        // This case shows the bare price with the currency mark visible, hides the ticket text and
        // ticket, sets the shop icon and hides both point icons.
        if ("300100".equals(item.orderCatId)) {
            TextView tv_price = currentView.findViewById(R.id.tv_price);
            tv_price.setText(item.getPrice());

            TextView tv_ticket_text = currentView.findViewById(R.id.tv_ticket_text);
            tv_ticket_text.setVisibility(View.GONE);

            TextView tv_rmb_text = currentView.findViewById(R.id.tv_rmb_text);
            tv_rmb_text.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_total_price, "¥" + item.getAmount());
            helper.setGone(R.id.tv_ticket, true);
            helper.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
            helper.setGone(R.id.iv_point_icon, true);
            helper.setGone(R.id.iv_total_point_icon, true);


        } else if ("code".equals(item.orderCatId)) {

            // For point goods, the unit price and the total drop everything from the first dot
            // onward. For example, price "10.5" and quantity 3 give 31.5, shown as "31", and the
            // unit price shows as "10". The currency mark is hidden and both point icons are
            // shown.
            if ("POINT".equals(item.getGoodsDesc())) {
                TextView tv_price = currentView.findViewById(R.id.tv_price);
                tv_price.setText(item.getPrice().split("\\.")[0]);

                TextView tv_rmb_text = currentView.findViewById(R.id.tv_rmb_text);
                tv_rmb_text.setVisibility(View.GONE);

                // Price and quantity are both parsed as doubles, and a non-numeric string throws
                // NumberFormatException. When a string has no dot, split returns the whole string.
                double bigDecimal = Double.valueOf(item.getPrice()) * Double.valueOf(item.getQuantity());
                String price = String.valueOf(bigDecimal);
                helper.setText(R.id.tv_total_price, price.split("\\.")[0]);
                helper.setGone(R.id.iv_point_icon, false);
                helper.setGone(R.id.iv_total_point_icon, false);
            } else {
                // Non-point goods in this case keep the currency display used by the other
                // branches.
                TextView tv_price = currentView.findViewById(R.id.tv_price);
                tv_price.setText(item.getPrice());

                TextView tv_rmb_text = currentView.findViewById(R.id.tv_rmb_text);
                tv_rmb_text.setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_total_price, "¥" + item.getAmount());
                helper.setGone(R.id.iv_point_icon, true);
                helper.setGone(R.id.iv_total_point_icon, true);
            }
            // The shop icon is set for both sub-cases.
            helper.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);


        } else if ("302500".equals(item.orderCatId)) {
            // This case uses the same settings as the first orderCatId case.
            TextView tv_price = currentView.findViewById(R.id.tv_price);
            tv_price.setText(item.getPrice());

            TextView tv_ticket_text = currentView.findViewById(R.id.tv_ticket_text);
            tv_ticket_text.setVisibility(View.GONE);

            TextView tv_rmb_text = currentView.findViewById(R.id.tv_rmb_text);
            tv_rmb_text.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_total_price, "¥" + item.getAmount());
            helper.setGone(R.id.tv_ticket, true);
            helper.setImageResource(R.id.iv_icon, R.drawable.order_shop_small_icon);
            helper.setGone(R.id.iv_point_icon, true);
            helper.setGone(R.id.iv_total_point_icon, true);


        } else {
            // Any other orderCatId only hides the point icons, so price and total keep the
            // prefixed text set in convert.
            helper.setGone(R.id.iv_point_icon, true);
            helper.setGone(R.id.iv_total_point_icon, true);
        }

    }
}
