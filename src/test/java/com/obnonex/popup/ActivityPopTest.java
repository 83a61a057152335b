package com.obnonex.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.obnonex.common.base.BaseApplication;
import com.obnonex.common.model.sp.SharePreferenceHelper;
import com.obnonex.feedback.FeedbackTest;
import com.obnonex.main.activity.MainActivity;
import com.obnonex.popup.base.BaseWebViewDialog;
import com.obnonex.popup.entity.ActivityInfoManageBean;
import com.obnonex.popup.manager.ActivityCacheManager;
import com.obnonex.popup.view.dialog.ActivityInfoDialog;
import com.rm.lib.webview.WebViewManager;
import com.welreria.mg.AppTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * Campaign pop-ups: at the start the app asks the backend for the running campaigns and shows the campaign's page
 * over the page it names (here the home tab). A page is downloaded by a hidden call (README), so the tests open the
 * app as a later start does, with the page an earlier start unzipped kept in the pop-up's store.
 */
@RunWith(AppTestRunner.class)
public class ActivityPopTest {

    private File page;

    /** A later open (privacy agreed) with campaign 1's page, of the given version, kept from an earlier start. */
    private MainActivity laterOpen(String version, String kept) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceHelper sp = BaseApplication.getAppComponent().getDataManager().getSharePreferenceHelper();
        sp.putBoolean(BaseApplication.KEY_CLICKED_AGREE_PRIVACY, true);
        sp.putBoolean("is_first_open_app", false);
        page = new File(app.getFilesDir(), "activitypop/1/index.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html><body>campaign</body></html>".getBytes());
        SPUtils.getInstance("mg_activity_pop").put("activity_info_list", "[{\"activityId\":1,"
                + "\"targetPagePath\":\"/mgCommunity/showHomeTabPage\",\"indexPath\":\"" + page + "\"" + kept
                + ",\"activityInfo\":{\"id\":1,\"frameVersion\":\"" + version + "\"}}]");
        app.onCreate();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<ActivityInfoManageBean> stored() {
        return ActivityCacheManager.getInstance().getAllActivityInfo();
    }

    @Test
    public void campaignPopsUpOverTheHomeTabAndCountsTheShow() throws Exception {
        laterOpen("1", "");
        assertTrue(FeedbackTest.await(() -> ShadowDialog.getLatestDialog() instanceof ActivityInfoDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.web_view);
        assertEquals("file://" + page, shadowOf(web).getLastLoadedUrl());
        assertEquals(1, stored().get(0).getTotalDisplayTimes());

        // the page's "don't show again" is kept; the close button closes the pop-up
        Field manager = BaseWebViewDialog.class.getDeclaredField("webViewManager");
        manager.setAccessible(true);
        ((WebViewManager) manager.get(dialog)).getBridgeDelegate().sendMessageToNative(
                new JSONObject("{\"message\":{\"type\":\"setNotShowAgain\"}}"), null);
        assertTrue(stored().get(0).isNotShowAgain());
        dialog.findViewById(R.id.acpop_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void campaignClosedForGoodStaysClosed() throws Exception {
        laterOpen("1", ",\"notShowAgain\":true");
        // the backend's answer reaches the kept record (its limits come from the answer)
        assertTrue(FeedbackTest.await(() -> stored().get(0).getActivityInfo().getDisplayTimes() == 3));
        FeedbackTest.await(() -> false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActivityInfoDialog);
    }

    @Test
    public void newVersionWhosePageCannotBeDownloadedShowsNothing() throws Exception {
        laterOpen("0", "");
        assertTrue(FeedbackTest.await(() -> stored().isEmpty()));
        FeedbackTest.await(() -> false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActivityInfoDialog);
    }
}
