package com.obnonex.service;

import static com.obnonex.appointmaintain.MaintainBookingTest.login;
import static com.obnonex.appointmaintain.MaintainBookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.service.activity.ServiceAuthorizationActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

/** Third-party authorisation: the user's consent or refusal reaches the OAuth server. */
@RunWith(AppTestRunner.class)
public class ServiceAuthorizationTest {

    static Activity open() throws InterruptedException {
        // as the service tab's car-wash tile sends it (ServiceItemTabFragment, "XC")
        Bundle bundle = new Bundle();
        bundle.putBoolean("SERVICE_CHECK_OAUTH", true);
        bundle.putString("CLIENT_ID", "YOUR_CLIENT_ID");
        ARouter.getInstance().build("/mgService/serviceAuthorizationPage").with(bundle).navigation();
        return next(ServiceAuthorizationActivity.class);
    }

    static Map<?, ?> lastApproval() {
        List<?> approvals = (List<?>) Backend.get().store.get("serviceb.approvals");
        return (Map<?, ?>) approvals.get(approvals.size() - 1);
    }

    @Test
    public void agreeAndRefuseReachOauthServer() throws Exception {
        login();
        Activity page = open();
        int before = Backend.get().store.containsKey("serviceb.approvals") ? ((List<?>) Backend.get().store.get("serviceb.approvals")).size() : 0;
        page.findViewById(R.id.btn_positive).performClick();
        assertTrue(FeedbackTest.await(() -> Backend.get().store.containsKey("serviceb.approvals")
                && ((List<?>) Backend.get().store.get("serviceb.approvals")).size() == before + 1));
        assertEquals("1", lastApproval().get("isApproavl"));
        assertEquals("u300", lastApproval().get("uuid"));
        assertEquals("YOUR_CLIENT_ID", lastApproval().get("clientId"));
        // the caller's client id is a placeholder no service matches: the page stays
        assertFalse(page.isFinishing());

        page.findViewById(R.id.btn_negative).performClick();
        assertTrue(page.isFinishing());
        assertTrue(FeedbackTest.await(() -> "0".equals(lastApproval().get("isApproavl"))));
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SERVICE_CHECK_OAUTH", true);
        bundle.putString("CLIENT_ID", "YOUR_CLIENT_ID");
        com.welreria.mgbase.util.RouterManager.navigation("/mgService/serviceAuthorizationPage", bundle,
                new com.welreria.mgbase.interceptor.LoginNavigationCallback());
        android.content.Intent login = com.obnonex.appointmaintain.DrivingLicenseTest.started(com.obnonex.login.activity.LoginActivity.class);
        assertEquals("/mgService/serviceAuthorizationPage", login.getStringExtra("intercepted_path"));
    }

    /** The service tab's 滴滴代驾 (DD) and 救援 (JY) tiles route to the same page with no client id: each page gives its own. */
    @Test
    public void didiAndRescueTilesOpenTheAuthorisationPageWithTheirClientIds() throws Exception {
        login();
        String[][] pages = {{"/mgService/ddAuthorizationPage", "YOUR_DIDI_CLIENT_ID"}, {"/mgService/rescueAuthorizationPage", "YOUR_CYY_JY_CLIENT_ID"}};
        Class<?>[] screens = {com.obnonex.service.activity.ServiceDidiAuthorizationActivity.class, com.obnonex.service.activity.ServiceRescueAuthorizationActivity.class};
        for (int i = 0; i < 2; i++) {
            // as ServiceItemTabFragment.checkLocationPermission sends it
            com.welreria.mgbase.util.RouterManager.navigation(pages[i][0], new Bundle(), new com.welreria.mgbase.interceptor.LoginNavigationCallback());
            @SuppressWarnings("unchecked")
            Activity page = next((Class<? extends Activity>) screens[i]);
            page.findViewById(R.id.btn_positive).performClick();
            String clientId = pages[i][1];
            assertTrue(FeedbackTest.await(() -> Backend.get().store.containsKey("serviceb.approvals") && clientId.equals(lastApproval().get("clientId"))));
            assertEquals("1", lastApproval().get("isApproavl"));
        }
    }
}
