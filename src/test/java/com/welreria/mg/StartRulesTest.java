package com.welreria.mg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.main.activity.MainActivity;
import com.welreria.mg.activity.SplashActivity;
import com.welreria.mg.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The rules the start rests on: first open against later open, and the data MGApplication deletes once. */
@RunWith(AppTestRunner.class)
public class StartRulesTest {

    private Activity openSplash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void laterOpenAfterAgreeingGoesStraightToMain() {
        SharePreferenceHelper sp = BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper();
        sp.putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        sp.putBoolean("is_first_open_app", false);

        Activity splash = openSplash();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rejectingThePolicyClosesTheSplashAndRecordsNothing() {
        Activity splash = openSplash();

        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_policy_reject).performClick();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).getClickedAgreePrivacy());
    }

    @Test
    public void oldDatabasesAreDeletedOnlyOnTheFirstStartAfterUpgrade() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SPUtils.getInstance().getBoolean("isDelete"));
        app.openOrCreateDatabase("old.db", 0, null).close();
        File db = app.getDatabasePath("old.db");

        app.onCreate();
        assertTrue(db.exists());

        SPUtils.getInstance().put("isDelete", false);
        app.onCreate();
        assertFalse(db.exists());
        assertTrue(SPUtils.getInstance().getBoolean("isDelete"));
    }
}
