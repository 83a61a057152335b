package com.obnonex.carcontrol;

import static com.obnonex.carcontrol.CarControlTestSupport.VIN;
import static com.obnonex.carcontrol.CarControlTestSupport.nextStartedActivity;
import static com.obnonex.carcontrol.CarControlTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.carcontrol.remotecar.activity.CarControlActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The remote car screen (its route): the remote-control page, with its operation hint shown once per user and car. */
@RunWith(AppTestRunner.class)
public class RemoteCarControlTest {

    @Test
    public void hintShowsOnTheFirstVisitOnly() {
        signIn();
        CarControlActivity first = open();
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag(CarControlActivity.REGULATION_TAG));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.tv_dismiss).performClick();
        assertFalse(hint.isShowing());

        ShadowDialog.reset();
        open();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesTheScreen() {
        signIn();
        CarControlActivity screen = open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    private static CarControlActivity open() {
        ARouter.getInstance().build("/mgCarControl/remotecar/CarControlActivity").withString("string_vin", VIN)
                .navigation(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(CarControlActivity.class, nextStartedActivity()).setup().get();
    }
}
