package com.obnonex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.sdk.android.oss.OSSClient;
import com.mg.feedback.R;
import com.obnonex.feedback.activity.FeedbackDetailActivity;
import com.obnonex.feedback.activity.FeedbackListActivity;
import com.obnonex.feedback.activity.FeedbackMainActivity;
import com.obnonex.feedback.activity.GalleryActivity;
import com.obnonex.lib.picker.ImagePicker;
import com.obnonex.mg_screenshot_feedback.ScreenshotFeedbackTest;
import com.obnonex.widget.MGDialog;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.activity.DSBridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Feedback: the user picks a type, writes, adds photos through the photo grid, submits; the entry then shows in "my feedback". */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() {
        logIn();
    }

    /** Logs a user in as the login part keeps it (shared preferences "mg_main_sp"). */
    public static void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-feedback").putString("login_userId", "u100").commit();
    }

    @Test
    public void submittedFeedbackShowsInMyFeedback() throws Exception {
        Activity main = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        RecyclerView types = main.findViewById(3371);
        assertTrue(await(() -> types.getAdapter().getItemCount() == 3 && types.getChildCount() > 0));
        types.getChildAt(1).findViewById(R.id.feedback_label).performClick();
        ((EditText) main.findViewById(3362)).setText("导航偶尔无法定位");
        int before = Backend.get().received.size(); // the backend stand-in keeps what earlier tests sent
        main.findViewById(3796).performClick();

        assertTrue(await(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("/saic-support/1.1/userFeedbackV2"))));
        String sent = Backend.get().received.stream().skip(before).filter(r -> r.contains("userFeedbackV2")).findFirst().get();
        assertTrue(sent, sent.contains("u100") && sent.contains("fb_type"));

        main.findViewById(R.id.toolbar_right).performClick();
        assertTrue(await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(FeedbackListActivity.class.getName(), list.getComponent().getClassName());
        Activity listActivity = Robolectric.buildActivity(FeedbackListActivity.class, list).setup().get();
        RecyclerView rows = listActivity.findViewById(R.id.feedback_recycler);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2 && rows.getChildCount() > 0));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView first = rows.getChildAt(0).findViewById(R.id.feedbackContent);
        assertEquals("导航偶尔无法定位", first.getText().toString());
        TextView type = rows.getChildAt(0).findViewById(R.id.feedback);
        assertEquals("#体验问题#", type.getText().toString());

        // the entry's detail, and its online service (an H5 page)
        rows.getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, detailIntent).setup().get();
        TextView answer = detail.findViewById(R.id.feedback_answer_content);
        assertTrue(await(() -> "目前暂未反馈，请耐心等待！".contentEquals(answer.getText())));
        assertEquals("导航偶尔无法定位", ((TextView) detail.findViewById(R.id.feedback_problem_content)).getText().toString());
        detail.findViewById(R.id.feedback_online_service).performClick();
        assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(DSBridgeActivity.class.getName(), h5.getComponent().getClassName());
        // the page opens; its hidden setUpData would load the chat page (README: Hidden strings)
        DSBridgeActivity page = Robolectric.buildActivity(DSBridgeActivity.class, h5).setup().get();
        assertNull(shadowOf(page.getManager().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void photoAddedThroughItsGridGoesWithTheFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "IMG_20211101.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        Robolectric.setupContentProvider(ScreenshotFeedbackTest.Media.class, MediaStore.AUTHORITY);
        ScreenshotFeedbackTest.Media.set(photo.getPath(), System.currentTimeMillis() / 1000);

        FeedbackMainActivity main = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        RecyclerView photos = main.findViewById(3680);
        assertTrue(await(() -> photos.getChildCount() == 1)); // the add cell
        photos.getChildAt(0).performClick();
        assertTrue(await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MGDialog)));
        MGDialog sheet = (MGDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MGDialog).findFirst().get();
        sheet.getView().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView grid = (RecyclerView) page.getChildAt(1);
        assertTrue(await(() -> grid.getChildCount() == 1));
        ((CheckBox) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).setChecked(true);
        page.getChildAt(0).performClick(); // 完成
        shadowOf(main).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        // the photo shows in the grid, goes to OSS and gets its file id, which the feedback carries
        assertTrue(await(() -> photos.getChildCount() == 2));
        assertEquals(photo.getPath(), ImagePicker.getInstance().getSelectedImages().get(0).getPath());
        assertTrue(await(() -> !TextUtils.isEmpty(ImagePicker.getInstance().getSelectedImages().get(0).getUploadId())));
        assertTrue(OSSClient.STORED.values().stream().anyMatch(b -> Arrays.equals(b, bytes)));
        String fileId = ImagePicker.getInstance().getSelectedImages().get(0).getUploadId();
        RecyclerView types = main.findViewById(3371);
        assertTrue(await(() -> types.getChildCount() > 0));
        types.getChildAt(0).findViewById(R.id.feedback_label).performClick();
        ((EditText) main.findViewById(3362)).setText("车机屏幕偶尔黑屏");
        int before = Backend.get().received.size();
        main.findViewById(3796).performClick();
        assertTrue(await(() -> Backend.get().received.stream().skip(before).anyMatch(r -> r.contains("userFeedbackV2"))));
        String sent = URLDecoder.decode(Backend.get().received.stream().skip(before)
                .filter(r -> r.contains("userFeedbackV2")).findFirst().get(), "UTF-8");
        assertTrue(sent, sent.contains("车机屏幕偶尔黑屏") && sent.contains("\"file_ids\":\"" + fileId + "\""));

        // deleting the photo leaves the add cell alone
        photos.getChildAt(0).findViewById(R.id.feedback_photo_delete).performClick();
        assertTrue(await(() -> photos.getChildCount() == 1 && ImagePicker.getInstance().getSelectedImages().isEmpty()));
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }
}
