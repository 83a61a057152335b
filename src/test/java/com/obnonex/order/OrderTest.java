package com.obnonex.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.order.activity.InvoiceListActivity;
import com.obnonex.order.activity.MyUnifiedOrderActivity;
import com.obnonex.order.activity.SendEmailActivity;
import com.obnonex.order.fragment.OrderFragment;
import com.obnonex.order.fragment.RefundFragment;
import com.obnonex.profile.ProfileTestSupport;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders: my orders (from the profile tab's route) list the user's orders by status tab and the refunds; an
 * order's invoice is sent to the e-mail address the user enters.
 */
@RunWith(AppTestRunner.class)
public class OrderTest {

    private static RecyclerView list(MyUnifiedOrderActivity page, Class<? extends Fragment> type, int orderType) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null
                    && (type == RefundFragment.class || f.getArguments().getInt("orderType") == orderType)) {
                RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 4000);
                return rv;
            }
        }
        return null;
    }

    private static int rows(RecyclerView rv) {
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersListOrdersByStatusAndRefunds() {
        ProfileTestSupport.loginSeedUser();
        MyUnifiedOrderActivity page = ProfileTestSupport.startRouted("/mgOrder/myUnifiedOrderPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(list(page, OrderFragment.class, 0)) == 5);
        View first = list(page, OrderFragment.class, 0).getChildAt(0);
        assertEquals("订单号 300500001", text(first, R.id.tv_order_id));
        assertEquals("去支付", text(first, R.id.btn_action));
        assertEquals("¥ 39.00", text(first, R.id.tv_total_price));

        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.order_view_pager)).setCurrentItem(2);
        ProfileTestSupport.waitUntil(() -> rows(list(page, OrderFragment.class, 2)) == 1);
        assertEquals("待收货", text(list(page, OrderFragment.class, 2).getChildAt(0), R.id.tv_text_state));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/uom/1.0/epOrdersV2") && r.contains("orderStatus=1003")));

        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.order_view_pager)).setCurrentItem(3);
        ProfileTestSupport.waitUntil(() -> rows(list(page, RefundFragment.class, 0)) == 1);
        assertEquals("退款成功", text(list(page, RefundFragment.class, 0).getChildAt(0), R.id.tv_text_state));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void productSpecIsShownWhole() {
        ProfileTestSupport.loginSeedUser();
        MyUnifiedOrderActivity page = ProfileTestSupport.startRouted("/mgOrder/myUnifiedOrderPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(list(page, OrderFragment.class, 0)) == 5);
        RecyclerView rv = list(page, OrderFragment.class, 0);
        com.obnonex.order.adapter.OrderAdapter adapter = (com.obnonex.order.adapter.OrderAdapter) rv.getAdapter();
        adapter.getData().get(1).getOrderGoods().get(0).getGoodsSpecs().add("颜色:黑色");
        com.chad.library.adapter.base.viewholder.BaseViewHolder row =
                (com.chad.library.adapter.base.viewholder.BaseViewHolder) rv.getChildViewHolder(rv.getChildAt(1));
        adapter.onBindViewHolder(row, 1);
        TextView spec = (TextView) ((android.view.ViewGroup) row.itemView.findViewById(R.id.ll_specification_layout)).getChildAt(0);
        spec.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(spec.getPaint().measureText("颜色:黑色") <= spec.getMeasuredWidth());
    }

    @Test
    public void chargingOrderOpensItsDetailAndRating() {
        ProfileTestSupport.loginSeedUser();
        MyUnifiedOrderActivity page = ProfileTestSupport.startRouted("/mgOrder/myUnifiedOrderPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(list(page, OrderFragment.class, 0)) == 5);
        list(page, OrderFragment.class, 0).getChildAt(4).findViewById(R.id.ll_item_layout).performClick();

        com.obnonex.charge.share.activity.ChargeOrderDetailsActivity detail = ProfileTestSupport.startNext();
        assertEquals("已完成", text(detail.getWindow().getDecorView(), com.obnonex.charge.R.id.tv_charge_order_state));
        assertEquals("订单号 U1301000001", text(detail.getWindow().getDecorView(), com.obnonex.charge.R.id.tv_charge_order_id));
        detail.findViewById(com.obnonex.charge.R.id.tv_charge_order_evaluate).performClick();
        android.app.Activity rate = ProfileTestSupport.startNext();
        assertEquals("com.obnonex.charge.share.activity.ChargeEvaluationActivity", rate.getClass().getName());
        assertEquals("U1301000001", rate.getIntent().getStringExtra("string_orderId"));
        assertTrue(rate.getIntent().getBooleanExtra("boolean_isReturnOrder", false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void invoiceIsSentToTheEnteredAddress() {
        ProfileTestSupport.loginSeedUser();
        Bundle extras = new Bundle();
        extras.putString("invoice_key_order_id", "U301700001");
        InvoiceListActivity invoices = ProfileTestSupport.startRouted("/mgOrder/myInvoiceListPage", extras);
        View send = invoices.findViewById(R.id.btn_send_email);
        ProfileTestSupport.waitUntil(() -> send.getVisibility() == View.VISIBLE);
        send.performClick();

        SendEmailActivity page = ProfileTestSupport.startNext();
        EditText address = page.findViewById(R.id.et_email_address);
        View button = page.findViewById(R.id.btn_send);
        address.setText("owner@mail");
        assertTrue(!button.isEnabled());
        address.setText("owner@mail.cn");
        assertTrue(button.isEnabled());
        button.performClick();
        ProfileTestSupport.waitUntil(page::isFinishing);
        assertEquals("U301700001 owner@mail.cn", ((List<String>) Backend.get().store.get("order.invoiceMails")).get(0));
    }
}
