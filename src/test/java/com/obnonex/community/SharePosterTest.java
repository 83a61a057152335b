package com.obnonex.community;

import static com.obnonex.community.CommunityTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.obnonex.community.widget.dialog.SharePictureBrowseDialog;
import com.obnonex.login.utils.LoginSpHelper;
import com.obnonex.mg_screenshot_feedback.ui.ScreenShotDialogActivity;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The share poster: the screenshot pop-up's share opens it with the app's QR code; WeChat gets the saved poster. */
@RunWith(AppTestRunner.class)
public class SharePosterTest {

    @Test
    public void theScreenshotIsSharedAsAPosterWithTheAppQrCode() throws Exception {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent popup = new Intent(app, ScreenShotDialogActivity.class)
                .putExtra("screenshot_img_path", "/sdcard/Pictures/Screenshots/Screenshot_20211101.png");
        ScreenShotDialogActivity activity = Robolectric.buildActivity(ScreenShotDialogActivity.class, popup).setup().get();

        activity.findViewById(com.obnonex.mg_screenshot_feedback.R.id.tv_share).performClick();
        SharePictureBrowseDialog[] poster = new SharePictureBrowseDialog[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SharePictureBrowseDialog && f.getView() != null) {
                    poster[0] = (SharePictureBrowseDialog) f;
                }
            }
            return poster[0] != null;
        });
        ImageView qr = poster[0].getView().findViewById(R.id.community_iv_share_qr_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        poster[0].getView().findViewById(R.id.iv_wechat_friend).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (java.io.InputStream in = app.getContentResolver().openInputStream(image)) {
            assertTrue(in.read() != -1);
        }
        // closing the poster closes the pop-up under it
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** The poster comes back with its QR code when its screen is made again (a rotation). */
    @Test
    public void thePosterIsMadeAgainWithItsScreen() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent popup = new Intent(app, ScreenShotDialogActivity.class)
                .putExtra("screenshot_img_path", "/sdcard/Pictures/Screenshots/Screenshot_20211101.png");
        org.robolectric.android.controller.ActivityController<ScreenShotDialogActivity> screen =
                Robolectric.buildActivity(ScreenShotDialogActivity.class, popup).setup();
        screen.get().findViewById(com.obnonex.mg_screenshot_feedback.R.id.tv_share).performClick();
        waitUntil(() -> poster(screen.get()) != null);

        screen.recreate();
        waitUntil(() -> poster(screen.get()) != null);
        ImageView qr = poster(screen.get()).getView().findViewById(R.id.community_iv_share_qr_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
    }

    /** The poster goes to the share sheet as the file provider's content URI, with the read grant (no file URI). */
    @Test
    public void thePosterIsSharedAsAReadableContentUri() {
        LoginSpHelper.getInstance().saveLogin("t-10001", CommunityEndpointsSeed.ME, "me", "13800000000", "我", "");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent popup = new Intent(app, ScreenShotDialogActivity.class)
                .putExtra("screenshot_img_path", "/sdcard/Pictures/Screenshots/Screenshot_20211101.png");
        ScreenShotDialogActivity activity = Robolectric.buildActivity(ScreenShotDialogActivity.class, popup).setup().get();
        activity.findViewById(com.obnonex.mg_screenshot_feedback.R.id.tv_share).performClick();
        waitUntil(() -> poster(activity) != null);

        poster(activity).getView().findViewById(R.id.iv_wechat_moment).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals(app.getPackageName() + ".utilcode.fileprovider", image.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static SharePictureBrowseDialog poster(ScreenShotDialogActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SharePictureBrowseDialog && f.getView() != null) {
                return (SharePictureBrowseDialog) f;
            }
        }
        return null;
    }
}
