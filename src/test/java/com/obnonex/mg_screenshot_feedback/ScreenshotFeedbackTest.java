package com.obnonex.mg_screenshot_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obnonex.feedback.FeedbackTest;
import com.obnonex.lib.picker.ImagePicker;
import com.welreria.mg.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Screenshot feedback: a new screenshot in the media store opens the feedback pop-up, which leads to feedback. */
@RunWith(AppTestRunner.class)
public class ScreenshotFeedbackTest {

    /** The media store: its newest image is whatever the test put in {@link #path} / {@link #addedSeconds}. */
    public static class Media extends ContentProvider {
        static String path;
        static long addedSeconds;

        public static void set(String p, long seconds) {
            path = p;
            addedSeconds = seconds;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // the columns asked for: the file, its time, its name (the feedback gallery asks for the name as well)
            String[] columns = projection != null ? projection
                    : new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
            MatrixCursor cursor = new MatrixCursor(columns);
            if (path != null) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = MediaStore.Images.Media.DATA.equals(columns[i]) ? path
                            : MediaStore.Images.ImageColumns.DATE_ADDED.equals(columns[i]) ? (Object) addedSeconds
                            : path.substring(path.lastIndexOf('/') + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void mediaStore() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackTest.logIn();
    }

    private Intent screenshot(Activity activity, String path, long addedSeconds) throws InterruptedException {
        FeedbackTest.await(() -> false);
        Media.path = path;
        Media.addedSeconds = addedSeconds;
        app.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null);
        FeedbackTest.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenshotOpensPopupAndFeedbackCarriesIt() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        String shot = "/sdcard/Pictures/Screenshots/Screenshot_20211101.png";
        Intent popup = screenshot(page, shot, System.currentTimeMillis() / 1000);
        assertNotNull(popup);
        assertEquals("com.obnonex.mg_screenshot_feedback.ui.ScreenShotDialogActivity", popup.getComponent().getClassName());
        assertEquals(shot, popup.getStringExtra("screenshot_img_path"));

        @SuppressWarnings("unchecked")
        Class<? extends Activity> dialogClass = (Class<? extends Activity>) Class.forName(popup.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(dialogClass, popup).setup().get();
        dialog.findViewById(R.id.tv_feed_back).performClick();
        FeedbackTest.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals("com.obnonex.feedback.activity.FeedbackMainActivity", feedback.getComponent().getClassName());
        Robolectric.buildActivity(com.obnonex.feedback.activity.FeedbackMainActivity.class, feedback).setup();
        assertEquals(shot, ImagePicker.getInstance().getSelectedImages().get(0).getPath());
    }

    @Test
    public void otherImagesAndOldScreenshotsAreIgnored() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // each call waits some seconds: "now" is taken at each call, the detector counts 10 s as new
        assertNull(screenshot(null, "/sdcard/DCIM/Camera/IMG_1.jpg", System.currentTimeMillis() / 1000));
        assertNull(screenshot(null, "/sdcard/Pictures/Screenshots/Screenshot_old.png", System.currentTimeMillis() / 1000 - 60));
        assertTrue(screenshot(null, "/sdcard/Pictures/截屏/a.png", System.currentTimeMillis() / 1000) != null);
    }

    @Test
    public void destroyedPageStopsDetecting() throws Exception {
        Robolectric.buildActivity(Activity.class).setup().destroy();
        assertNull(screenshot(null, "/sdcard/Pictures/Screenshots/Screenshot_gone.png", System.currentTimeMillis() / 1000));
    }
}
