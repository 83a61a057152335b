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
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.login.utils.LoginSpHelper;
import com.obnonex.main.activity.MainActivity;
import com.rm.kit.requestpermission.PermissionActivity;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.mg.activity.SplashActivity;
import com.welreria.mg.dialog.PrivacyPolicyDialog;
import com.welreria.splash.activity.SplashAdActivity;
import com.welreria.splash.utils.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

/** The rules the start rests on: first open against later open, the cached splash ad, the data MGApplication deletes once. */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ad image is decoded from its file
    public void laterOpenWithADownloadedAdShowsItUntilItsCountdownEnds() throws Exception {
        SharePreferenceHelper sp = BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper();
        sp.putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        sp.putBoolean("is_first_open_app", false);
        String url = "https://img.example/splash/ad.png?v=1";
        SPUtils.getInstance("mg_main_sp").put("app_splash_ad_info", "{\"advertVersion\":\"1\",\"isValid\":\"100\","
                + "\"advertType\":\"img\",\"imgVideoUrl\":\"" + url + "\",\"expireTime\":2,"
                + "\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\"}");
        SPUtils.getInstance("mg_main_sp").put("app_splash_ad_downloaded", true);
        Files.write(new File(PathUtils.getSplashImagePath(url)).toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));

        Intent ad = shadowOf(openSplash()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        Activity adPage = Robolectric.buildActivity(SplashAdActivity.class, ad).setup().get();
        assertEquals("2s", ((TextView) adPage.findViewById(com.welreria.splash.R.id.tv_downcount)).getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(adPage).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(adPage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adPage.isFinishing());
    }

    @Test
    public void laterOpenWithAnAdWhoseTimesAreDatesOnlyGoesToMain() {
        SharePreferenceHelper sp = BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper();
        sp.putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        sp.putBoolean("is_first_open_app", false);
        SPUtils.getInstance("mg_main_sp").put("app_splash_ad_info", "{\"advertVersion\":\"1\",\"isValid\":\"100\","
                + "\"advertType\":\"img\",\"imgVideoUrl\":\"https://img.example/splash/ad.png?v=1\",\"expireTime\":2,"
                + "\"startTime\":\"2020-01-01\",\"endTime\":\"2099-12-31\"}");
        SPUtils.getInstance("mg_main_sp").put("app_splash_ad_downloaded", true);

        Activity splash = openSplash();

        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreeingToTheRightsAsksForThePhonePermissionOnThePermissionScreenAndGoesOnWhenGranted() {
        SharePreferenceHelper sp = BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper();
        sp.putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        sp.putBoolean("is_first_open_app", false);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rights_agree).performClick();
        Intent ask = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denyingThePhonePermissionClosesTheSplash() {
        SharePreferenceHelper sp = BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper();
        sp.putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        sp.putBoolean("is_first_open_app", false);
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rights_agree).performClick();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // the system prompt answered "deny" (asked again later, not "don't ask again")
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(screen.isFinishing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTipWithoutContentNamesTheMissingPermissionInTheSettingsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionsUtil.requestPermission(app, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
            }

            @Override
            public void permissionDenied(String[] permissions) {
            }
        }, new String[]{Manifest.permission.CAMERA}, true, new PermissionsUtil.TipInfo("相机权限", "", "", ""));
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // denied for good ("don't ask again"): the screen offers the settings
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.endsWith("】需要相机权限，是否去设置"));
    }

    @Test
    public void rejectingThePolicyClosesTheSplashAndRecordsNothing() {
        Activity splash = openSplash();

        PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_policy_reject).performClick();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(((BaseApplication) RuntimeEnvironment.getApplication()).getClickedAgreePrivacy());
        ShadowLooper.idleMainLooper();
        assertEquals("", LoginSpHelper.getInstance().get(LoginSpHelper.KEY_DEVICE_TOKEN)); // not registered for push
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
