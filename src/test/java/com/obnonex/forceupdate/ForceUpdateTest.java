package com.obnonex.forceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.provider.ForceUpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** Forced update as MainPresenter uses it: the provider asks for the newest version and offers it. */
@RunWith(AppTestRunner.class)
public class ForceUpdateTest {

    @After
    public void resetVersion() {
        Backend.get().store.remove("feedback.appVersion");
    }

    static void serverVersion(int code, int force) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionCode", code);
        v.put("versionName", "2.0.0");
        v.put("downloadUrl", "https://mp.vendor.example/app-mp/apk/mg.apk");
        v.put("updateContent", "修复已知问题");
        v.put("forceUpdate", force);
        Backend.get().store.put("feedback.appVersion", v);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        serverVersion(200, 0);
        Robolectric.buildActivity(Activity.class).setup();
        ForceUpdateService service = ARouter.getInstance().navigation(ForceUpdateService.class);
        assertNotNull(service);
        service.checkIfNeedUpdateApp();

        assertTrue(FeedbackTest.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update_cancel).getVisibility());

        dialog.findViewById(R.id.tv_update_confirm).performClick();
        assertTrue(FeedbackTest.await(() -> "100%".contentEquals(((TextView) dialog.findViewById(R.id.tv_update_progress)).getText())));
        service.onDestroy();
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndSameVersionOffersNothing() throws Exception {
        serverVersion(200, 1);
        Robolectric.buildActivity(Activity.class).setup();
        ForceUpdateService service = ARouter.getInstance().navigation(ForceUpdateService.class);
        service.checkIfNeedUpdateApp();
        assertTrue(FeedbackTest.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        service.onDestroy();
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        serverVersion(100, 1);
        service.checkIfNeedUpdateApp();
        FeedbackTest.await(() -> false);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
