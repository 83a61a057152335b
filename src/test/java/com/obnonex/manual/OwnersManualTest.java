package com.obnonex.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.feedback.FeedbackTest;
import com.obnonex.manual.activity.OwnersManualActivity;
import com.welreria.mg.AppTestRunner;
import com.welreria.mgbase.util.RouterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Owner's manuals: the route opens the list of the user's car and its manuals. */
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
        assertEquals("MG ONE 用户手册", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_manual_title)).getText().toString());
        assertEquals("2.0 MB", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_file_size)).getText().toString());
    }
}
