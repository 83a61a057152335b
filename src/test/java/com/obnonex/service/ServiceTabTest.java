package com.obnonex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.CarControlEndpoints;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.service.fragment.ServiceMainFragment;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Service tab: the tab MainActivity loads by route shows the service package groups and the nearest outlet. */
@RunWith(AppTestRunner.class)
public class ServiceTabTest {

    /** Stands for MainActivity, which holds the tab (the tab needs an RxAppCompatActivity host). */
    public static class Host extends RxAppCompatActivity {
    }

    @Test
    public void serviceTabShowsGroupsAndNearestOutlet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-service").putString("login_userId", "u200").commit();
        // Granted up front: asking from the tab's first resume would add RxPermissionUtils' fragment
        // while the activity's FragmentManager is still executing (see report).
        org.robolectric.Shadows.shadowOf(app).grantPermissions(com.obnonex.service.api.ServiceDataManager.LOCATION_PERMISSIONS);
        // GPS off: the nearest-outlet lookup sends the default city instead of waiting for a fix.
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        Fragment tab = (Fragment) ARouter.getInstance().build("/mgService/showServiceTabPage").navigation();
        assertTrue(tab instanceof ServiceMainFragment);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        RecyclerView official = host.findViewById(R.id.service_bussiness_rv);
        // The login event (as after signing in) loads the service package.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obnonex.common.event.MessageEvent(196608));
        assertTrue(FeedbackTest.await(() -> official != null && official.getAdapter() != null && official.getAdapter().getItemCount() == 3));
        assertTrue(Backend.get().received.stream().anyMatch(r -> r.contains("/saicvi/1.1/supPkgQuery") && r.contains("u200")));
        TextView store = host.findViewById(R.id.service_home_store_name_tv);
        assertTrue(FeedbackTest.await(() -> "上海示例汽车销售服务有限公司".equals(store.getText().toString())));
        TextView group = host.findViewById(R.id.service_business_group_name);
        assertEquals("官方服务", group.getText().toString());
    }

    /** The profile page's maintenance and repair entries go through this part's provider: the same checks as the tab's tiles. */
    @Test
    public void profileEntriesOpenMaintenanceAndRepair() throws Exception {
        com.obnonex.profile.ProfileTestSupport.loginSeedUser();
        Fragment tab = com.obnonex.profile.ProfileTestSupport.showRoutedFragment("/mgProfile/showProfileTabPage");
        com.obnonex.profile.ProfileTestSupport.routerOnThisTest();
        tab.getView().findViewById(com.obnonex.profile.R.id.ll_maintain).performClick();
        com.obnonex.appointmaintain.MaintainBookingTest.next(com.obnonex.appointmaintain.activity.MaintainMainActivity.class);
        Thread.sleep(1100); // one tap a second
        tab.getView().findViewById(com.obnonex.profile.R.id.ll_repair).performClick();
        com.obnonex.appointmaintain.MaintainBookingTest.next(com.obnonex.appointrepair.activity.RepairMainActivity.class);
    }

    /** A tile that first checks the bound car (违章查询, "LL") closes its loading dialog once the car list has answered. */
    @Test
    public void boundCarCheckClosesItsLoadingDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-service").putString("login_userId", "u200").commit();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(com.obnonex.service.api.ServiceDataManager.LOCATION_PERMISSIONS);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        Backend backend = Backend.get();
        Backend.Handler pkg = backend.find("POST", "/saicvi/1.1/supPkgQuery");
        Backend.Handler cars = backend.find("POST", "/user/4.3/findBoundVinList");
        // the official group gets a traffic-violation tile first; the user has a bound car
        backend.on("POST", "/saicvi/1.1/supPkgQuery", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> res = (Map<String, Object>) pkg.handle(req);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> groups = (List<Map<String, Object>>) ((Map<String, Object>) res.get("data")).get("supPkgServeList");
            @SuppressWarnings("unchecked")
            List<Object> official = (List<Object>) groups.get(0).get("supPkgServeDetailList");
            Map<String, Object> tile = new HashMap<>();
            tile.put("name", "违章查询");
            tile.put("iconType", "LL");
            tile.put("detailStatus", "1");
            tile.put("iconUrl", "");
            official.add(0, tile);
            return res;
        });
        CarControlEndpoints.bindSeedCar(backend);
        try {
            Fragment tab = (Fragment) ARouter.getInstance().build("/mgService/showServiceTabPage").navigation();
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView official = host.findViewById(R.id.service_bussiness_rv);
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.obnonex.common.event.MessageEvent(196608));
            assertTrue(FeedbackTest.await(() -> official != null && official.getAdapter() != null && official.getAdapter().getItemCount() == 4));
            official.measure(0, 0);
            official.layout(0, 0, 1080, 1920);
            long asked = backend.received.stream().filter(r -> r.contains("/user/4.3/findBoundVinList")).count();
            official.getChildAt(0).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertTrue(FeedbackTest.await(() -> backend.received.stream().filter(r -> r.contains("/user/4.3/findBoundVinList")).count() > asked
                    && !loading.isShowing()));
        } finally {
            backend.on("POST", "/saicvi/1.1/supPkgQuery", pkg);
            backend.on("POST", "/user/4.3/findBoundVinList", cars);
        }
    }
}
