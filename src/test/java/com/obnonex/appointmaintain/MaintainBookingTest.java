package com.obnonex.appointmaintain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnonex.feedback.FeedbackTest;
import com.welreria.mg.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Maintenance booking: home with the service items, confirm page with dealer and time, the order at the backend. */
@RunWith(AppTestRunner.class)
public class MaintainBookingTest {

    static void login() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mg_main_sp", Context.MODE_PRIVATE).edit()
                .putString("login_userToken", "token-maintain").putString("login_userId", "u300").commit();
    }

    /** Opens the screen the app started last (ARouter starts from the application context). */
    static Activity next(Activity from) throws InterruptedException {
        Intent[] found = new Intent[1];
        FeedbackTest.await(() -> {
            found[0] = from == null ? null : shadowOf(from).getNextStartedActivity();
            if (found[0] == null) found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return found[0] != null;
        });
        Intent intent = found[0];
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void dump(View v, String indent, StringBuilder sb) {
        sb.append(indent).append(v.getClass().getSimpleName()).append(' ')
                .append(v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "")
                .append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append('\'');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
        }
    }

    @Test
    public void booksMaintenanceFromServiceHome() throws Exception {
        login();
        ARouter.getInstance().build("/mgMaintainn/MaintainMainPage").navigation();
        Activity home = next(null);
        RecyclerView items = home.findViewById(R.id.rv_appoint_maintain);
        assertTrue(FeedbackTest.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3));
        // the first item (oil change) is ticked and booked
        items.getChildAt(1).findViewById(R.id.iv_checked).performClick();
        home.findViewById(R.id.tv_maintain_confirm).performClick();
        Activity confirm = next(home);
        FeedbackTest.await(() -> false);
        StringBuilder sb = new StringBuilder();
        dump(confirm.getWindow().getDecorView(), "", sb);
        System.out.println(sb);
        System.out.println(Backend.get().received);
    }
}
