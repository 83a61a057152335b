package com.obnonex.service;

import static com.obnonex.appointmaintain.MaintainBookingTest.login;
import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.obnonex.common.event.MessageEvent;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mgbase.R;
import com.welreria.mgbase.pay.PaymentModeActivity;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mg.AppTestRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Online payment page: the pay ways the gateway offers, Alipay chosen, the order's payment asked; Alipay answers unpaid. */
@RunWith(AppTestRunner.class)
public class PaymentModeTest {

    final List<Integer> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getCode());
    }

    @Test
    public void alipayPaymentEndsUnpaid() throws Exception {
        login();
        // the bundle MaintainOrderSubmitActivity sends for an online payment
        Bundle bundle = new Bundle();
        bundle.putString("key_price", "399.00");
        bundle.putString("key_pay_order_id", "PAY8001");
        bundle.putString("key_mall_type", "301700");
        bundle.putString("key_dealer_code", "");
        bundle.putString("uoId", "BO8001");
        bundle.putString("key_unite_num", "UO8001");
        RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
        Activity page = next(PaymentModeActivity.class);
        assertEquals("\uffe5399.00", ((TextView) page.findViewById(R.id.tv_pay_price)).getText().toString());
        RecyclerView ways = page.findViewById(R.id.rv_pay_way);
        // WeChat is offered only with the WeChat app installed: Alipay alone, selected
        assertTrue(FeedbackTest.await(() -> ways.getAdapter().getItemCount() == 1 && ways.getChildCount() == 1));
        assertEquals(page.getString(R.string.base_pay_way_alipay),
                ((TextView) ways.getChildAt(0).findViewById(R.id.tv_pay_way_name)).getText().toString());
        assertTrue(ways.getChildAt(0).findViewById(R.id.iv_pay_way_check).isSelected());

        EventBus.getDefault().register(this);
        try {
            page.findViewById(R.id.tv_pay_confirm).performClick();
            assertTrue(FeedbackTest.await(() -> events.contains(589828)));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        List<?> payments = (List<?>) Backend.get().store.get("serviceb.payments");
        Map<?, ?> pay = (Map<?, ?>) payments.get(payments.size() - 1);
        assertTrue(String.valueOf(pay.get("doPayParam")), String.valueOf(pay.get("doPayParam")).contains("\"payOrderId\":\"PAY8001\""));
        assertTrue(String.valueOf(pay.get("doPayParam")).contains("\"payGatewayCode\":\"11102\""));
        assertFalse(events.contains(589827));
        assertFalse(page.isFinishing());
        assertEquals("支付宝不可用，订单支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gatewayErrorLeavesNothingToPay() throws Exception {
        login();
        Backend.get().store.put("serviceb.payGatewayError", "支付网关维护中");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key_price", "37.50");
            bundle.putString("key_pay_order_id", "PAY8002");
            bundle.putString("key_unite_num", "UO8002");
            RouterManager.navigation("/mgBase/basePaymentModePage", bundle);
            Activity page = next(PaymentModeActivity.class);
            assertTrue(FeedbackTest.await(() -> "支付网关维护中".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_pay_way)).getAdapter().getItemCount());
            long asked = Backend.get().received.stream().filter(r -> r.contains("/pay/1.0/getPayParameters")).count();
            page.findViewById(R.id.tv_pay_confirm).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertEquals(asked, Backend.get().received.stream().filter(r -> r.contains("/pay/1.0/getPayParameters")).count());
        } finally {
            Backend.get().store.remove("serviceb.payGatewayError");
        }
    }
}
