package com.obnonex.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.coupon.activity.CouponCenterActivity;
import com.obnonex.coupon.activity.CouponDetailActivity;
import com.obnonex.coupon.activity.CouponOrderDetailActivity;
import com.obnonex.coupon.activity.CouponRefundApplyActivity;
import com.obnonex.coupon.activity.CouponRefundDetailActivity;
import com.obnonex.coupon.activity.CouponSubmitOrderActivity;
import com.obnonex.coupon.activity.MyCouponActivity;
import com.obnonex.coupon.fragment.CouponListFragment;
import com.obnonex.profile.ProfileTestSupport;
import com.welreria.mgbase.pay.PaymentModeActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/**
 * Coupons: my coupons list the user's coupons from the backend; a free coupon claimed in the coupon centre
 * shows among them; a coupon bought reaches the payment page with its price; a refund for another reason sends
 * the reason typed and its detail shows the refund.
 */
@RunWith(AppTestRunner.class)
public class CouponTest {

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The list of the first (platform coupons) tab. */
    private static RecyclerView platformList(MyCouponActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment && f.getView() != null && f.getArguments().getInt("platform") == 0) {
                return f.getView().findViewById(R.id.rv_coupon_list);
            }
        }
        return null;
    }

    private static int rows(MyCouponActivity page) {
        RecyclerView rv = platformList(page);
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void myCouponsListTheUsersCoupons() {
        ProfileTestSupport.loginSeedUser();
        MyCouponActivity page = ProfileTestSupport.startRouted("/mgCoupon/MycouponPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(page) >= 1);
        RecyclerView rv = laidOut(platformList(page));
        assertEquals("洗车券满100减20", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_coupon_title)).getText().toString());
    }

    @Test
    public void rowOfAUsedCouponShowsTheNextCouponsDateInItsNormalColour() {
        ProfileTestSupport.loginSeedUser();
        MyCouponActivity page = ProfileTestSupport.startRouted("/mgCoupon/MycouponPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(page) >= 1);
        RecyclerView rv = laidOut(platformList(page));
        com.obnonex.coupon.adapter.CouponListAdapter adapter = (com.obnonex.coupon.adapter.CouponListAdapter) rv.getAdapter();
        com.chad.library.adapter.base.viewholder.BaseViewHolder row =
                (com.chad.library.adapter.base.viewholder.BaseViewHolder) rv.getChildViewHolder(rv.getChildAt(0));
        TextView date = row.getView(R.id.tv_date_time);
        int normal = date.getCurrentTextColor();
        // the row shows a used coupon, then (recycled) a usable one
        adapter.getData().get(0).setStatus("2");
        adapter.onBindViewHolder(row, 0);
        adapter.getData().get(0).setStatus("1");
        adapter.onBindViewHolder(row, 0);
        assertEquals(normal, date.getCurrentTextColor());
    }

    @Test
    public void claimedFreeCouponShowsInMyCoupons() {
        ProfileTestSupport.loginSeedUser();
        CouponCenterActivity centre = ProfileTestSupport.startRouted("/mgCoupon/CouponCenterPage", new Bundle());
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        TextView claim = laidOut(list).getChildAt(0).findViewById(R.id.tv_coupon_buy_or_receive);
        assertEquals("免费领", claim.getText().toString());
        claim.performClick();

        MyCouponActivity page = ProfileTestSupport.startRouted("/mgCoupon/MycouponPage", new Bundle());
        ProfileTestSupport.waitUntil(() -> rows(page) >= 2);
        RecyclerView rv = laidOut(platformList(page));
        assertEquals("保养满500减50", ((TextView) rv.getChildAt(rows(page) - 1).findViewById(R.id.tv_coupon_title)).getText().toString());
    }

    @Test
    public void paidCouponOrderShowsTheCouponsQrCode() {
        ProfileTestSupport.loginSeedUser();
        Bundle extras = new Bundle();
        extras.putString("uoId", "U300500003");
        com.obnonex.coupon.activity.CouponOrderDetailActivity order = ProfileTestSupport.startRouted("/mgCoupon/CouponOrderDetailPage", extras);
        TextView code = order.findViewById(R.id.tv_coupon_code);
        ProfileTestSupport.waitUntil(() -> "C300500003".equals(code.getText().toString()));
        order.findViewById(R.id.iv_qcode).performClick();

        com.obnonex.coupon.activity.CouponCodeActivity page = ProfileTestSupport.startNext();
        assertEquals("QR-C300500003", page.getIntent().getStringExtra("code"));
        android.graphics.drawable.Drawable qr = ((android.widget.ImageView) page.findViewById(R.id.iv_coupon_qcode)).getDrawable();
        assertEquals(com.blankj.utilcode.util.SizeUtils.dp2px(200), qr.getIntrinsicWidth());
    }

    @Test
    public void boughtCouponOpensThePaymentPageWithItsPrice() {
        ProfileTestSupport.loginSeedUser();
        CouponCenterActivity centre = ProfileTestSupport.startRouted("/mgCoupon/CouponCenterPage", new Bundle());
        RecyclerView list = centre.findViewById(R.id.recyclerView);
        ProfileTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // the second coupon is sold for ¥9.9: its button opens the detail in buy mode
        laidOut(list).getChildAt(1).findViewById(R.id.tv_coupon_buy_or_receive).performClick();

        CouponDetailActivity detail = ProfileTestSupport.startNext();
        TextView buy = detail.findViewById(R.id.btnUse);
        ProfileTestSupport.waitUntil(() -> "立即购买".equals(buy.getText().toString()));
        buy.performClick();

        CouponSubmitOrderActivity submit = ProfileTestSupport.startNext();
        submit.findViewById(R.id.plus).performClick();
        submit.findViewById(R.id.tv_submit_order).performClick();

        PaymentModeActivity pay = ProfileTestSupport.startNext();
        assertEquals("\uffe519.80", ((TextView) pay.findViewById(com.welreria.mgbase.R.id.tv_pay_price)).getText().toString());
    }

    @Test
    public void refundForAnotherReasonSendsTheTypedReason() {
        ProfileTestSupport.loginSeedUser();
        // the paid coupon order offers a refund
        Bundle extras = new Bundle();
        extras.putString("uoId", "U300500003");
        CouponOrderDetailActivity order = ProfileTestSupport.startRouted("/mgCoupon/CouponOrderDetailPage", extras);
        TextView apply = order.findViewById(R.id.tv_applyrefund);
        ProfileTestSupport.waitUntil(() -> "申请退款".equals(apply.getText().toString()));
        apply.performClick();

        CouponRefundApplyActivity page = ProfileTestSupport.startNext();
        RecyclerView causes = laidOut(page.findViewById(R.id.recyclerview));
        // the last cause is "other": it opens the text box
        causes.getChildAt(causes.getAdapter().getItemCount() - 1).findViewById(R.id.cb_check).performClick();
        ((EditText) page.findViewById(R.id.edt_advice_feedback_content)).setText("买错了");
        page.findViewById(R.id.tv_submit).performClick();

        ProfileTestSupport.waitUntil(() -> Backend.get().store.containsKey("profile.couponRefundReason.U300500003"));
        assertEquals("买错了", Backend.get().store.get("profile.couponRefundReason.U300500003"));
        // the refund's detail opens with the refund: its number, reason, amount and coupon
        CouponRefundDetailActivity refund = ProfileTestSupport.startNext();
        TextView number = refund.findViewById(R.id.tv_refund_num);
        ProfileTestSupport.waitUntil(() -> "RFU300500003".equals(number.getText().toString()));
        assertEquals("买错了", ((TextView) refund.findViewById(R.id.tv_question_desc)).getText().toString());
        assertEquals("¥9.9", ((TextView) refund.findViewById(R.id.tv_refund_price)).getText().toString());
        assertEquals("保养满500减50", ((TextView) refund.findViewById(R.id.tv_coupon_title)).getText().toString());
    }

    @Test
    public void refundWithTheCauseCheckedByDefaultSendsTheTypedReason() {
        ProfileTestSupport.loginSeedUser();
        Backend.get().store.remove("profile.couponRefundReason.U300500003");
        Bundle extras = new Bundle();
        extras.putString("uoId", "U300500003");
        CouponOrderDetailActivity order = ProfileTestSupport.startRouted("/mgCoupon/CouponOrderDetailPage", extras);
        TextView apply = order.findViewById(R.id.tv_applyrefund);
        ProfileTestSupport.waitUntil(() -> "申请退款".equals(apply.getText().toString()));
        apply.performClick();

        // "other" is checked when the page opens: the reason is typed without tapping a cause
        CouponRefundApplyActivity page = ProfileTestSupport.startNext();
        ((EditText) page.findViewById(R.id.edt_advice_feedback_content)).setText("计划有变");
        page.findViewById(R.id.tv_submit).performClick();

        ProfileTestSupport.waitUntil(() -> Backend.get().store.containsKey("profile.couponRefundReason.U300500003"));
        assertEquals("计划有变", Backend.get().store.remove("profile.couponRefundReason.U300500003"));
    }
}
