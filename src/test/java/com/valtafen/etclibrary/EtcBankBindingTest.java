package com.valtafen.etclibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.valtafen.etclibrary.activity.payment.AppSdkPaymentSelectBankBoundListActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 3: the bank binding screens open, ask for the bank list and, for want of the hidden server
 * address, show the request's error; back closes them.
 */
@RunWith(AppTestRunner.class)
public class EtcBankBindingTest {

    @Test
    public void bankScreensAskForBanksAndShowTheError() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(AppSdkRegisterBoundBankActivity.class,
                AppSdkMinistryCenterRegisterBoundBankActivity.class, AppSdkPaymentSelectBankBoundListActivity.class)) {
            Activity page = Robolectric.buildActivity(screen).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(screen.getSimpleName(), error != null && error.isShowing());
            assertEquals("服务地址无效", Shadows.shadowOf(error).getMessage().toString());
            error.dismiss();
            page.findViewById(R.id.left_button).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
