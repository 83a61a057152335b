package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.VIN;
import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.bean.remoteresponse.order.MaintainDownOrderUrlResponseBean;
import me.drakeet.multitype.MultiTypeAdapter;
import com.obnonex.carcontrol.home.viewbinder.VehicleCommand;
import com.obnonex.dataflow.activity.ConfirmOrderActivity;
import com.obnonex.dataflow.activity.FlowBuyActivity;
import com.obnonex.dataflow.activity.OrderConfirmActivity;
import com.obnonex.dataflow.fragment.MusicFlowFragment;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.CarControlEndpoints;

/**
 * In-car data: the vehicle page's data card opens the purchase page (/mgDataFlow/FlowBuyActivity), a package size
 * goes to the confirm page, buying creates the order of that size and pays it through Alipay (which answers unpaid);
 * an order's detail (/mgDataFlow/OrderConfirmActivity, as the order list opens it) shows its size and price, shows it
 * unpaid and cancels it.
 */
@RunWith(AppTestRunner.class)
public class DataFlowTest {

    @Test
    public void buyAPackageSizeFromTheVehiclePageEndsUnpaidAtAlipay() {
        FragmentActivity vehiclePage = VehicleRemoteCommandTest.openVehiclePage();
        RecyclerView cards = vehiclePage.findViewById(R.id.rv_v_command);
        waitUntil(() -> card(cards, 145) != null);
        card(cards, 145).performClick();
        FlowBuyActivity buy = Robolectric.buildActivity(FlowBuyActivity.class, nextStartedActivity()).setup().get();

        MusicFlowFragment music = find(buy.getSupportFragmentManager(), MusicFlowFragment.class);
        waitUntil(() -> "音频娱乐".contentEquals(text(music.getView(), com.obnonex.dataflow.R.id.tv_good_name)));
        assertEquals("剩余流量：1.2GB", text(music.getView(), com.obnonex.dataflow.R.id.tv_remain));
        RecyclerView sizes = music.getView().findViewById(com.obnonex.dataflow.R.id.rv_spec);
        waitUntil(() -> sizes.findViewHolderForAdapterPosition(1) != null);
        // the first size (with its discount), then back to the buy page
        sizes.findViewHolderForAdapterPosition(0).itemView.performClick();
        ConfirmOrderActivity first = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStartedActivity()).setup().get();
        assertEquals("3GB", text(first, com.obnonex.dataflow.R.id.tv_mb));
        assertEquals("¥9.90", text(first, com.obnonex.dataflow.R.id.tv_price));
        assertEquals("¥15.00", text(first, com.obnonex.dataflow.R.id.tv_original_price));
        first.finish();
        // the second size is the one bought
        sizes.findViewHolderForAdapterPosition(1).itemView.performClick();

        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, nextStartedActivity()).setup().get();
        assertEquals("6GB", text(confirm, com.obnonex.dataflow.R.id.tv_mb));
        assertEquals("¥25.00", text(confirm, com.obnonex.dataflow.R.id.tv_price));
        assertEquals(View.GONE, confirm.findViewById(com.obnonex.dataflow.R.id.tv_original_price).getVisibility());
        assertEquals("音乐、电台畅听\n自激活起30天有效", text(confirm, com.obnonex.dataflow.R.id.tv_effective_duration));
        int created = orders().size();
        confirm.findViewById(com.obnonex.dataflow.R.id.btn_buy).performClick();

        waitUntil(confirm::isFinishing);
        assertEquals("支付失败：支付宝不可用，订单支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(created + 1, orders().size());
        Map<String, Object> order = orders().values().stream().reduce((a, b) -> b).get();
        assertEquals("2004", order.get("status_id"));
        assertEquals("25.00", order.get("amount"));
        assertTrue(received("/zmall/1.0/orderCreate", "goodsId=G0101-6GB"));
        assertTrue(received("/pay/1.0/redirectPayUrl", "payOrderId=" + order.get("payOrderId")));

        // the order's detail, as the order list opens it: the same size and price
        OrderConfirmActivity detail = openDetail((String) order.get("uoId"));
        waitUntil(() -> "待支付".equals(rowText(detail, com.obnonex.dataflow.R.id.tv_status)));
        assertEquals("25.00", rowText(detail, com.obnonex.dataflow.R.id.tv_price));
        assertEquals("流量：6GB", rowText(detail, com.obnonex.dataflow.R.id.tv_spec_name_value));
    }

    @Test
    public void anUnpaidOrdersDetailCancelsIt() {
        signIn();
        String uoId = CarControlEndpoints.seedFlowOrder(Backend.get(), "G0102-10GB");
        OrderConfirmActivity detail = openDetail(uoId);
        View bar = detail.findViewById(com.obnonex.dataflow.R.id.rl_dissmaintain_parent);
        waitUntil(() -> "待支付".equals(rowText(detail, com.obnonex.dataflow.R.id.tv_status)));
        assertEquals("WiFi上网", rowText(detail, com.obnonex.dataflow.R.id.tv_reservation_service_type));
        assertEquals("30.00", rowText(detail, com.obnonex.dataflow.R.id.tv_price));
        assertEquals(View.VISIBLE, bar.getVisibility());

        detail.findViewById(com.obnonex.dataflow.R.id.btn_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.obnonex.dataflow.R.id.btn_dialog_confirm).performClick();

        waitUntil(() -> "交易关闭".equals(rowText(detail, com.obnonex.dataflow.R.id.tv_status)));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("2007", orders().get(uoId).get("status_id"));
    }

    /** A card of the vehicle page (the data card is component 145, shown for the car's function 1-6-1-0-0),
     * scrolled to as the user swipes the card row. */
    static View card(RecyclerView cards, int component) {
        List<?> items = cards.getAdapter() == null ? List.of() : ((MultiTypeAdapter) cards.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof VehicleCommand && ((VehicleCommand) items.get(i)).getCommandComponent() == component) {
                RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
                if (holder == null) {
                    cards.scrollToPosition(i);
                }
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** The order detail as the order list's row opens it (OrderAdapter: maintainDownOrderBean, car_vin). */
    static OrderConfirmActivity openDetail(String uoId) {
        MaintainDownOrderUrlResponseBean bean = new MaintainDownOrderUrlResponseBean();
        bean.setUom_order_id(uoId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("maintainDownOrderBean", bean);
        bundle.putString("car_vin", VIN);
        bundle.putInt("click_positon", 0);
        RouterManager.navigation("/mgDataFlow/OrderConfirmActivity", bundle);
        Intent intent = nextStartedActivity();
        return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    }

    static String rowText(FragmentActivity activity, int id) {
        RecyclerView rv = activity.findViewById(com.obnonex.dataflow.R.id.rv_banmaorder_confirm);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        return row == null ? null : text(row.itemView, id);
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> orders() {
        return (Map<String, Map<String, Object>>) Backend.get().store.get("dataflow.orders");
    }

    static boolean received(String path, String field) {
        return Backend.get().received.stream().anyMatch(r -> r.contains(path) && r.contains(field));
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
