package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static com.obnonex.carcontrol.CarControlTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obnonex.bean.remoteresponse.carcontrol.carinfo.CarStolenResponseBean;
import com.obnonex.carcontrol.carbind.activity.bindscannavigation.BindScanNavigationActivity;
import com.obnonex.carcontrol.carsecurity.activity.carsecurity.CarSecurityActivity;
import com.obnonex.carcontrol.carsecurity.dialog.securitydialog.SecurityDialogActivity;
import com.obnonex.carcontrol.home.base.BaseVehicleContainerComponentFragment;
import com.obnonex.carcontrol.remote.BaseVehicleControlDelegate;
import com.obnonex.service.ServiceTabTest;
import com.obnonex.service.api.ServiceDataManager;
import com.obnonex.service.fragment.ServiceItemTabFragment;
import com.obnonex.widget.SaicSimpleDialog;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Pages that first-commit code routes to and that the part writes: the anti-theft alert, the bind-by-scan host. */
@RunWith(AppTestRunner.class)
public class CarControlRoutedPagesTest {

    @Test
    public void stolenStatusOpensTheAlertWhichLeadsToCarSecurity() {
        BaseVehicleControlDelegate delegate = componentOf(VehicleRemoteCommandTest.openVehiclePage().getSupportFragmentManager())
                .baseVehicleControlDelegate;
        // the stolen-status answer (GET_STOLEN_STATUS's envelope) as the vehicle page's delegate handles it
        CarStolenResponseBean stolen = new Gson().fromJson("{\"data\":true}", CarStolenResponseBean.class);
        delegate.onRequestCarStolenStatusSuccess(stolen);

        Intent alert = nextStartedActivity();
        assertEquals(SecurityDialogActivity.class.getName(), alert.getComponent().getClassName());
        SecurityDialogActivity dialog = Robolectric.buildActivity(SecurityDialogActivity.class, alert).setup().get();
        assertEquals(dialog.getString(R.string.carcontrol_security_dialog_hint),
                ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent security = nextStartedActivity();
        assertEquals(CarSecurityActivity.class.getName(), security.getComponent().getClassName());
        Robolectric.buildActivity(CarSecurityActivity.class, security).setup();

        // while the security page is open, a further stolen status opens no second alert
        delegate.onRequestCarStolenStatusSuccess(stolen);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serviceTabWithoutABoundCarOpensTheBindScanHost() {
        signIn();
        // granted up front, as the service tab's own test does (its first load asks for location)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ServiceDataManager.LOCATION_PERMISSIONS);
        ServiceItemTabFragment tab = (ServiceItemTabFragment) ARouter.getInstance().build("/mgService/showServiceTabItemPage").navigation();
        ServiceTabTest.Host host = Robolectric.buildActivity(ServiceTabTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        tab.handleRemoteControl(false);
        SaicSimpleDialog dialog = (SaicSimpleDialog) ShadowDialog.getLatestDialog();
        dialog.getView().findViewById(com.obnonex.service.R.id.user).performClick();

        Intent bind = nextStartedActivity();
        assertEquals(BindScanNavigationActivity.class.getName(), bind.getComponent().getClassName());
        BindScanNavigationActivity page = Robolectric.buildActivity(BindScanNavigationActivity.class, bind).setup().get();
        waitUntil(() -> page.findViewById(R.id.tv_simple_title) != null);
        assertEquals("扫码绑车", ((TextView) page.findViewById(R.id.tv_simple_title)).getText().toString());
    }

    private static BaseVehicleContainerComponentFragment componentOf(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BaseVehicleContainerComponentFragment) {
                return (BaseVehicleContainerComponentFragment) fragment;
            }
            BaseVehicleContainerComponentFragment child = componentOf(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
