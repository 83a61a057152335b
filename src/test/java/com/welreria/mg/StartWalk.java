package com.welreria.mg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the app from the manifest's launcher as a user does on a first open, with the
 * backend stand-in running, walks to the main screen, and writes what each screen shows to target/start/
 * (NN-name.txt: activity, visible texts, views; NN-name.png: the screen drawn in Robolectric's native graphics).
 * Not a test of its own (surefire does not pick it up by name): {@code mvn -q test -Dtest=StartWalk}.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalk {

    private final File out = new File("target/start");
    private int step;

    @Test
    public void walk() throws Exception {
        out.mkdirs();
        for (File f : out.listFiles()) f.delete();

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        idle();
        show("splash", splash.get());

        Dialog privacy = ShadowDialog.getLatestDialog();
        show("privacy-dialog", privacy);
        privacy.findViewById(R.id.tv_policy_agree).performClick();
        idle();

        Dialog rights = ShadowDialog.getLatestDialog();
        if (rights != privacy && rights.isShowing()) {
            show("rights-dialog", rights);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            rights.findViewById(R.id.tv_rights_agree).performClick();
            idle();
        }

        Activity current = follow(splash.get(), "guide");
        if (current.findViewById(R.id.tv_guide_enter) != null) {
            current.findViewById(R.id.tv_guide_enter).performClick();
            idle();
            current = follow(current, "main");
        }

        try (PrintWriter w = new PrintWriter(new File(out, "backend.txt"), StandardCharsets.UTF_8)) {
            synchronized (Backend.get().received) {
                for (String r : Backend.get().received) w.println(r);
            }
        }
        System.out.println("start walk: screens and backend log in " + out.getAbsolutePath());
    }

    /** Starts the activity the previous one started (as the system would) and shows it. */
    private Activity follow(Activity from, String name) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return from;
        Activity activity = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        show(name, activity);
        return activity;
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private void show(String name, Activity activity) throws Exception {
        write(name, activity.getClass().getName(), activity.getWindow().getDecorView(), activity);
    }

    private void show(String name, Dialog dialog) throws Exception {
        write(name, "dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView(), null);
    }

    private void write(String name, String title, View root, Activity activity) throws Exception {
        String base = String.format("%02d-%s", ++step, name);
        StringBuilder text = new StringBuilder(title).append('\n');
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                text.append("fragment: ").append(f.getClass().getName()).append('\n');
            }
        }
        describe(root, text, "");
        try (PrintWriter w = new PrintWriter(new File(out, base + ".txt"), StandardCharsets.UTF_8)) {
            w.print(text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("start walk: " + base + " " + title);
    }

    /** The visible views, one a line, indented by depth; texts in quotes. */
    private static void describe(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb, indent + "  ");
        }
    }
}
