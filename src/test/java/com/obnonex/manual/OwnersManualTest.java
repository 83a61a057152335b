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
        freshDownloader();
        rows.getChildAt(0).findViewById(R.id.ll_manual_download).performClick();
        // the download library posts its callbacks with a delay: the device's clock moves on while it waits
        for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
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

    /**
     * FileDownloader keeps, for the process, the context it was set up with (held by the download manager), the service
     * an earlier test bound (once connected it never binds again), its database, tasks and messages: all are emptied so
     * that this download binds this test's service, and the app side takes back the messages' receiver, which each
     * created service's handler took (as the app's task launcher does once per process when it is first loaded).
     */
    private static void freshDownloader() throws ReflectiveOperationException {
        field("com.obnonex.download.DownloadManager", "instance").set(null, null);
        String fd = "com.liulishuo.filedownloader.";
        field(fd + "util.FileDownloadHelper", "APP_CONTEXT").set(null, null);
        Object guard = field(fd + "FileDownloadServiceProxy", "handler").get(holder(fd + "FileDownloadServiceProxy"));
        if (guard.getClass().getName().equals(fd + "FileDownloadServiceSharedTransmit")) {
            field(fd + "FileDownloadServiceSharedTransmit", "handler").set(guard, null);
            ((java.util.List<?>) field(fd + "FileDownloadServiceSharedTransmit", "connectedRunnableList").get(guard)).clear();
        } else {
            String base = fd + "services.BaseFileServiceUIGuard";
            field(base, "service").set(guard, null);
            ((java.util.List<?>) field(base, "bindContexts").get(guard)).clear();
            ((java.util.Map<?, ?>) field(base, "uiCacheMap").get(guard)).clear();
            ((java.util.List<?>) field(base, "connectedRunnableList").get(guard)).clear();
        }
        Object downloader = holder(fd + "FileDownloader");
        field(fd + "FileDownloader", "mQueuesHandler").set(downloader, null);
        field(fd + "FileDownloader", "mLostConnectedHandler").set(downloader, null);
        ((java.util.Map<?, ?>) field(fd + "event.DownloadEventPoolImpl", "listenersMap").get(holder(fd + "FileDownloadEventPool"))).clear();
        ((java.util.List<?>) field(fd + "FileDownloadList", "mList").get(holder(fd + "FileDownloadList"))).clear();
        Object station = holder(fd + "FileDownloadMessageStation");
        ((java.util.Collection<?>) field(fd + "FileDownloadMessageStation", "waitingQueue").get(station)).clear();
        ((java.util.Collection<?>) field(fd + "FileDownloadMessageStation", "disposingList").get(station)).clear();
        Object components = field(fd + "download.CustomComponentHolder$LazyLoader", "INSTANCE").get(null);
        for (java.lang.reflect.Field f : components.getClass().getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                f.set(components, null);
            }
        }
        for (String name : new String[]{"defaultSaveRootPath", "isDownloaderProcess", "filenameConverted"}) {
            field(fd + "util.FileDownloadUtils", name).set(null, null);
        }
        field(fd + "PauseAllMarker", "markerFile").set(null, null);
        java.lang.reflect.Constructor<?> gate = Class.forName(fd + "MessageSnapshotGate").getDeclaredConstructor();
        gate.setAccessible(true);
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(
                (com.liulishuo.filedownloader.message.MessageSnapshotFlow.MessageReceiver) gate.newInstance());
    }

    private static Object holder(String className) throws ReflectiveOperationException {
        return field(className + "$HolderClass", "INSTANCE").get(null);
    }

    private static java.lang.reflect.Field field(String className, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
