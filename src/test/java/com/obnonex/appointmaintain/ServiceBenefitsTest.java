package com.obnonex.appointmaintain;

import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static com.obnonex.appointmaintain.MaintainBookingTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.appointmaintain.activity.BenefitsFreeCardActivity;
import com.obnonex.appointmaintain.activity.MaintainBenefitsFreeCardActivity;
import com.obnonex.appointmaintain.activity.MaintainServiceAgreementActivity;
import com.obnonex.appointmaintain.activity.ViewServiceBenefitsActivity;
import com.obnonex.benefits.manager.BenefitsDataManager;
import com.obnonex.benefits.mvp.BenefitsPresenterImpl;
import com.obnonex.benefits.mvp.NotCertificatedException;
import com.obnonex.common.base.BaseApplication;
import com.trello.rxlifecycle4.RxLifecycle;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.LoginService;
import com.welreria.mgbase.util.RouterManager;
import com.welreria.mgbase.util.RxUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Benefit cards: the card list, its rules agreed after the countdown, the card code; the benefits check. */
@RunWith(AppTestRunner.class)
public class ServiceBenefitsTest {

    @Test
    public void agreesToCardRulesAndShowsCardCode() throws Exception {
        MaintainBookingTest.login();
        Backend.get().store.remove("benefits.agreed.11");
        // as the licence match page opens it
        Bundle bundle = new Bundle();
        bundle.putString("vehicleModel", "示例车型");
        bundle.putString("vin", "LSJA24U66MG000001");
        RouterManager.navigation("/benefits/viewServiceBenefits", bundle);
        Activity cards = next(ViewServiceBenefitsActivity.class);
        RecyclerView list = cards.findViewById(R.id.service_list_RecycleView);
        assertTrue(settle(() -> list.getChildCount() == 2));
        assertEquals("首保免费卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_name)).getText().toString());
        list.getChildAt(0).performClick();

        // rules not agreed yet: the agreement page, its button free after the countdown
        Activity agreement = next(MaintainServiceAgreementActivity.class);
        View agree = agreement.findViewById(R.id.maintain_benefits_agree_btn);
        assertFalse(agree.isEnabled());
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(agree.isEnabled());
        agree.performClick();
        Activity card = next(MaintainBenefitsFreeCardActivity.class);
        Map<?, ?> agreed = (Map<?, ?>) Backend.get().store.get("benefits.agreed.11");
        assertEquals("示例车型", agreed.get("vehicleModel"));
        assertEquals("LSJA24U66MG000001", agreed.get("vin"));
        TextView status = card.findViewById(R.id.maintain_tv_free_status);
        assertTrue(settle(() -> card.getString(R.string.maintain_benefits_free_card_available).equals(status.getText().toString())));
        assertTrue(((android.widget.ImageView) card.findViewById(R.id.maintain_iv_card_code)).getDrawable() != null);
        assertEquals("到店出示卡券码即可使用", ((TextView) card.findViewById(R.id.maintain_free_text_one)).getText().toString());

        // agreed once: the card opens the card code page straight away
        list.getChildAt(0).performClick();
        next(MaintainBenefitsFreeCardActivity.class);

        // a card that is no maintenance coupon opens its own card page
        list.getChildAt(1).performClick();
        Activity warranty = next(BenefitsFreeCardActivity.class);
        assertEquals("质保期内到授权服务站凭卡维修", ((TextView) warranty.findViewById(R.id.maintain_free_card_instructions)).getText().toString());
        assertEquals("查看《质保服务规则》", ((TextView) warranty.findViewById(R.id.maintain_free_card_agreement)).getText().toString());
    }

    /** The card code page by the card's state: available, cooling down, used, expired; no first maintenance. */
    @Test
    public void cardCodePageShowsCouponState() throws Exception {
        MaintainBookingTest.login();
        Object[][] cases = {{1, R.string.maintain_benefits_free_card_available, View.GONE},
                {0, R.string.maintain_benefits_free_card_cooling, View.VISIBLE},
                {3, R.string.maintain_benefits_free_card_used, View.VISIBLE},
                {4, R.string.maintain_benefits_free_card_expired, View.VISIBLE}};
        Bundle bundle = new Bundle();
        bundle.putString("vehicleModel", "示例车型");
        bundle.putString("vin", "LSJA24U66MG000001");
        try {
            for (Object[] c : cases) {
                Backend.get().store.put("benefits.couponState", c[0]);
                RouterManager.navigation("/benefits/benefitsFreeCard", bundle);
                Activity card = next(MaintainBenefitsFreeCardActivity.class);
                TextView status = card.findViewById(R.id.maintain_tv_free_status);
                assertTrue(settle(() -> card.getString((Integer) c[1]).equals(status.getText().toString())));
                assertEquals(c[2], card.findViewById(R.id.maintain_ll_shadow).getVisibility());
            }
            Backend.get().store.put("benefits.cardCode", "10004");
            RouterManager.navigation("/benefits/benefitsFreeCard", bundle);
            Activity none = next(MaintainBenefitsFreeCardActivity.class);
            assertTrue(settle(() -> none.findViewById(R.id.maintain_free_no_first_guarantee).getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, none.findViewById(R.id.scrollView).getVisibility());
        } finally {
            Backend.get().store.remove("benefits.couponState");
            Backend.get().store.remove("benefits.cardCode");
        }
    }

    /** The benefits check: a matched licence gives the data, an unmatched one NotCertificatedException, no login completes. */
    @Test
    public void benefitsCheckFollowsLoginAndLicenceMatch() throws Exception {
        MaintainBookingTest.login();
        LoginService login = ARouter.getInstance().navigation(LoginService.class);
        BenefitsPresenterImpl presenter = new BenefitsPresenterImpl(login,
                new BenefitsDataManager(BaseApplication.getAppComponent().getDataManager()));
        List<Object> results = new ArrayList<>();
        RxUtils.SimpleMaybeObserver<Object> observer = new RxUtils.SimpleMaybeObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                results.add("success");
            }

            @Override
            public void onError(Throwable e) {
                results.add(e);
            }

            @Override
            public void onComplete() {
                results.add("complete");
            }
        };
        for (String match : new String[]{"Y", "N"}) {
            Backend.get().store.put("benefits.match", match);
            int n = results.size();
            presenter.gotoAuthOrRights(RxLifecycle.bind(io.reactivex.rxjava3.core.Observable.never()), observer);
            assertTrue(settle(() -> results.size() == n + 1));
        }
        assertEquals("success", results.get(0));
        assertTrue(results.get(1) instanceof NotCertificatedException);

        RuntimeEnvironment.getApplication().getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit().remove("login_userId").commit();
        try {
            presenter.gotoAuthOrRights(RxLifecycle.bind(io.reactivex.rxjava3.core.Observable.never()), observer);
            assertEquals("complete", results.get(2));
        } finally {
            MaintainBookingTest.login();
        }
    }
}
