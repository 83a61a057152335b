package com.obnonex.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.feedback.FeedbackTest;
import com.obnonex.manual.activity.ManualPdfPreviewActivity;
import com.obnonex.manual.activity.OwnersManualActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Owner's manuals: the route opens the list of the user's car and its manuals; a manual is downloaded and its PDF preview opens. */
@RunWith(AppTestRunner.class)
public class OwnersManualTest {

    @Test
    public void manualsOfTheUsersCarAreListed() throws Exception {
        FeedbackTest.logIn();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.navigation("/mgOwnersManual/ownersManualPage");
        assertTrue(FeedbackTest.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(OwnersManualActivity.class.getName(), intent.getComponent().getClassName());

        Activity manuals = Robolectric.buildActivity(OwnersManualActivity.class, intent).setup().get();
        RecyclerView rows = manuals.findViewById(R.id.rv_manual);
        assertTrue(FeedbackTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("示例车型 用户手册", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_manual_title)).getText().toString());
        assertEquals("2.0 MB", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_file_size)).getText().toString());

        // download: the file is fetched and opened in the PDF preview
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo(); // the screen on top, as the device reports it
        top.topActivity = manuals.getComponentName();
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        rows.getChildAt(0).findViewById(R.id.ll_manual_download).performClick();
        // the download library posts its callbacks with a delay: the device's clock moves on while it waits
        for (int i = 0; i < 150 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Intent pdf = shadowOf(app).getNextStartedActivity();
        assertEquals(ManualPdfPreviewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("示例车型 用户手册", pdf.getStringExtra("pdf_title"));
        assertTrue(new String(Files.readAllBytes(new File(pdf.getStringExtra("pdf_path")).toPath())).startsWith("%PDF"));

        // the preview opens with the manual's title; this host has no PDF renderer, so it shows its own message
        Activity preview = Robolectric.buildActivity(ManualPdfPreviewActivity.class, pdf).setup().get();
        assertEquals("示例车型 用户手册", preview.getTitle().toString());
        assertEquals(preview.getString(R.string.manual_open_fail), ShadowToast.getTextOfLatestToast());
    }
}
