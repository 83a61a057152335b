package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static com.obnonex.carcontrol.DataFlowTest.openDetail;
import static com.obnonex.carcontrol.DataFlowTest.orders;
import static com.obnonex.carcontrol.DataFlowTest.received;
import static com.obnonex.carcontrol.DataFlowTest.rowText;
import static com.obnonex.carcontrol.DataFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obnonex.dataflow.R;
import com.obnonex.dataflow.activity.ConfirmOrderActivity;
import com.obnonex.dataflow.activity.OrderConfirmActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.CarControlEndpoints;

/** In-car data orders: a refused order, paying an order that exists, cancelling one that can't be. */
@RunWith(AppTestRunner.class)
public class DataFlowRulesTest {

    @Test
    public void aRefusedOrderShowsWhyAndLetsTheUserTryAgain() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goodId", "G0999").putExtra("gversion", "1").putExtra("bm_flow_goodsName", "WiFi上网")
                .putExtra("bm_flow_description", "已下架").putExtra("bm_flow_specValue", "1GB").putExtra("bm_flow_rmbPrice", "5.00");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        View buy = confirm.findViewById(R.id.btn_buy);
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_original_price).getVisibility());
        buy.performClick();
        assertTrue(!buy.isEnabled());

        waitUntil(buy::isEnabled);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
        assertTrue(!confirm.isFinishing());
    }

    @Test
    public void payingFromTheDetailPaysThatOrderWithoutANewOne() {
        signIn();
        String uoId = CarControlEndpoints.seedFlowOrder(Backend.get(), "G0102-10GB");
        OrderConfirmActivity detail = openDetail(uoId);
        waitUntil(() -> "待支付".equals(rowText(detail, R.id.tv_status)));
        detail.findViewById(R.id.btn_dissmaintain).performClick();
        assertTrue(detail.isFinishing());

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStartedActivity()).setup().get();
        assertEquals("¥30.00", text(confirm, R.id.tv_price));
        assertEquals("10GB", text(confirm, R.id.tv_mb));
        int created = orders().size();
        confirm.findViewById(R.id.btn_buy).performClick();

        waitUntil(confirm::isFinishing);
        assertEquals(created, orders().size());
        assertTrue(received("/pay/1.0/redirectPayUrl", "payOrderId=" + orders().get(uoId).get("payOrderId")));
        assertEquals("2004", orders().get(uoId).get("status_id"));
    }

    @Test
    public void aClosedOrderCannotBeCancelledAgain() {
        signIn();
        String uoId = CarControlEndpoints.seedFlowOrder(Backend.get(), "G0101-3GB");
        OrderConfirmActivity detail = openDetail(uoId);
        waitUntil(() -> "待支付".equals(rowText(detail, R.id.tv_status)));
        orders().get(uoId).put("status_id", "2007");

        detail.findViewById(R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();

        waitUntil(() -> "订单状态不可取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待支付", rowText(detail, R.id.tv_status));
    }
}
